// Stand-in for the Xamarin.Android runtime's TypeManager (the host's part; see README).
package mono.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * On a device, Activate creates the managed object that backs a newly constructed Java peer.
 * Without the managed side this keeps each activation: the instance, the managed type and the
 * constructor signature with its arguments.
 */
public class TypeManager {

	/** One activation request. */
	public static final class Activation {
		public final String managedTypeName;
		public final String signature;
		public final Object instance;
		public final Object[] arguments;

		Activation (String managedTypeName, String signature, Object instance, Object[] arguments)
		{
			this.managedTypeName = managedTypeName;
			this.signature = signature;
			this.instance = instance;
			this.arguments = arguments;
		}
	}

	private static final List<Activation> activations = new CopyOnWriteArrayList<> ();

	public static void Activate (String typeName, String sig, Object instance, Object[] parameterList)
	{
		activations.add (new Activation (typeName, sig, instance, parameterList));
	}

	/** The activation of this instance, or null when it was never activated. */
	public static Activation activationOf (Object instance)
	{
		for (Activation a : activations)
			if (a.instance == instance)
				return a;
		return null;
	}
}
