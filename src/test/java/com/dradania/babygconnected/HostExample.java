package com.dradania.babygconnected;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import mono.android.Runtime;
import mono.android.TypeManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part (the Xamarin app and its managed code) for one job, then calls
 * the job's entry point and shows what the Java half did.
 * Run: mvn -B -ntp test -Dtest=HostExample -Djob=NAME  (-Djob=list lists the jobs).
 * Screens are written to target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HostExample {

    interface Job {
        void run(HostExample host) throws Exception;
    }

    static final Map<String, Job> JOBS = new LinkedHashMap<>();

    static {
        JOBS.put("peers", HostExample::peers);
        PeersJobs.addTo(JOBS);
        CommonJobs.addTo(JOBS);
        CoreJobs.addTo(JOBS);
        StepTrackerScreensJobs.addTo(JOBS);
        Qxgv1Jobs.addTo(JOBS);
        TimerScreensJobs.addTo(JOBS);
    }

    @Test
    public void run() throws Exception {
        String name = System.getProperty("job", "list");
        Job job = JOBS.get(name);
        if (job == null) {
            System.out.println("jobs: " + String.join(", ", JOBS.keySet()));
            return;
        }
        System.out.println("=== job " + name);
        job.run(this);
    }

    // ---------------------------------------------------------------- the host's means

    private Activity mHostActivity;

    /** The host app's activity, on which the host calls the Java half. */
    Activity hostActivity() {
        if (mHostActivity == null) {
            mHostActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        }
        return mHostActivity;
    }

    /** Follows the Intent the last call started from this activity to its screen. */
    Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new IllegalStateException("no screen was started");
        }
        System.out.println("started " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
        Activity screen = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prints the texts the screen shows and writes its screenshot. */
    void show(String name, Activity screen) throws Exception {
        ShadowLooper.idleMainLooper();
        View root = layout(screen);
        ownCanvas(root);
        System.out.println("screen " + screen.getClass().getSimpleName() + " shows:");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file);
    }

    /** Lays the screen out at the screenshot's size (a 360 x 640 dp phone at xhdpi). */
    static View layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1280, MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    /**
     * On a device each view draws on a canvas of its own size, and the project's charts size
     * themselves by their canvas; in one screenshot canvas each of them gets a layer of its own.
     */
    private static void ownCanvas(View view) {
        if (view.getClass().getName().startsWith("com.dradania.")) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ownCanvas(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  [" + text + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    // ---------------------------------------------------------------- jobs

    /** Android loads and constructs the app's peers; each registers with the runtime and activates. */
    static void peers(HostExample host) {
        Context context = host.hostActivity();
        Object[] peers = {
                Robolectric.buildActivity(SplashActivity.class).get(),
                Robolectric.buildActivity(MainActivity.class).get(),
                new NotificationBroadcastReceiver(),
        };
        for (Object peer : peers) {
            Runtime.Registration r = Runtime.registrationOf(peer.getClass());
            TypeManager.Activation a = TypeManager.activationOf(peer);
            System.out.println(peer.getClass().getName());
            System.out.println("  registered as " + r.managedTypeName + " with " + r.methodEntries().length + " methods");
            System.out.println("  activated as " + a.managedTypeName + " signature \"" + a.signature + "\" args " + a.arguments.length);
        }
        try {
            ((NotificationBroadcastReceiver) peers[2]).onReceive(context, new Intent("notify"));
        } catch (UnsatisfiedLinkError e) {
            System.out.println("onReceive forwards to managed code, which is absent here: " + e.getMessage());
        }
    }
}
