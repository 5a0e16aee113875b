/*
 * Builds each of the app's four peer classes the way they are normally made (the two activities
 * through Robolectric, the receiver and callback directly) and checks each against the runtime's
 * registration and the type manager's activation record. The activation must exist, name the same
 * managed type as the registration and carry an empty signature. Every native method the class
 * declares must appear among the registration's entries under its name and JNI descriptor, and the
 * number of entries must equal the number of natives.
 */
package com.dradania.babygconnected;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import mono.android.Runtime;
import mono.android.TypeManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's peers, as Android constructs them, register their native tables and activate. */
@RunWith(RobolectricTestRunner.class)
public class PeersTest {

    @Test
    public void peersRegisterEveryNativeAndActivate() throws Exception {
        Object[] peers = {
                Robolectric.buildActivity(SplashActivity.class).get(),
                Robolectric.buildActivity(MainActivity.class).get(),
                new NotificationBroadcastReceiver(),
                new MainActivity_CoreStartCompletionCallback(),
        };
        for (Object peer : peers) {
            Runtime.Registration registration = Runtime.registrationOf(peer.getClass());
            TypeManager.Activation activation = TypeManager.activationOf(peer);
            assertNotNull(peer.getClass().getName(), activation);
            assertEquals(registration.managedTypeName, activation.managedTypeName);
            assertEquals("", activation.signature);
            int natives = 0;
            for (Method m : peer.getClass().getDeclaredMethods()) {
                if (Modifier.isNative(m.getModifiers())) {
                    natives++;
                    // An entry is matched by the prefix name:descriptor:, so a native void
                    // m(String) must appear as an entry starting "m:(Ljava/lang/String;)V:".
                    // Whatever follows the second colon is not checked.
                    String entry = m.getName() + ":" + jni(m) + ":";
                    boolean listed = false;
                    for (String e : registration.methodEntries()) {
                        // The |= keeps the flag set once any entry has matched, and the loop still
                        // scans the remaining entries.
                        listed |= e.startsWith(entry);
                    }
                    assertTrue(peer.getClass().getSimpleName() + " doesn't register " + entry, listed);
                }
            }
            // Each native was found above, so an equal count leaves no room for entries beyond the
            // declared natives, unless two entries share one native's prefix.
            assertEquals(natives, registration.methodEntries().length);
        }
    }

    /**
     * Builds the JNI method descriptor: the parameter descriptors in order inside parentheses,
     * then the return type's descriptor. For example, long f(int, String) gives
     * "(ILjava/lang/String;)J".
     */
    private static String jni(Method m) {
        StringBuilder sb = new StringBuilder("(");
        for (Class<?> p : m.getParameterTypes()) {
            sb.append(jni(p));
        }
        return sb.append(')').append(jni(m.getReturnType())).toString();
    }

    private static String jni(Class<?> c) {
        // Class.getName already gives arrays in descriptor form, such as "[I" or
        // "[Ljava.lang.String;", so only the dots need swapping.
        if (c.isArray()) return c.getName().replace('.', '/');
        if (c == void.class) return "V";
        if (c == int.class) return "I";
        if (c == boolean.class) return "Z";
        if (c == long.class) return "J";
        if (c == double.class) return "D";
        if (c == float.class) return "F";
        // Any class not caught by the checks above becomes L, its name with slashes, then a
        // semicolon. Nested classes keep the $ that getName gives.
        return "L" + c.getName().replace('.', '/') + ";";
    }
}
