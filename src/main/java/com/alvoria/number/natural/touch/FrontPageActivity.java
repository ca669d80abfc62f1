package com.alvoria.number.natural.touch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher: shows the front page while the prime store is built, then opens the Nucli screen.
 */
public class FrontPageActivity extends Activity {
	NaturalFrontPageView m_nfpv;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		m_nfpv = new NaturalFrontPageView(this.getBaseContext());
		setContentView(m_nfpv);
		// Delayed, so the front page is shown before the primes are calculated.
		Handler myHandler = new Handler();
		myHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				((TouchNaturalCommon) getApplicationContext()).setPrimesStoreSystem();
				Intent i = new Intent(FrontPageActivity.this, NaturalTouchActivity.class);
				startActivity(i);
				finish();
			}
		}, 500);
    }
}
