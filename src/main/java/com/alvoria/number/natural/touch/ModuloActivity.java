/*
 * Opens the Modulo screen: when the activity is created it builds a ModuloView on the base context
 * and shows it as the whole content.
 */
package com.alvoria.number.natural.touch;

import android.app.Activity;
import android.os.Bundle;

public class ModuloActivity extends Activity {
	ModuloView m_mv;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		m_mv = new ModuloView(this.getBaseContext());
		setContentView(m_mv);
    }
}
