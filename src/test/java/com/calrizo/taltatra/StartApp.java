/*
 * Runs the app headlessly under Robolectric with native graphics. It starts StubServer, resolves
 * the launcher Activity through the package manager and builds it through its lifecycle. If that
 * Activity finishes after starting another, it follows that one hop. It then walks the visible
 * view tree, printing text, inputs, check states and clickable controls, and renders the decor
 * view to target/screens/start.png under the working directory. A screenshot failure is printed,
 * not thrown, so the text dump still appears.
 */
package com.calrizo.taltatra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The app's host here, as a phone would be: starts the stand-in server, lets Robolectric create the
 * Application named in the manifest, starts the launcher Activity from the manifest, then prints the
 * screen's visible text and controls and writes a PNG of it to app/target/screens/start.png.
 * Not a test of a job: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started first, so the Activities built below find the server already running.
        StubServer.start();
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A manifest with no launcher entry ends the run with a message, not a failure.
        if (launch == null) {
            System.out.println("No launcher Activity in the manifest yet.");
            return;
        }
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the Activity through create, start, resume and becoming visible. Idling
        // the main looper afterwards runs any work the Activity posted during setup.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only one hop is followed: a launcher that finished and started another Activity is
        // replaced by that Activity. If that second Activity forwards again, it is still the
        // screen that gets printed.
        if (activity.isFinishing() && next != null) {
            System.out.println("Launcher " + launcher.getSimpleName() + " went on to " + next.getComponent().getShortClassName());
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        print(root, "  ");
        screenshot(root);
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // NO_ID and ids of 0 or less print no name. name() gives an empty string when the id has
        // no resource entry.
        String id = view.getId() != View.NO_ID && view.getId() > 0 ? name(view) : "";
        // EditText and CompoundButton are both TextView subclasses, so they must be tested before
        // the plain TextView branch or they would be printed as plain text.
        if (view instanceof EditText) {
            System.out.println(indent + "[input " + id + "] " + ((EditText) view).getText() + " (hint: " + ((EditText) view).getHint() + ")");
        } else if (view instanceof CompoundButton) {
            System.out.println(indent + "[" + (((CompoundButton) view).isChecked() ? "x" : " ") + "] " + ((TextView) view).getText() + " " + id);
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A plain text view is printed only when its text is non-empty, and gets a button tag
            // when it is clickable.
            System.out.println(indent + (view.isClickable() ? "[button " + id + "] " : "") + ((TextView) view).getText());
        } else if (view.isClickable() && !id.isEmpty()) {
            System.out.println(indent + "[control " + id + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are printed at the parent's indent, so the output is a flat list, not a
                // nested tree.
                print(group.getChildAt(i), indent);
            }
        }
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static void screenshot(View root) {
        try {
            // A window that was never laid out has zero size, and createBitmap rejects zero
            // dimensions.
            if (root.getWidth() == 0 || root.getHeight() == 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the process's working directory.
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, "start.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("No screenshot here (" + e + "); the text above is the screen.");
        }
    }
}
