/*
 * Checks the Enter data screen, which is opened from the Nucli screen at 30. It reads the report
 * from the txtInfo text view and enters numbers by typing into editText1 and firing the Done
 * action. One test confirms that an accepted number becomes current and is passed back to the
 * Nucli screen. Another confirms that out-of-range or non-numeric input is refused with a toast. A
 * third calls printScrollText directly on chosen numbers to check single report rules.
 */
package com.alvoria.number.natural.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The Enter data screen and its report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnterDataTest {

    static Phone enterData() {
        Phone phone = Phone.nucli();
        // The Enter data button is pressed on the Nucli screen, whose current number is 30.
        assertTrue(phone.press(NaturalInterface.ENTERDATA) instanceof EnterDataActivity);
        return phone;
    }

    static String report(Phone phone) {
        return ((TextView) phone.activity.findViewById(R.id.txtInfo)).getText().toString();
    }

    static void type(Phone phone, String text) {
        EditText edit = phone.activity.findViewById(R.id.editText1);
        // The text is submitted by firing the Done action on the field, as the keyboard would
        // after typing.
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    static void assertHas(String report, String... parts) {
        for (String part : parts) {
            assertTrue(part + " in:\n" + report, report.contains(part));
        }
    }

    @Test
    public void reportAndEnteringANumber() {
        Phone phone = enterData();
        assertEquals("30", ((EditText) phone.activity.findViewById(R.id.editText1)).getText().toString());
        // Posted work runs for 200 ms of looper time before the report is read.
        phone.idle(200);
        // For 30 the report lists all three two-prime sums, 7 + 23, 11 + 19 and 13 + 17, and at
        // least one three-prime sum, 2 + 5 + 23.
        assertHas(report(phone), "Is a composite number:\nPrime Factors: 2; 3; 5", "30 = 2 * 3 * 5",
                "30 is the 3rd. Hendecagonal number", "30 In Base 2 =11110", "30 In Base 16 =1E",
                "30 As a sum of 2 primes: 7 + 23", "30 As a sum of 2 primes: 11 + 19",
                "30 As a sum of 2 primes: 13 + 17", "30 As a sum of 3 primes: 2 + 5 + 23");

        type(phone, "97");
        assertEquals(97, phone.tnc().getCurrentNumber());
        // An accepted number starts the Nucli screen; a draw and 600 ms of idling follow before
        // the informed number matches.
        assertTrue(phone.follow() instanceof NaturalTouchActivity);
        phone.draw();
        phone.idle(600);
        assertEquals(97, phone.tnc().getIntInformedNumber());
        phone.press(NaturalInterface.ENTERDATA);
        // 97 is the 25th prime, counting 2, 3, 5, …, 89, 97.
        assertHas(report(phone), "Current number:  97", "Is the 25th. Prime number.");
    }

    @Test
    public void inputOutsideOneTo28181IsNotAccepted() {
        Phone phone = enterData();
        phone.idle(200);
        // An empty string, 0, one past the upper limit of 28181, and non-digits: each must give
        // the toast, keep 30 current and start no activity.
        for (String input : new String[] {"", "0", "28182", "abc"}) {
            type(phone, input);
            assertEquals(input, "Not accepted as input", phone.toast());
            assertEquals(30, phone.tnc().getCurrentNumber());
            assertNull(shadowOf(phone.activity.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void reportRules() {
        EnterDataActivity activity = (EnterDataActivity) enterData().activity;
        // The field is set directly and printScrollText is called, so single rules are checked
        // without typing or starting activities.
        activity.m_commonNumber = 6;
        assertHas(activity.printScrollText(), "6 is a Factorial number: 1*2*3", "6 = 2 * 3");
        activity.m_commonNumber = 10;
        assertHas(activity.printScrollText(), "10 is the 4th. Triangular number",
                "10 As a sum of 2 primes: 3 + 7", "10 As a sum of 2 primes: 5 + 5");
        activity.m_commonNumber = 36;
        assertHas(activity.printScrollText(), "36 is the 6th. Square number = 6 * 6");
        activity.m_commonNumber = 2001;
        assertHas(activity.printScrollText(), "\"As a sum of 3 primes\" only available under 2000");
        // 1 must be reported as neither prime nor composite.
        activity.m_commonNumber = 1;
        String one = activity.printScrollText();
        assertTrue(!one.contains("Prime number") && !one.contains("composite"));
    }
}
