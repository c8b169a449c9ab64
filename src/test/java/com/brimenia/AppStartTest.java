/*
 * Boots the application under Robolectric, asks the package manager for the launch intent, and
 * drives that activity to a resumed, visible state. It checks that the content view has children,
 * then draws the window's decor view into a bitmap and writes it as a PNG file.
 */
package com.brimenia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a device would: BrimeniaApp as the application, then the manifest's LAUNCHER activity.
 * Writes a picture of the first screen to target/screen.png (the README's start command runs this test alone).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherActivityShowsItsScreen() throws Exception {
        // The runner creates the application class named in the manifest, and the static context
        // must be that same instance, so both must be set before any activity starts.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BrimeniaApp);
        assertSame(RuntimeEnvironment.getApplication(), BrimeniaApp.getContext());

        Intent launch = BrimeniaApp.getContext().getPackageManager().getLaunchIntentForPackage("com.brimenia");
        assertNotNull("no LAUNCHER activity in the manifest", launch);
        // The launcher class is loaded by the name in the resolved intent, so a manifest entry
        // naming a non-Activity class fails here with ClassCastException.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, which attaches and lays out
        // the window; the looper is then idled so work posted during resume also runs.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
        View screen = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, so the
        // size is asserted first to give a readable failure.
        assertTrue(screen.getWidth() > 0 && screen.getHeight() > 0);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream throws
        // FileNotFoundException if the target directory is absent.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }
}
