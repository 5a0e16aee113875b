// Stand-in for the Xamarin.Android runtime's Runtime (the host's part; see README).
package mono.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * On a device, register binds each peer's native n_* methods to managed code. Without the managed
 * side nothing can be bound, so this keeps what each peer registered: its managed type name and
 * its method table. Calling an n_* method still throws UnsatisfiedLinkError.
 */
public class Runtime {

	/** What one peer class registered. */
	public static final class Registration {
		public final String managedTypeName;
		public final Class<?> javaClass;
		public final String methods;

		Registration (String managedTypeName, Class<?> javaClass, String methods)
		{
			this.managedTypeName = managedTypeName;
			this.javaClass = javaClass;
			this.methods = methods;
		}

		/** The entries of the method table, one per native method. */
		public String[] methodEntries ()
		{
			return methods.isEmpty () ? new String[0] : methods.split ("\n");
		}
	}

	private static final Map<Class<?>, Registration> registrations = new ConcurrentHashMap<> ();

	public static void register (String managedTypeName, Class<?> javaClass, String methods)
	{
		registrations.put (javaClass, new Registration (managedTypeName, javaClass, methods));
	}

	/** The registration of a peer class, or null when it has not been loaded. */
	public static Registration registrationOf (Class<?> javaClass)
	{
		return registrations.get (javaClass);
	}
}
