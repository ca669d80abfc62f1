package com.alvoria.number.natural.touch;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

//Button that shows the place values of the current number and opens the PlaceValueActivity
public class ButtonPlaceValue extends ButtonAbstract {
	Rect m_bounds; //for calculating size of text drawn

	public ButtonPlaceValue(ActivityBar parent, int ID) {
		this(parent, ID, 0, 0, 0, 0, false);
	}
	
	public ButtonPlaceValue(ActivityBar parent, int ID, float xo, float yo,
			float x1, float y1, boolean selected) {
		super(parent, ID, xo, yo, x1, y1, selected);
		m_bounds = new Rect();
	}

	//draw an image into a field of width of m_Rectf
	@Override
	void pinta(Canvas canvas) {				
		// The inset is derived from the width only and applied on all four sides. A width of 100
		// gives an 80-wide inner box with a margin of 10.
		float sizey = m_Rectf.right - m_Rectf.left;
		float sizeyreduced = sizey*0.8f;
		float displace = (sizey - sizeyreduced)/2;
		RectF innerRect = new RectF(m_Rectf.left+displace, m_Rectf.top+displace,
				m_Rectf.right-displace, m_Rectf.bottom-displace);
		
		//draw background button
		canvas.drawRect(innerRect, m_paint_background_surface);		
		
		//get the size of current number
		int currentnumber = m_activityBar.m_tnc.getCurrentNumber();
		String strcurrnum = Integer.toString(currentnumber);
		int places=strcurrnum.length();
		// There is one row per digit. For 345 there are 3 rows, each 80/3 high in a 100-wide
		// button.
		float step = (sizeyreduced / places);
		String[] strArr = new String[places];
		for(int n =0; n<places;n++) {		
			//fill the strArr with the digits, starting from the units
			strArr[n] = String.valueOf(strcurrnum.charAt(places-1-n));		
			//fill the string with 0 if is necessary.
			for (int pl = 1;pl <= n;pl++) 
				strArr[n] = strArr[n] + "0";
		}						
		float OldTextSize = m_paint_highlight.getTextSize();		
		//draw outline on initial surface
		canvas.drawRect(m_Rectf.left+displace, m_Rectf.top+displace,
				m_Rectf.right-displace, m_Rectf.bottom-displace, m_paint_foreground_line);
		//set the size of font				
		m_paint_highlight.setTextSize(step);		
		//recalculates the size of the font if overused the outline
		float sizetext = m_paint_highlight.measureText(strcurrnum);
		// The text is shrunk so the widest entry, the full number, fits inside the inner box.
		if (sizetext > sizeyreduced) {									
			m_paint_highlight.setTextSize(step*(sizeyreduced/sizetext));			
		}
		//draw internal lines and the place value numbers	
		for(int n =0; n<places;n++){		
			//draw horizontal lines				
			canvas.drawLine(m_Rectf.left+displace, m_Rectf.top+displace+(n*step),
					m_Rectf.right-displace, m_Rectf.top+displace+(n*step), m_paint_foreground_line);
			//if place value == 0 not numbers will be drawn
			m_paint_highlight.getTextBounds(strArr[n], 0, strArr[n].length(), m_bounds);
			// Zero place values leave their row empty. For 305 the "00" row gets no text.
			if(Integer.parseInt(strArr[n]) != 0)
				canvas.drawText(strArr[n],    
					m_Rectf.right-displace - (m_bounds.right-m_bounds.left) - 7,                     
					m_Rectf.top+displace +((places-n)*step) -2, 
					m_paint_highlight);			
		}
		//restore old text size		
		m_paint_highlight.setTextSize(OldTextSize);
	}

	@Override
	void buttonClicked(MotionEvent event) {
		Intent i = new Intent(m_activityBar.m_context,
				PlaceValueActivity.class);
		// Starting an activity from a context that is not an Activity needs
		// FLAG_ACTIVITY_NEW_TASK.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		m_activityBar.m_context.startActivity(i);							
	}	
}
