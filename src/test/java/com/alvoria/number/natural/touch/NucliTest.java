/*
 * Checks the Nucli screen, which Phone.nucli opens at 30. The dial is driven by drags given in
 * polar form around the nucli's centre. Primes are dragged out of the circle and back in, and
 * between the circle and the chooser strip. The tests read the circle's primes, the loose primes
 * in m_ObjPrimeListView, the chooser's six slots, the toasts and the current number. A rotation
 * test confirms that the same activity and view survive a configuration change and that the primes
 * keep their offsets from the centre.
 */
package com.alvoria.number.natural.touch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/** The Nucli screen's dial, divide and multiply, and the prime chooser. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NucliTest {

    static int[] values(List<ObjectPrime> primes) {
        // Values are returned in the list's own order, so assertArrayEquals also checks the order
        // of the primes.
        int[] values = new int[primes.size()];
        for (int n = 0; n < values.length; n++) {
            values[n] = primes.get(n).m_PN.getM_n();
        }
        return values;
    }

    static int[] circle(Phone phone) {
        // The primes drawn on the nucli's circle at this moment.
        return values(((NaturalTouchView) phone.view()).m_naturalNucli.getObjectPrimeList());
    }

    static ObjectPrime find(List<ObjectPrime> primes, int value) {
        // Returns the first prime with the value; the test fails if none has it.
        for (ObjectPrime op : primes) {
            if (op.m_PN.getM_n() == value) {
                return op;
            }
        }
        throw new AssertionError(value + " is not there");
    }

    /** A drag on the dial: each point is a distance from the centre, as a share of the radius, and an angle in degrees. */
    static void dial(Phone phone, float... rings) {
        NaturalNucli nucli = ((NaturalTouchView) phone.view()).m_naturalNucli;
        float[] path = new float[rings.length];
        // The rings array is read in pairs and must have even length. Screen y grows downward, so
        // a larger angle moves clockwise on screen. Example: (0.94, 0) is right of the centre at
        // 94% of the radius.
        for (int n = 0; n < rings.length; n += 2) {
            double angle = Math.toRadians(rings[n + 1]);
            path[n] = nucli.m_graphic_centerx + (float) (rings[n] * nucli.m_graphic_radius * Math.cos(angle));
            path[n + 1] = nucli.m_graphic_centery + (float) (rings[n] * nucli.m_graphic_radius * Math.sin(angle));
        }
        phone.drag(path);
    }

    @Test
    public void outerRingClockwiseStepsByOne() {
        Phone phone = Phone.nucli();
        // At 30 the circle holds its prime factors 2, 3 and 5.
        assertArrayEquals(new int[] {2, 3, 5}, circle(phone));
        // Four points 31° apart on the outer ring make three clockwise steps of one: 30 → 33, and
        // 33 = 3 · 11.
        dial(phone, 0.94f, 150, 0.94f, 181, 0.94f, 212, 0.94f, 243);
        assertEquals(33, phone.tnc().getCurrentNumber());
        assertArrayEquals(new int[] {3, 11}, circle(phone));
    }

    @Test
    public void innerRingsStepByTenAndHundredBothWaysWithinLimits() {
        Phone phone = Phone.nucli();
        // The finger moves inward at the same angle, then makes two 31° steps on the middle ring:
        // 30 + 2 · 10 = 50.
        dial(phone, 0.94f, 0, 0.55f, 0, 0.55f, 31, 0.55f, 62);
        assertEquals(50, phone.tnc().getCurrentNumber());
        // On the inner ring: +100, +100, then back −100, so 50 → 150.
        dial(phone, 0.94f, 0, 0.55f, 0, 0.25f, 0, 0.25f, 31, 0.25f, 62, 0.25f, 31);
        assertEquals(150, phone.tnc().getCurrentNumber());
        // Counter-clockwise steps subtract: −1 gives 149, −10 gives 139, −100 gives 39, and the
        // last −100 would give −61 but stops at 1.
        dial(phone, 0.94f, 0, 0.94f, -31, 0.55f, -31, 0.55f, -62, 0.25f, -62, 0.25f, -93, 0.25f, -124);
        assertEquals(1, phone.tnc().getCurrentNumber());
        phone.tnc().setCurrentNumber(28150);
        // 28150 + 100 would be 28250; the number stops at the upper limit of 28181.
        dial(phone, 0.94f, 0, 0.55f, 0, 0.25f, 0, 0.25f, 31);
        assertEquals(28181, phone.tnc().getCurrentNumber());
    }

    @Test
    public void rotationKeepsActivityAndViewAndRecentresPrimes() {
        Phone phone = Phone.nucli();
        NaturalTouchActivity activity = (NaturalTouchActivity) phone.activity;
        NaturalTouchView view = (NaturalTouchView) phone.view();
        ObjectPrime two = view.m_naturalNucli.getObjectPrimeList().get(0);
        // Prime 2's offset from the nucli's centre before rotation, compared after the new layout
        // is drawn.
        float dx = two.getCx() - view.m_naturalNucli.getCx();
        float dy = two.getCy() - view.m_naturalNucli.getCy();
        RuntimeEnvironment.setQualifiers("+land");
        // The controller must keep the same activity and view, so the change is handled by
        // onConfigurationChanged and the activity is not recreated.
        phone.controller.configurationChange();
        phone.idle(0);
        assertSame(activity, phone.controller.get());
        assertSame(view, phone.view());
        // This draw is needed: the primes are only moved to the new centre when the view next
        // draws.
        phone.draw();
        two = view.m_naturalNucli.getObjectPrimeList().get(0);
        assertEquals(view.getWidth() / 2f, view.m_naturalNucli.getCx(), 0.01f);
        assertEquals(dx, two.getCx() - view.m_naturalNucli.getCx(), 0.01f);
        assertEquals(dy, two.getCy() - view.m_naturalNucli.getCy(), 0.01f);
    }

    @Test
    public void primeDraggedOutDividesAndDraggedBackMultiplies() {
        Phone phone = Phone.nucli();
        NaturalTouchView view = (NaturalTouchView) phone.view();
        ObjectPrime five = find(view.m_naturalNucli.getObjectPrimeList(), 5);
        // Moving 5 off the circle to (10, 300) divides: 30 / 5 = 6. The 5 then stays as a loose
        // prime in m_ObjPrimeListView.
        phone.drag(five.getCx(), five.getCy(), 40, 280, 10, 300);
        assertEquals("30 / 5 = 6", phone.toast());
        assertEquals(6, phone.tnc().getCurrentNumber());
        assertArrayEquals(new int[] {2, 3}, circle(phone));
        assertArrayEquals(new int[] {5}, values(view.m_ObjPrimeListView));

        // Dropping the loose 5 back at (160, 207) multiplies: 6 · 5 = 30, and no loose primes
        // remain.
        phone.drag(10, 300, 100, 250, 160, 207);
        assertEquals("6 * 5 = 30", phone.toast());
        assertEquals(30, phone.tnc().getCurrentNumber());
        assertArrayEquals(new int[] {2, 3, 5}, circle(phone));
        assertEquals(0, view.m_ObjPrimeListView.size());
    }

    @Test
    public void chooserScrollsHandsOutAndTakesBackPrimes() {
        Phone phone = Phone.nucli();
        NaturalTouchView view = (NaturalTouchView) phone.view();
        PrimeChooser chooser = view.m_primeChooser;
        // The chooser is read as six slots across the width; y is the middle of the top strip.
        float slot = view.getWidth() / 6f;
        float y = slot / 2;
        assertArrayEquals(new int[] {2, 3, 5, 7, 11, 13}, values(Arrays.asList(chooser.m_objPrimeArray)));
        // A leftward drag of about 1.2 slots scrolls the chooser by one prime; the rightward drag
        // of 1.1 slots below scrolls it back.
        phone.drag(5.5f * slot, y, 4.4f * slot, y, 4.3f * slot, y);
        assertArrayEquals(new int[] {3, 5, 7, 11, 13, 17}, values(Arrays.asList(chooser.m_objPrimeArray)));
        phone.drag(1.5f * slot, y, 2.6f * slot, y);
        assertArrayEquals(new int[] {2, 3, 5, 7, 11, 13}, values(Arrays.asList(chooser.m_objPrimeArray)));

        // 7 sits in slot 3 of 2, 3, 5, 7, …; it is pulled down out of the strip and dropped on the
        // nucli: 30 · 7 = 210.
        phone.drag(3.5f * slot, y, 3.5f * slot, 3 * y, 160, 207);
        assertEquals("30 * 7 = 210", phone.toast());
        assertEquals(210, phone.tnc().getCurrentNumber());
        assertArrayEquals(new int[] {2, 3, 5, 7}, circle(phone));

        ObjectPrime five = find(view.m_naturalNucli.getObjectPrimeList(), 5);
        // 210 / 5 = 42, and 5 is left loose at (10, 300).
        phone.drag(five.getCx(), five.getCy(), 10, 300);
        assertEquals(42, phone.tnc().getCurrentNumber());
        // Returning the loose 5 to the chooser leaves 42 unchanged, and the chooser then starts at
        // 5.
        phone.drag(10, 300, 1.5f * slot, 3 * y, 1.5f * slot, y);
        assertEquals(0, view.m_ObjPrimeListView.size());
        assertArrayEquals(new int[] {5, 7, 11, 13, 17, 19}, values(Arrays.asList(chooser.m_objPrimeArray)));
        assertEquals(42, phone.tnc().getCurrentNumber());

        ObjectPrime two = find(view.m_naturalNucli.getObjectPrimeList(), 2);
        // Dropping 2 from the circle into the chooser divides, 42 / 2 = 21, and the chooser starts
        // again at 2.
        phone.drag(two.getCx(), two.getCy(), 0.5f * slot, 3 * y, 0.5f * slot, y);
        assertEquals("42 / 2 = 21", phone.toast());
        assertEquals(21, phone.tnc().getCurrentNumber());
        assertArrayEquals(new int[] {3, 7}, circle(phone));
        assertArrayEquals(new int[] {2, 3, 5, 7, 11, 13}, values(Arrays.asList(chooser.m_objPrimeArray)));
    }
}
