/*
 * Shows a PlaceValueView as the whole content, with fade animations on entry.
 */
package com.alvoria.number.natural.touch;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public class PlaceValueActivity extends Activity {
	PlaceValueView m_pvv;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        
		m_pvv = new PlaceValueView(this.getBaseContext());
		setContentView(m_pvv);
    }
    
	/**
	 * Replaces the content with a new PlaceValueView and drops the previous view's state.
	 */
	public void newPVO() {
		m_pvv = new PlaceValueView(this.getBaseContext());
		setContentView(m_pvv);
	}
	
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	        super.onConfigurationChanged(newConfig); 
	        
	        // On a configuration change a new instance is started from the base context; starting
	        // an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
	        Intent i = new Intent(this.getBaseContext(), PlaceValueActivity.class);
	        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        this.getBaseContext().startActivity(i);	
	}
}
