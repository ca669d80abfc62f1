/*
 * Holds the state that the app's screens share, kept in the Application object so a view can reach
 * it by casting getApplicationContext(), as UlamView does; this covers the selected number, a
 * modulo, a chooser position, an informed number and text, and the primes store.
 */
package com.alvoria.number.natural.touch;

import android.app.Application;

public class TouchNaturalCommon extends Application {
        
        private PrimesStoreSystem m_pss;
        /**
         * Starts at 30, and setCurrentNumber keeps every later value within 1..999999999.
         */
        private int m_currentNumber = 30;
        private int m_currentModulo = 9;
        private int m_primeChooserPos = 0;
        private int m_informedNumber = 0;
        private String m_inform_string ="";

        public PrimesStoreSystem getPss() {
                return m_pss;
        }

        public int getIntInformedNumber() {
                return m_informedNumber;
        }

        public void setIntInformedNumber(int n) {
                m_informedNumber = n;
        }

        public String getInformString() {
                return m_inform_string;
        }

        public void setInformString(String s) {
                m_inform_string = s;
        }

        public int getCurrentNumber() {
                return m_currentNumber;
        }

        public void setCurrentNumber(int n) {
                // Out-of-range input is clamped rather than rejected: 0 or -5 are stored as 1, and
                // 1000000000 is stored as 999999999.
                if (n<1)
                        n=1;
                if (n>999999999)
                        n=999999999;
                m_currentNumber = n;
        }

        public int getCurrentModulo() {
                return m_currentModulo;
        }

        public void setCurrentModulo(int mod) {
                m_currentModulo = mod;
        }

        public int getPrimeChooserPos() {
                return m_primeChooserPos;
        }

        public void setPrimeChooserPos(int pchp) {
                m_primeChooserPos = pchp;
        }

        public void setPrimesStoreSystem() {
                // Each call reassigns m_pss from the static
                // PrimesStoreSystem.getPrimeStoreSystem().
                m_pss = PrimesStoreSystem.getPrimeStoreSystem();
        }

        /**
         * Fetches the store again on every call. In this class only setPrimesStoreSystem assigns
         * m_pss, so getPss() returns null until one of them has run.
         */
        public PrimesStoreSystem getPrimesStoreSystem() {
                setPrimesStoreSystem();
                return m_pss;
        }
}
