/*
 * Renders the launched app for viewing rather than asserting on it. Sound lengths are registered
 * first, the launcher intent picks the activity class, and the looper is advanced until Continue
 * shows. After Continue is tapped, the decor view is drawn with native graphics into a PNG, and
 * the text of every visible, non-empty TextView is printed.
 */
package com.dalridex.classes;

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
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The app's start under Robolectric, its host here: launches the main screen the way the launcher
 * does, taps Continue on the loader, writes target/main-screen.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Runs before the activity is built, so that any MediaPlayer the activity creates for
        // these resources finds a registered length.
        BundledSounds.register(context);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent's component names the launcher activity, and the cast to
        // GlavnaActivity throws ClassCastException if that is another class.
        GlavnaActivity activity = (GlavnaActivity) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        View continueButton = activity.findViewById(R.id.loader_continue_btn);
        // Advances 100 ms at a time with no iteration limit; the loop ends only once the button
        // becomes visible.
        while (continueButton.getVisibility() != View.VISIBLE) {
            shadowOf(getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        continueButton.performClick();
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode is what makes
        // the draw produce real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException if the target directory is missing there.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/main-screen.png. On screen:");
        printTexts(screen);
    }

    private static void printTexts(View view) {
        // Hidden views and their whole subtrees are skipped, since isShown also requires every
        // ancestor to be visible.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
