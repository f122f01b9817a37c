/*
 * Writes a blank 300 by 200 PNG to a temporary folder and opens the logo crop screen on its path.
 * It presses save and expects the activity to finish with RESULT_OK. The returned cropImagePath
 * must name a file that exists.
 */
package com.calrizo.taltatra.context.cropimage;

import android.app.Activity;
import android.content.Intent;

import com.calrizo.taltatra.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cropping an ad's logo: the square in the frame is saved and given back. */
@RunWith(RobolectricTestRunner.class)
public class CropAdLogoImageTest {
    /**
     * TemporaryFolder creates a fresh folder before each test and deletes it afterwards, so the
     * source picture never outlives the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CropAdLogoImage open(String path) {
        return Robolectric.buildActivity(CropAdLogoImage.class, new Intent().putExtra("path", path)).setup().get();
    }

    @Test
    public void theLogoInTheFrameIsSavedAndGivenBack() throws Exception {
        File picture = folder.newFile("logo.png");
        // ImageIO writes the picture on the JVM side; the screen receives only its absolute path,
        // under the extra path.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", picture);
        CropAdLogoImage crop = open(picture.getAbsolutePath());
        crop.findViewById(R.id.save_photo).performClick();

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Only the saved file's existence is checked, not its size or content.
        assertTrue(new File(shadowOf(crop).getResultIntent().getStringExtra("cropImagePath")).exists());
    }
}
