/*
 * Checks the Ulam, Parabola and Modulo screens through taps, drags and two-finger pinches sent by
 * Phone. The tests read the current number and modulo, the views' scale and displacement fields,
 * and pixels of drawn frames. A shared helper checks each screen's own highlighted bar button,
 * whose upper half zooms in by 1.5 and whose lower half zooms back out. The Parabola test also
 * draws 28181 at the smallest scale on a separate thread, to confirm that the draw ends. The
 * Modulo test checks the cells and borders of the grid and the limit on the modulo.
 */
package com.alvoria.number.natural.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.DoubleSupplier;

/** The Ulam, Parabola and Modulo screens, reached through the activity bar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    /** The darkest pixel within two pixels of (x, y). */
    static int darkest(Bitmap frame, float x, float y) {
        // Starts from white and keeps the pixel with the lowest red + green + blue in the 5 × 5
        // square around the rounded point.
        int found = Color.WHITE;
        for (int dy = -2; dy <= 2; dy++) {
            for (int dx = -2; dx <= 2; dx++) {
                int p = frame.getPixel(Math.round(x) + dx, Math.round(y) + dy);
                if (Color.red(p) + Color.green(p) + Color.blue(p)
                        < Color.red(found) + Color.green(found) + Color.blue(found)) {
                    found = p;
                }
            }
        }
        return found;
    }

    /** Taps the upper half of the screen's own, highlighted button, then the lower half. */
    static void assertZoomButton(Phone phone, int id, DoubleSupplier scale) {
        float[] button = phone.button(id);
        // In portrait a button is width / 6 wide, so width / 24 is a quarter of it; the two taps
        // land in the button's upper and lower halves.
        float quarter = phone.view().getWidth() / 24f;
        double before = scale.getAsDouble();
        phone.tap(button[0], button[1] - quarter);
        // The upper half multiplies the scale by 1.5; the lower half divides it back to the
        // starting value.
        assertEquals(before * 1.5, scale.getAsDouble(), 0.001);
        phone.tap(button[0], button[1] + quarter);
        assertEquals(before, scale.getAsDouble(), 0.001);
    }

    @Test
    public void ulamTapPanPinchAndZoomButton() {
        Phone phone = Phone.screen(12, NaturalInterface.ULAM);
        assertTrue(phone.activity instanceof UlamActivity);
        UlamView view = (UlamView) phone.view();
        float cx = view.getWidth() / 2f;
        float cy = view.getHeight() / 2f;
        // A tap 20 pixels right of the centre makes 29 current when starting from 12, and the drag
        // of 20 pixels up then makes 28.
        phone.tap(cx + 20, cy);
        assertEquals(29, phone.tnc().getCurrentNumber());
        phone.drag(cx, cy, cx, cy - 10, cx, cy - 20);
        assertEquals(28, phone.tnc().getCurrentNumber());
        // A pinch that widens from 100 to 150 pixels sets the scale to 150 / 100 = 1.5; neither
        // this pinch nor the zoom button changes the number.
        phone.pinch(100, 200, 100, 150);
        assertEquals(1.5f, view.m_scale, 0.001f);
        assertZoomButton(phone, NaturalInterface.ULAM, () -> view.m_scale);
        assertEquals(28, phone.tnc().getCurrentNumber());
    }

    @Test
    public void parabolaChordsDragZoomAndZoomButton() throws InterruptedException {
        Phone phone = Phone.screen(12, NaturalInterface.PARABOLA);
        assertTrue(phone.activity instanceof ParabolaActivity);
        ParabolaView view = (ParabolaView) phone.view();
        Bitmap frame = phone.draw();
        float cx = view.m_inner_w / 2;
        float h = view.m_inner_h;
        // s is one step in screen pixels at the current scale; the sampled points are measured in
        // steps from the bottom centre.
        float s = view.m_step * view.m_scale;
        int two = darkest(frame, cx - 2 * s, h - 2 * s);
        // Reddish means red exceeds green by more than 60; the next check asks for the reverse.
        assertTrue("2 with 6 in the colour of 2", Color.red(two) - Color.green(two) > 60);
        int three = darkest(frame, cx - 2.25f * s, h - 1.425f * s);
        assertTrue("3 with 4 in the colour of 3", Color.green(three) - Color.red(three) > 60);
        int four = darkest(frame, cx - 1.25f * s, h - 1.075f * s);
        assertTrue("4 with 3 in black", Color.red(four) + Color.green(four) < 200);
        int six = darkest(frame, cx + 2 * s, h - 2 * s);
        assertTrue("6 with 2 in black", Color.red(six) + Color.green(six) < 200);

        phone.drag(cx, 200, cx, 150, cx, 100);
        // The scale becomes the ratio of the finger's distances from the bottom: with h = 400,
        // (400 − 100) / (400 − 200) = 1.5.
        float zoomed = (h - 100) / (h - 200);
        assertEquals(zoomed, view.m_scale, 0.001f);
        assertZoomButton(phone, NaturalInterface.PARABOLA, () -> view.m_scale);

        phone.tnc().setCurrentNumber(28181);
        phone.draw();
        phone.send(MotionEvent.ACTION_DOWN, cx, h - 100);
        // Moving from 100 pixels above the bottom to 0.005 would give a ratio of 0.00005; the
        // scale stops at 0.0001.
        phone.send(MotionEvent.ACTION_MOVE, cx, h - 0.005f);
        phone.send(MotionEvent.ACTION_UP, cx, h - 0.005f);
        assertEquals(0.0001f, view.m_scale, 0);
        // The draw runs on a daemon thread and is joined for at most 30 s, so a draw that never
        // ends fails the test instead of hanging it.
        Thread drawing = new Thread(phone::draw);
        drawing.setDaemon(true);
        drawing.start();
        drawing.join(30000);
        assertFalse("a large prime zoomed out to the limit is drawn", drawing.isAlive());
    }

    @Test
    public void moduloRowsBordersDragAndPinch() {
        Phone phone = Phone.nucli();
        assertTrue(phone.press(NaturalInterface.MODULO) instanceof ModuloActivity);
        ModuloView view = (ModuloView) phone.view();
        Bitmap frame = phone.draw();
        // The grid is nine cells across 80% of the width, starting at 10%, with its top three
        // cells above the middle.
        float cell = view.m_inner_w * 0.8f / 9;
        float left = view.m_inner_w * 0.1f;
        float top = view.m_inner_h / 2 - 3 * cell;
        // Each point is sampled 3 pixels inside a cell. The test expects 30 at row 3, column 2 and
        // 31 beside it at column 3, where 31 must be blank.
        int thirty = frame.getPixel(Math.round(left + 2 * cell + 3), Math.round(top + 3 * cell + 3));
        int thirtyOne = frame.getPixel(Math.round(left + 3 * cell + 3), Math.round(top + 3 * cell + 3));
        // The remainder row is the last cell row at the bottom; its first cell must be dark.
        int remainder = frame.getPixel(Math.round(left + 3), Math.round(view.m_inner_h - cell + 3));
        assertTrue("30 has its cell", Color.red(thirty) < 245);
        assertEquals(Color.WHITE, thirtyOne);
        assertTrue("the remainders are white on black", Color.red(remainder) < 60);

        phone.drag(160, 200, 160, 170, 160, 150);
        // An upward drag of 50 pixels moves the grid by −50.
        assertEquals(-50, view.m_inner_displacementy, 0.001f);
        // Widening the pinch from 50 to 85 to 125 pixels lowers the modulo from 9 to 7. Closing it
        // from 125 to 85 raises it to 8.
        phone.pinch(100, 200, 50, 85, 125);
        assertEquals(7, phone.tnc().getCurrentModulo());
        phone.pinch(100, 200, 125, 85);
        assertEquals(8, phone.tnc().getCurrentModulo());

        // A tap at 95% of the width adds one to the modulo and restarts the activity; a tap at 5%
        // subtracts one.
        phone.tap(view.m_inner_w * 0.95f, 200);
        assertEquals(9, phone.tnc().getCurrentModulo());
        assertTrue(phone.follow() instanceof ModuloActivity);
        phone.draw();
        phone.tap(view.m_inner_w * 0.05f, 200);
        assertEquals(8, phone.tnc().getCurrentModulo());
        assertTrue(phone.follow() instanceof ModuloActivity);
        phone.tnc().setCurrentModulo(2);
        phone.draw();
        // At 2 the left tap must leave the modulo at 2 and start no activity.
        phone.tap(view.m_inner_w * 0.05f, 200);
        assertEquals(2, phone.tnc().getCurrentModulo());
        assertNull(shadowOf(phone.activity.getApplication()).getNextStartedActivity());
    }
}
