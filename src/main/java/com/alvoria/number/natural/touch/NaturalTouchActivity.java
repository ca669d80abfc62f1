package com.alvoria.number.natural.touch;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

public class NaturalTouchActivity extends Activity {
	NaturalTouchView m_ntv;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		m_ntv = new NaturalTouchView(this.getBaseContext());
		setContentView(m_ntv);
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	        super.onConfigurationChanged(newConfig);
	        // The view stays; its next draw re-centres the primes for the new orientation.
	        m_ntv.configurationChanged();
	}
}
