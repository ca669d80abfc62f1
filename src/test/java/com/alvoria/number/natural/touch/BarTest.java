/*
 * Checks the bar of six buttons through Phone. Pressing each button must open its activity, and
 * only the current screen's button may be highlighted. Icons must redraw with the current number,
 * and in landscape the bar must move to the right edge. Highlighting is judged from the drawn
 * frame by counting dark pixels inside a button's square, so these tests depend on colours and on
 * the geometry Phone.button gives. Each test starts from the Nucli screen that Phone.nucli opens
 * at the number 30.
 */
package com.alvoria.number.natural.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The activity bar on every drawn screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarTest {

    /**
     * Indexed by button id, so the order must follow the bar's ids: the first test compares
     * SCREENS[id] with the class that press(id) opens.
     */
    static final Class<?>[] SCREENS = {UlamActivity.class, ParabolaActivity.class,
            NaturalTouchActivity.class, PlaceValueActivity.class, ModuloActivity.class,
            EnterDataActivity.class};

    /** Button size: a sixth of the shorter side. */
    static float size(Phone phone) {
        // For a 320 by 480 portrait view this gives 320 / 6 ≈ 53.3 pixels, the width Phone.button
        // uses for each of the six slots.
        return Math.min(phone.view().getWidth(), phone.view().getHeight()) / 6f;
    }

    /** Whether the button is dark, as the highlighted one is, over more of its square than the others. */
    static boolean highlighted(Phone phone, Bitmap frame, int id) {
        float[] centre = phone.button(id);
        // One pixel short of half the size, so the scan stays inside the square and does not read
        // a neighbour or the border.
        float half = size(phone) / 2 - 1;
        int dark = 0;
        int all = 0;
        for (int y = Math.round(centre[1] - half); y < centre[1] + half; y++) {
            for (int x = Math.round(centre[0] - half); x < centre[0] + half; x++) {
                // Only the red channel is read; a pixel counts as dark when its red is below 60.
                dark += Color.red(frame.getPixel(x, y)) < 60 ? 1 : 0;
                all++;
            }
        }
        // Highlighted when more than 30% of the scanned pixels are dark: with 100 pixels, 31 dark
        // gives 310 > 300, but 30 dark gives 300, which is not enough.
        return dark * 10 > all * 3;
    }

    static void assertOnlyHighlighted(Phone phone, int selected) {
        Bitmap frame = phone.draw();
        for (int id = 0; id < NaturalInterface.TOTALBUTTONS; id++) {
            assertEquals("button " + id, id == selected, highlighted(phone, frame, id));
        }
    }

    @Test
    public void eachButtonOpensItsScreenWhereItIsHighlighted() {
        Phone phone = Phone.nucli();
        assertOnlyHighlighted(phone, NaturalInterface.NUCLI);
        // Each press is made from the screen that the previous press opened, so every screen's own
        // bar is exercised, not only the Nucli one.
        for (int id = 0; id < NaturalInterface.TOTALBUTTONS; id++) {
            assertSame(SCREENS[id], phone.press(id).getClass());
            // The Enter data screen is checked only by its class; no highlight is asserted there.
            if (id != NaturalInterface.ENTERDATA) {
                assertOnlyHighlighted(phone, id);
            }
        }
    }

    @Test
    public void iconsShowTheCurrentNumber() {
        Phone phone = Phone.nucli();
        // Phone.nucli leaves the current number at 30, so this frame is the 30 frame; the next is
        // drawn after setting 31.
        Bitmap at30 = phone.draw();
        phone.tnc().setCurrentNumber(31);
        Bitmap at31 = phone.draw();
        // Two pixels in from the half size, so the compared area stays within the icon's own
        // square.
        float half = size(phone) / 2 - 2;
        for (int id = 0; id < NaturalInterface.TOTALBUTTONS; id++) {
            float[] centre = phone.button(id);
            boolean changed = false;
            for (int y = Math.round(centre[1] - half); y < centre[1] + half; y++) {
                for (int x = Math.round(centre[0] - half); x < centre[0] + half; x++) {
                    changed |= at30.getPixel(x, y) != at31.getPixel(x, y);
                }
            }
            // Every icon but the Parabola one must change between 30 and 31; the Parabola icon
            // must stay the same.
            assertEquals("icon " + id, id != NaturalInterface.PARABOLA, changed);
        }
    }

    @Test
    public void landscapeBarRunsDownTheRightSide() {
        // The qualifier is set before the app starts, so every activity is created in landscape.
        RuntimeEnvironment.setQualifiers("+land");
        Phone phone = Phone.nucli();
        assertTrue(phone.view().getWidth() > phone.view().getHeight());
        assertOnlyHighlighted(phone, NaturalInterface.NUCLI);
        assertSame(ModuloActivity.class, phone.press(NaturalInterface.MODULO).getClass());
        assertOnlyHighlighted(phone, NaturalInterface.MODULO);
        // A fresh frame of the Modulo screen, to confirm that the Nucli button is no longer the
        // highlighted one.
        assertFalse(highlighted(phone, phone.draw(), NaturalInterface.NUCLI));
    }
}
