/*
 * Runs the app end to end inside Robolectric from a plain main method, which hands the single test
 * to JUnit. The test starts the package's launch activity and clicks the first Button in its view
 * tree. It answers the request that click made with RESULT_OK and a file URI for the picture
 * property, then starts whatever activity the launcher asked for next. Both screens go through
 * start, which brings an activity up and saves it as a PNG numbered in the order the screens
 * opened.
 */
package com.belsatra.gliterphotoeffect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command's host: runs the app in Robolectric as a device would. It launches the
 * activity that the manifest names as the launcher, taps its button, answers the picture request
 * with the file given as -Dpicture as a gallery would, starts the activity that the app then asks
 * for, and writes a PNG of each screen that opens to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only when the test passed and 1 otherwise, printed after each
        // failure's stack trace has gone to standard error.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launcher = start(launch, 1);
        findButton(launcher.getWindow().getDecorView()).performClick();
        // Pops the intent the click started, so the later call returns the activity started after
        // the result rather than this request.
        Intent request = shadowOf(launcher).getNextStartedActivity();
        // The picture property must be set: System.getProperty returns null when it is missing,
        // and the File constructor throws NullPointerException on null.
        File picture = new File(System.getProperty("picture"));
        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("the app opened no screen for " + picture);
        }
        start(next, 2);
    }

    /**
     * setup takes the activity through create, start and resume. The idle call lets queued
     * main-thread work run before the decor view is drawn into a bitmap of its laid-out size.
     */
    private static Activity start(Intent intent, int number) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // For example, number 2 with a class WorkActivity gives target/screens/2-WorkActivity.png,
        // relative to the working directory; mkdirs creates the folder when it is missing.
        File file = new File("target/screens", number + "-" + type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
        return activity;
    }

    /**
     * Depth-first in child order: returns the view itself if it is a Button, otherwise the first
     * Button among its descendants, or null when there is none.
     */
    private static Button findButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = findButton(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
