/*
 * Lets the user enter a natural number and builds a long text report about it: its prime factors
 * or its rank among the primes, whether it is a factorial, which triangular to 24-gonal numbers it
 * is, the number written in bases 2 to 36, and every way of writing it as a sum of two or three
 * primes. The application object, cast to TouchNaturalCommon, holds the current number, a cached
 * report and the number that report was built for. onStart reuses the cached report when those
 * numbers match, and otherwise posts m_feina to rebuild it. When the keyboard's Done action gives
 * valid input, the number is stored back as the current number and NaturalTouchActivity is
 * started.
 */
package com.alvoria.number.natural.touch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EnterDataActivity extends Activity implements NaturalInterface {

    EditText m_editText;
    Context m_context;
    TouchNaturalCommon m_tnc;
    TextView.OnEditorActionListener m_editorActionListener;
    /**
     * The number being validated or reported on; m_feina reads it when it runs, so it must be set
     * before that runnable is posted.
     */
    int m_commonNumber;
    TextView m_textScroll;
    TextView m_textLink;
    TextWatcher m_textWatcher;
    /**
     * Rebuilds the report for m_commonNumber, caches it in m_tnc together with that number, and
     * shows it.
     */
    private Runnable m_feina;
    /**
     * Created in onCreate on the UI thread, so posted runnables run on that thread's looper.
     */
    private Handler m_handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_data);
        // The base context, not the activity, is used for toasts and for starting
        // NaturalTouchActivity, which is why backActivity must add FLAG_ACTIVITY_NEW_TASK.
        m_context = getBaseContext();
        m_textScroll = findViewById(R.id.txtInfo);
        m_editText = findViewById(R.id.editText1);
        m_handler = new Handler();
        // m_tnc is only assigned in onStart, so this runnable is safe to run only after onStart;
        // every post of it happens from onStart or later.
        m_feina = new Runnable() {
            @Override
            public void run() {
                String strtosave = printScrollText();
                // Records which number the cached text belongs to, so the next onStart or input
                // with the same number shows the cached text without rebuilding.
                m_tnc.setIntInformedNumber(m_commonNumber);
                m_tnc.setInformString(strtosave);
                m_textScroll.setText(m_tnc.getInformString());
            }
        };
    }

    /**
     * True only when Integer.parseInt accepts the text: "42" and "+42" pass, while "", "4.2", null
     * and values beyond the int range throw NumberFormatException and give false.
     */
    public boolean isInteger(String text) {
        boolean result;
        try {
            Integer.parseInt(text);
            result = true;
        } catch (NumberFormatException e) {
            result = false;
        }
        return result;
    }

    /**
     * Builds the number plus an English ordinal suffix and a trailing dot. 11, 12 and 13 fall in
     * the 4..20 band and get "th.". Zero and negative values get no suffix at all.
     */
    public String ordinal(int n) {
        String ordinalToReturn;
        ordinalToReturn = Integer.toString(n);
        if (n == 1) {
            ordinalToReturn = ordinalToReturn + "st.";
        }
        if (n == 2) {
            ordinalToReturn = ordinalToReturn + "nd.";
        }
        if (n == 3) {
            ordinalToReturn = ordinalToReturn + "rd.";
        }
        if (n >= 4 && n < 21) {
            ordinalToReturn = ordinalToReturn + "th.";
        }
        // Above 20 the suffix follows the last digit unless the last two digits are 11 to 13: 23
        // gives "23rd.", 101 gives "101st.", 112 gives "112th.".
        if (n > 20) {
            // 111, 112, 113, ... take "th" like the teens
            if (n % 100 >= 11 && n % 100 <= 13) ordinalToReturn = ordinalToReturn + "th.";
            else if (n % 10 == 1) ordinalToReturn = ordinalToReturn + "st.";
            else if (n % 10 == 2) ordinalToReturn = ordinalToReturn + "nd.";
            else if (n % 10 == 3) ordinalToReturn = ordinalToReturn + "rd.";
            else ordinalToReturn = ordinalToReturn + "th.";
        }
        return ordinalToReturn;
    }

    /**
     * Handles text from the Done action. A number from 1 to LASTPRIME becomes the current number,
     * and anything else only shows a toast and stays on this screen.
     */
    void printScrollText(String strnumber, View view) {
        if (isInteger(strnumber)) {
            int num = Integer.parseInt(strnumber);
            if (num > 0 && num <= LASTPRIME) {
                m_commonNumber = num;
                // A number other than the one the cached report belongs to needs a rebuild, which
                // is posted 100 ms later so the toast is queued before the heavy work on the UI
                // thread.
                if (num != m_tnc.getIntInformedNumber()) {
                    printToast("Wait, please!");
                    m_handler.postDelayed(m_feina, 100);
                } else m_textScroll.setText(m_tnc.getInformString());
                // The shared current number is updated before starting the other activity, so that
                // activity can read the new value.
                m_tnc.setCurrentNumber(num);
                backActivity(view);
            } else {
                printToast("Not accepted as input");
            }
        } else {
            printToast("Not accepted as input");
        }
    }

    /**
     * The n-th s-gonal number, (n²(s−2) − (s−4)n)/2. For example polygonal(3, 4) = (16·1 + 4)/2 =
     * 10 and polygonal(5, 3) = (9·3 − 3)/2 = 12.
     */
    public int polygonal(int sides, int n) {
        return (n * n * (sides - 2) - (sides - 4) * n) / 2;
    }

    /**
     * Computes (2n+1)(n²+n+3)/3, multiplying before the integer division. For example n = 2 gives
     * 5·9/3 = 15.
     */
    public int centeredtetrahedral(int n) {
        return ((n * 2) + 1) * ((n * n) + n + 3) / 3;
    }

    /**
     * Builds the whole report for m_commonNumber as one string, section by section. Each section
     * adds a line only for the properties the number has, and sections are separated by blank
     * lines.
     */
    String printScrollText() {
        ArrayList<PrimeNumber> prnf;
        List<PrimeNumber> prnmb;
        int counter, base, square, numa, numb, numc, n1, n2, n3;
        String strToReturn;
        int limit;
        PrimesStoreSystem pss;
        int number;
        number = m_commonNumber;
        strToReturn = "Current number:  ";
        strToReturn = strToReturn + Integer.toString(number) + " \n";
        pss = m_tnc.getPrimesStoreSystem();
        int factors = pss.getFactorsNumber(number);
        prnf = pss.getFactorsArray(number);
        // 1 gets neither a factor line nor a prime line. A factor count of exactly 1 is treated as
        // prime, and any other count as composite.
        if (number != 1) {
            if (factors != 1) {
                strToReturn = strToReturn + "Is a composite number:\nPrime Factors: ";
                // Both loops print the array in its own order, first joined by "; " and then by "
                // * ". If the array held 2, 2, 3 for 12, the lines would read "2; 2; 3" and "12 =
                // 2 * 2 * 3".
                int sizeArray = prnf.size();
                counter = 0;
                for (PrimeNumber pn : prnf) {
                    strToReturn = strToReturn + Integer.toString(pn.getM_n());
                    counter++;
                    if (counter < sizeArray) strToReturn = strToReturn + "; ";
                }
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " = ";
                counter = 0;
                for (PrimeNumber pn : prnf) {
                    strToReturn = strToReturn + Integer.toString(pn.getM_n());
                    counter++;
                    if (counter < sizeArray) strToReturn = strToReturn + " * ";
                }
            } else {
                // getOrderInPrimes gives the 1-based rank that ordinal formats, for example 7 as
                // the 4th prime.
                strToReturn = strToReturn + "Is the " + ordinal(pss.getOrderInPrimes(number)) + " Prime number.";
            }
        }
        // Factorial test:
        strToReturn = strToReturn + "\n";
        // base walks through the factorials 1, 2, 6, 24, … while counter holds the matching n, so
        // a match prints 1*2*…*counter. For 6 the loop matches at counter 3 and prints "1*2*3";
        // for 1 it matches at once and prints "1".
        base = 1;
        counter = 1;
        while (base <= number) {
            if (base == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is a Factorial number: ";
                for (n1 = 1; n1 <= counter; n1++) {
                    strToReturn = strToReturn + Integer.toString(n1);
                    if (n1 < counter) {
                        strToReturn = strToReturn + "*";
                    }
                }
            }
            // The factorial grows before the test in the next pass, and the loop ends as soon as
            // it exceeds number.
            base = base * (counter + 1);
            counter++;
        }
        strToReturn = strToReturn + "\n";
        // Polygonal:
        n1 = 1;
        // Each of the 22 blocks below scans n from 1 until the s-gonal value passes number, so it
        // reports every n that hits number exactly. For 10 this block matches at n = 4 and prints
        // "4th. Triangular".
        while (polygonal(3, n1) <= number) {
            if (polygonal(3, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Triangular number";
            }
            n1++;
        }
        n1 = 1;
        while (polygonal(4, n1) <= number) {
            if (polygonal(4, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Square number = ";
                // A match here means number = n·n, so the truncated square root equals n. For 9 it
                // gives 3 * 3.
                square = (int) Math.sqrt(number);
                strToReturn = strToReturn + Integer.toString(square) + " * " + Integer.toString(square);
            }
            n1++;
        }
        n1 = 1;
        while (polygonal(5, n1) <= number) {
            if (polygonal(5, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Pentagonal number";
            }
            n1++;
        }
        n1 = 1;
        while (polygonal(6, n1) <= number) {
            if (polygonal(6, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Hexagonal number";
            }
            n1++;
        }
        n1 = 1;
        while (polygonal(7, n1) <= number) {
            if (polygonal(7, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Heptagonal number";
            }
            n1++;
        }
        n1 = 1;
        while (polygonal(8, n1) <= number) {
            if (polygonal(8, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Octogonal number";
            }
            n1++;
        }
        n1 = 1;
        while (polygonal(9, n1) <= number) {
            if (polygonal(9, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Nonagonal number";
            }
            n1++;
        }

        n1 = 1;
        while (polygonal(10, n1) <= number) {
            if (polygonal(10, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Decagonal number";
            }
            n1++;
        }
        n1 = 1;
        while (polygonal(11, n1) <= number) {
            if (polygonal(11, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Hendecagonal number";
            }
            n1++;
        }
        n1 = 1;
        while (polygonal(12, n1) <= number) {
            if (polygonal(12, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Dodecagonal number";
            }
            n1++;
        }
        n1 = 1;
        while (polygonal(13, n1) <= number) {
            if (polygonal(13, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Tridecagonal number";
            }
            n1++;
        }
        n1 = 1;
        while (polygonal(14, n1) <= number) {
            if (polygonal(14, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Tetradecagonal number";
            }
            n1++;
        }
        n1 = 1;
        while (polygonal(15, n1) <= number) {
            if (polygonal(15, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Pentadecagonal number";
            }
            n1++;
        }
        n1 = 1;
        while (polygonal(16, n1) <= number) {
            if (polygonal(16, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Hexadecagonal number";
            }
            n1++;
        }
        n1 = 1;
        while (polygonal(17, n1) <= number) {
            if (polygonal(17, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Heptadecagonal number";
            }
            n1++;
        }
        n1 = 1;
        while (polygonal(18, n1) <= number) {
            if (polygonal(18, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Octadecagonal number";
            }
            n1++;
        }
        n1 = 1;
        while (polygonal(19, n1) <= number) {
            if (polygonal(19, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Nonadecagonal number";
            }
            n1++;
        }
        n1 = 1;
        while (polygonal(20, n1) <= number) {
            if (polygonal(20, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Icosagonal number";
            }
            n1++;
        }
        n1 = 1;
        while (polygonal(21, n1) <= number) {
            if (polygonal(21, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Icosihenagonal number";
            }
            n1++;
        }
        n1 = 1;
        while (polygonal(22, n1) <= number) {
            if (polygonal(22, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Icosidigonal number";
            }
            n1++;
        }
        n1 = 1;
        while (polygonal(23, n1) <= number) {
            if (polygonal(23, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Icositrigonal number";
            }
            n1++;
        }
        n1 = 1;
        while (polygonal(24, n1) <= number) {
            if (polygonal(24, n1) == number) {
                strToReturn = strToReturn + "\n" + Integer.toString(number) + " is the " + ordinal(n1) + " Icositetragonal number";
            }
            n1++;
        }

        strToReturn = strToReturn + "\n";
        // The number written in bases 2 to 36:
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 2 =" + Integer.toString(number, 2);
        // Integer.toString with a radix writes negatives with a leading minus. For radix 11 and
        // above it uses lowercase letters as digits.
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 3 =" + Integer.toString(number, 3);
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 4 =" + Integer.toString(number, 4);
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 5 =" + Integer.toString(number, 5);
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 6 =" + Integer.toString(number, 6);
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 7 =" + Integer.toString(number, 7);
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 8 =" + Integer.toString(number, 8);
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 9 =" + Integer.toString(number, 9);
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 10 =" + Integer.toString(number, 10);
        // Bases 11 to 36 are uppercased so letter digits read like hexadecimal. 255 in base 16
        // becomes "FF".
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 11 =" + Integer.toString(number, 11).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 12 =" + Integer.toString(number, 12).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 13 =" + Integer.toString(number, 13).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 14 =" + Integer.toString(number, 14).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 15 =" + Integer.toString(number, 15).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 16 =" + Integer.toString(number, 16).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 17 =" + Integer.toString(number, 17).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 18 =" + Integer.toString(number, 18).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 19 =" + Integer.toString(number, 19).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 20 =" + Integer.toString(number, 20).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 21 =" + Integer.toString(number, 21).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 22 =" + Integer.toString(number, 22).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 23 =" + Integer.toString(number, 23).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 24 =" + Integer.toString(number, 24).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 25 =" + Integer.toString(number, 25).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 26 =" + Integer.toString(number, 26).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 27 =" + Integer.toString(number, 27).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 28 =" + Integer.toString(number, 28).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 29 =" + Integer.toString(number, 29).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 30 =" + Integer.toString(number, 30).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 31 =" + Integer.toString(number, 31).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 32 =" + Integer.toString(number, 32).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 33 =" + Integer.toString(number, 33).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 34 =" + Integer.toString(number, 34).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 35 =" + Integer.toString(number, 35).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n" + Integer.toString(number) + " In Base 36 =" + Integer.toString(number, 36).toUpperCase(Locale.getDefault());
        strToReturn = strToReturn + "\n";
        // Primes sum test:
        prnmb = m_tnc.getPrimesStoreSystem().getList();
        limit = prnmb.size();
        for (n1 = 0; n1 < limit; n1++) {
            // n2 starts at n1, so each unordered pair is listed once and a prime may pair with
            // itself. 10 gives 3 + 7 and 5 + 5.
            for (n2 = n1; n2 < limit; n2++) {
                numa = prnmb.get(n1).getM_n();
                numb = prnmb.get(n2).getM_n();
                // Once the sum exceeds number, larger second primes cannot match, so the inner
                // loop stops. The outer loop still runs over the whole list.
                if (numa + numb > number) break;
                if (numa + numb == number) {
                    strToReturn = strToReturn + "\n" + Integer.toString(number) + " As a sum of 2 primes: " + Integer.toString(numa) + " + " + Integer.toString(numb);
                }
            }
        }
        strToReturn = strToReturn + "\n";
        // The triple loop grows with the cube of the list length, so it runs only for numbers
        // below 2000 and prints a notice otherwise.
        if (number < 2000) {
            for (n1 = 0; n1 < limit; n1++) {
                for (n2 = n1; n2 < limit; n2++) {
                    // The indices never decrease, so each triple is printed once in ascending
                    // order. 9 gives 2 + 2 + 5 and 3 + 3 + 3.
                    for (n3 = n2; n3 < limit; n3++) {
                        numa = prnmb.get(n1).getM_n();
                        numb = prnmb.get(n2).getM_n();
                        numc = prnmb.get(n3).getM_n();
                        // This break leaves only the innermost loop; the two outer loops go on
                        // with their next values.
                        if (numa + numb + numc > number) break;
                        if (numa + numb + numc == number) {
                            strToReturn = strToReturn + "\n" + Integer.toString(number) + " As a sum of 3 primes: " + Integer.toString(numa) + " + " + Integer.toString(numb) + " + " + Integer.toString(numc);
                        }
                    }
                }
            }
        } else
            strToReturn = strToReturn + "\n \"As a sum of 3 primes\" only available under 2000";

        // The footer takes the year from the device clock each time the report is built.
        Calendar cal = Calendar.getInstance();

        strToReturn = strToReturn + "\n\nwww.counting.example - \u00a9 " + Integer.toString(cal.get(Calendar.YEAR)) + " Alex Sample";
        return strToReturn;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The shared state lives in the application object, which must be a TouchNaturalCommon or
        // this cast throws.
        m_tnc = (TouchNaturalCommon) getApplicationContext();
        // The field shows the shared current number every time the screen starts, so edits not
        // accepted with Done are discarded.
        m_commonNumber = m_tnc.getCurrentNumber();
        m_editText.setText(Integer.toString(m_commonNumber));
        // A new listener is created and set on every start, replacing the previous one.
        m_editorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action is handled. Returning false for other actions leaves them
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    printToast("Wait, please!");
                    printScrollText(m_editText.getText().toString(), v);
                    handled = true;
                }
                return handled;
            }
        };
        m_editText.setOnEditorActionListener(m_editorActionListener);
        // Same cache test as in printScrollText: the report is rebuilt only when the cached text
        // was built for another number.
        if (m_commonNumber != m_tnc.getIntInformedNumber()) {
            printToast("Wait, please!");
            m_handler.postDelayed(m_feina, 100);
        } else {
            m_textScroll.setText(m_tnc.getInformString());
        }
    }

    public void backActivity(View view) {
        Intent intent = new Intent(m_context, NaturalTouchActivity.class);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, and
        // Android can refuse the start without it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        m_context.startActivity(intent);
    }

    /**
     * Shows a long toast on the base context. Several calls in a row queue one after another.
     */
    public void printToast(String txt) {
        Toast.makeText(m_context, txt, Toast.LENGTH_LONG).show();
    }
}
