/*
 * Builds the launcher activity through its whole start-up under Robolectric and drains the main
 * looper so posted work has run. It then draws the window's root view into an ARGB bitmap of the
 * same size and compresses that to a file.
 */
package net.dorreren;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app: the server stand-in, then the launcher under Robolectric, and saves a picture
 * of its screen to login.png in the build folder (target/ unless -DbuildDir says otherwise).
 * Not a test: its name keeps it out of `mvn test`; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestServer.start();
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without this, work the activity posted to the main thread during setup would not have
        // run yet and would be missing from the picture.
        ShadowLooper.idleMainLooper();

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("buildDir", "target"), "login.png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality of 100; the NATIVE graphics mode on
            // the class is what makes the drawing produce real pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
