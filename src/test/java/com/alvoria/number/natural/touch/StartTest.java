/*
 * Drives the app from launch to the Nucli screen, checking that the front page draws text at a
 * stable font size and that the prime store is built only once the phone idles, after which the
 * front page finishes.
 */
package com.alvoria.number.natural.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The launcher shows the front page, builds the primes and opens the Nucli screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherShowsFrontPageBuildsPrimesAndOpensNucli() {
        Phone phone = Phone.start();
        assertTrue(phone.activity instanceof FrontPageActivity);
        assertTrue(phone.view() instanceof NaturalFrontPageView);
        Bitmap front = phone.draw();
        // Pixels with a red channel below 100 count as dark; more than 500 of them shows that text
        // was drawn.
        int dark = 0;
        for (int y = 0; y < front.getHeight(); y++) {
            for (int x = 0; x < front.getWidth(); x++) {
                if (Color.red(front.getPixel(x, y)) < 100) {
                    dark++;
                }
            }
        }
        assertTrue("the front page shows its text", dark > 500);
        NaturalFrontPageView page = (NaturalFrontPageView) phone.view();
        // The font size from the first frame must survive a redraw to within 0.01.
        float size = page.m_sizefont;
        phone.draw();
        assertEquals("a second frame keeps the size", size, page.m_sizefont, 0.01f);
        // No idle time has passed yet, so the store is still absent.
        assertNull(phone.tnc().getPss());

        phone.idle(500);
        PrimesStoreSystem pss = phone.tnc().getPss();
        // Positions 0 to 3071 hold the primes from 2 up to 28181.
        assertEquals(3072, pss.getList().size());
        assertEquals(2, pss.getPrimeByPos(0).getM_n());
        assertEquals(28181, pss.getPrimeByPos(3071).getM_n());
        assertTrue(phone.activity.isFinishing());
        assertTrue(phone.follow() instanceof NaturalTouchActivity);
        assertTrue(phone.view() instanceof NaturalTouchView);
    }
}
