/*
 * Builds the activity through Robolectric with native graphics, waits for its loading dialog to
 * close, lets the row animation run out, then draws the whole window into a bitmap and writes it
 * as a PNG; the qualifiers fix the screen size.
 */
package com.project.hivstatusactivity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start, not a test: Robolectric, the host here, launches PatientListActivity as
 * Android would, against the server at -Dserver.url, and writes the screen it shows to -Dpng.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        PatientListActivity activity = Robolectric.buildActivity(PatientListActivity.class).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The server's answer comes on another thread and is posted to the main looper.
        for (int i = 0; i < 1000 && progress.isShowing(); i++) {
            // idle runs what has been posted without moving the clock; up to 1000 rounds of 10 ms
            // sleep give the server about ten seconds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // lets the rows' bounce animation finish
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View screen = activity.getWindow().getDecorView();
        // At 360×640 dp and xhdpi's factor of 2 the bitmap is 720×1280 pixels, four bytes each.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("png", "target/screen.png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
