/*
 * Checks the Place value screen, which is opened through the bar with a chosen number. Quadrets
 * are counted by m_order, with 0 for units, 1 for tens and 2 for hundreds. Cells are read with
 * getPVCfromCoord at fixed points, so the assertions depend on the layout of the test screen. Taps
 * add a quadret, a long press erases one, and dragging a quadret up groups ten units into a ten
 * while dragging one down splits a ten. Vertical swipes multiply or divide by ten and restart the
 * activity, as does a tap in the increase cell.
 */
package com.alvoria.number.natural.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The Place value screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaceValueTest {

    static Phone at(int number) {
        // The number is made current on the Nucli screen before the Place value button is pressed.
        Phone phone = Phone.screen(number, NaturalInterface.PLACEVALUE);
        assertTrue(phone.activity instanceof PlaceValueActivity);
        return phone;
    }

    static PlaceValueObj pvo(Phone phone) {
        return ((PlaceValueView) phone.view()).m_pvo;
    }

    static int count(Phone phone, int order) {
        int count = 0;
        for (PlaceValueQuadret q : pvo(phone).getQuadretsList()) {
            // Counts only the quadrets of the given order.
            count += q.m_order == order ? 1 : 0;
        }
        return count;
    }

    static PlaceValueQuadret first(Phone phone, int order) {
        // Returns the first quadret of the order in list order; the test fails if there is none.
        for (PlaceValueQuadret q : pvo(phone).getQuadretsList()) {
            if (q.m_order == order) {
                return q;
            }
        }
        throw new AssertionError("no quadret of order " + order);
    }

    /** Drags the first quadret of the order 140 pixels up (-1) or down (1). */
    static void dragFirst(Phone phone, int order, float way) {
        PlaceValueQuadret quadret = first(phone, order);
        float x = quadret.getPosX();
        float y = quadret.getPosY();
        // The finger moves in steps of 40 pixels and ends 140 pixels from where it started.
        phone.drag(x, y, x, y + way * 40, x, y + way * 80, x, y + way * 120, x, y + way * 140);
    }

    /** The number, and the quadrets and value of the units cell and of the tens cell. */
    static void assertCells(Phone phone, int number, int units, int tens) {
        assertEquals(number, phone.tnc().getCurrentNumber());
        assertEquals(units, count(phone, 0));
        assertEquals(tens, count(phone, 1));
        // On this screen (160, 300) falls in the units cell and (160, 100) in the tens cell; the
        // tens cell's value is ten per quadret.
        assertEquals(units, pvo(phone).getPVCfromCoord(160, 300).m_numberInIt);
        assertEquals(10 * tens, pvo(phone).getPVCfromCoord(160, 100).m_numberInIt);
    }

    @Test
    public void tapsAddAQuadretOfTheCellsOrder() {
        Phone phone = at(29);
        assertEquals(9, count(phone, 0));
        assertEquals(2, count(phone, 1));
        // At 29 the cell above the tens at (160, 40) is a FUTURECELL, the one that the last test
        // taps.
        assertEquals(NaturalInterface.FUTURECELL, pvo(phone).getPVCfromCoord(160, 40).m_celltype);
        // Tapping the units cell adds one unit without regrouping: 29 → 30 with ten unit quadrets.
        // The tap on the tens cell then adds ten, giving 40 and three tens.
        phone.tap(160, 230);
        assertEquals(30, phone.tnc().getCurrentNumber());
        assertEquals(10, count(phone, 0));
        phone.tap(160, 100);
        assertEquals(40, phone.tnc().getCurrentNumber());
        assertEquals(3, count(phone, 1));
        PlaceValueActivity activity = (PlaceValueActivity) phone.activity;
        activity.newPVO();
        // newPVO must keep the same view as the content.
        assertSame(activity.m_pvv, phone.view());
    }

    @Test
    public void longPressErasesAQuadret() throws Exception {
        Phone phone = at(29);
        PlaceValueQuadret ten = first(phone, 1);
        float x = ten.getPosX();
        float y = ten.getPosY();
        phone.touch(MotionEvent.ACTION_DOWN, x, y);
        // The long press is timed by a real 600 ms sleep between down and up, not by idling the
        // looper.
        Thread.sleep(600);
        phone.touch(MotionEvent.ACTION_UP, x, y);
        // Erasing a ten takes 29 to 19 at once; the quadret is only marked as erasing until the
        // looper runs.
        assertEquals(19, phone.tnc().getCurrentNumber());
        assertTrue(ten.m_erasing);
        phone.idle(1000);
        assertEquals(1, count(phone, 1));
        // After idling, one ten is left, and its cell is worth 10.
        assertEquals(10, pvo(phone).getPVCfromCoord(x, y).m_numberInIt);
    }

    @Test
    public void draggingAUnitUpGroupsTenIntoOneTen() {
        Phone phone = at(29);
        // The tap first makes 30 with ten units, so one unit can be dragged up and grouped.
        phone.tap(160, 230);
        dragFirst(phone, 0, -1);
        // 8000 ms of looper time lets the regrouping finish before the cells are read.
        phone.idle(8000);
        // Grouping keeps the number at 30: no units and three tens.
        assertCells(phone, 30, 0, 3);
    }

    @Test
    public void draggingATenDownSplitsItIntoTenUnits() {
        Phone phone = at(29);
        dragFirst(phone, 1, 1);
        // Splitting keeps the number at 29: 9 + 10 = 19 units and one ten.
        assertCells(phone, 29, 19, 1);
    }

    @Test
    public void swipesMultiplyAndDivideByTen() {
        Phone phone = at(29);
        // An upward swipe in the units area multiplies, then a new PlaceValueActivity is started;
        // 290 has two hundred quadrets.
        phone.drag(160, 230, 160, 200, 160, 150);
        assertEquals("29*10 = 290", phone.toast());
        assertEquals(290, phone.tnc().getCurrentNumber());
        assertTrue(phone.follow() instanceof PlaceValueActivity);
        phone.draw();
        assertEquals(2, count(phone, 2));

        phone.tnc().setCurrentNumber(7);
        phone.press(NaturalInterface.PLACEVALUE);
        // A downward swipe divides by ten; at 7 the number is set to 1, with a toast that begins
        // with "Initalized to 1.".
        phone.drag(160, 40, 160, 150, 160, 250);
        assertTrue(phone.toast().startsWith("Initalized to 1."));
        assertEquals(1, phone.tnc().getCurrentNumber());
        assertTrue(phone.follow() instanceof PlaceValueActivity);
    }

    @Test
    public void swipeBesideAQuadretJustTouched() {
        Phone phone = at(21);
        PlaceValueQuadret unit = first(phone, 0);
        float x = unit.getPosX();
        float y = unit.getPosY();
        // A swipe that starts 100 pixels to the left of a quadret just tapped must still count as
        // a swipe: 21 · 10 = 210.
        phone.tap(x, y);
        phone.drag(x - 100, y, x - 100, y - 40, x - 100, y - 80, x - 100, y - 120);
        assertEquals("21*10 = 210", phone.toast());
    }

    @Test
    public void tapInIncreaseCellAddsTheNextOrderAndAnotherCell() {
        Phone phone = at(29);
        // A tap in the increase cell adds one of the next order: 29 + 100 = 129. It starts a new
        // activity whose hundreds cell at (160, 120) holds 100.
        phone.tap(160, 40);
        assertEquals(129, phone.tnc().getCurrentNumber());
        assertTrue(phone.follow() instanceof PlaceValueActivity);
        phone.draw();
        assertEquals(1, count(phone, 2));
        assertEquals(100, pvo(phone).getPVCfromCoord(160, 120).m_numberInIt);
    }
}
