/*
 * Starts MainActivity with no stored consent in native graphics mode, so drawing produces real
 * pixels. It draws the activity window into a bitmap the size of the decor view. If a dialog is
 * showing, it darkens the image and draws the dialog window centred on top. The result is written
 * as a PNG; there are no asserts, so the test fails only if something throws.
 */
package com.lanvifen.hiohl;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/** The README's start: launches the app as on a fresh install and writes what shows to target/screenshot.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotExample {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // An alpha of 128 out of 255 dims the activity behind the dialog by about half.
            canvas.drawARGB(128, 0, 0, 0);
            // Centres the dialog: for example, a 480 px wide screen and a 400 px wide dialog give
            // a shift of 40 px.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The path is relative to the working directory; if target does not exist there,
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
