/*
 * Opens the Ulam screen: when the activity is created it builds an UlamView on the base context
 * and shows it as the whole content.
 */
package com.alvoria.number.natural.touch;

import android.app.Activity;
import android.os.Bundle;

public class UlamActivity extends Activity {
	UlamView m_uv;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		m_uv = new UlamView(this.getBaseContext());
		setContentView(m_uv);
    }
}
