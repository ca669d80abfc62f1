/*
 * Opens the Parabola screen: when the activity is created it builds a ParabolaView on the base
 * context and shows it as the whole content.
 */
package com.alvoria.number.natural.touch;

import android.app.Activity;
import android.os.Bundle;

public class ParabolaActivity extends Activity {
	ParabolaView m_pv;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		m_pv = new ParabolaView(this.getBaseContext());
		setContentView(m_pv);
    }
}
