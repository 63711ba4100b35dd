/*
 * Boots the app under Robolectric as the launcher would, then polls until the splash activity
 * starts another activity. It builds that next activity, prints its class, title and visible
 * texts, and renders its decor view into a PNG under target. The wait depends on the splash
 * starting its successor by itself, and it has no upper bound. printTexts walks the view tree
 * depth-first.
 */
package com.talraro.secretdiary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (mvn -q test -Pstart, not part of the test run): launches the manifest's launcher as
 * Android would, lets the splash pause pass, follows it into the next screen, prints that screen's
 * visible texts and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The class to launch comes from the manifest's launcher entry and is loaded reflectively,
        // so no activity class is named here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Launched " + splash.getClass().getSimpleName() + ", waiting for the splash pause");
        Intent next = null;
        while (next == null) {
            Thread.sleep(100);
            // Checks every 100 ms; getNextStartedActivity removes the recorded intent as it
            // returns it.
            next = shadowOf(splash).getNextStartedActivity();
        }
        // Passing the started intent lets the screen read any extras the splash put on it.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Title: " + screen.getTitle());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // Width and height come from the decor view after setup has laid it out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start-screen.png (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    private static void printTexts(View view) {
        // Returning here also skips every child, so a hidden container hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            // With empty text and hint "Password" this prints "(hint) Password"; with empty text
            // and no hint the check below prints nothing.
            String text = t.getText().length() > 0 ? t.getText().toString() : "(hint) " + t.getHint();
            if (t.getText().length() > 0 || t.getHint() != null) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
