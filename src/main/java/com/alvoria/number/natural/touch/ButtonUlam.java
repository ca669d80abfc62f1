/*
 * Draws a small grid icon with the current number centred on it, and on a tap either opens
 * UlamActivity or, while the button is selected, zooms the activity bar's current UlamView. pinta
 * reads the number from the activity bar's shared m_tnc on every draw, so the label follows the
 * current number without extra calls.
 */
package com.alvoria.number.natural.touch;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

//Button Ulam for normal state and options state 	
public class ButtonUlam extends ButtonAbstract 	{
	
	public ButtonUlam(ActivityBar parent, int ID) {
		this(parent, ID, 0, 0, 0, 0, false);
	}
	
	public ButtonUlam(ActivityBar parent, int ID, float xo, float yo, float x1,
			float y1, boolean selected) {
		super(parent, ID, xo, yo, x1, y1, selected);
	}

	//draw an image into a field of width of m_Rectf
	@Override
	void pinta(Canvas canvas) {
		//resize button to draw the background	
		float sizex = m_Rectf.right - m_Rectf.left;
		float sizexreduced = sizex*0.8f;
		float displace = (sizex - sizexreduced)/2;
		RectF innerRect = new RectF(m_Rectf.left+displace, m_Rectf.top+displace,
				m_Rectf.right-displace, m_Rectf.bottom-displace);
		//draw background of button
		canvas.drawRect(innerRect, m_paint_background_surface);
		// Grid lines are about 10 pixels apart: a button 100 wide gives a reduced width of 80, 8
		// spaces of step 10 and 9 lines in each direction.
		int spaces = (int) Math.floor( (sizexreduced / 10) );
		float step =  (sizexreduced / spaces);
		for (int n=0; n <= spaces ; n++) {
			//draw vertical lines
			canvas.drawLine(m_Rectf.left+displace+(n*step), m_Rectf.top+displace,
					m_Rectf.left+displace+(n*step), m_Rectf.bottom-displace, m_paint_foreground_line);
			//draw horizontal lines.
			canvas.drawLine(m_Rectf.left+displace, m_Rectf.top+displace+(n*step),
					m_Rectf.right-displace, m_Rectf.top+displace+(n*step), m_paint_foreground_line);
		}		
		String innerText = Integer.toString(m_activityBar.m_tnc.getCurrentNumber());
		float midaText;
		//set the initial size text
		//resize the size of text if over reduced area
		float OldTextSize = m_paint_highlight.getTextSize();
		// Text size starts at the full reduced width; if the number is wider it is scaled by 0.8
		// times the overflow ratio, so "1234" measuring 160 at size 80 in an 80-wide area gets
		// 80*0.8*0.5 = 32.
		float suggestedTextSize = sizexreduced;
		m_paint_highlight.setTextSize(suggestedTextSize);
		midaText = m_paint_highlight.measureText(innerText); 
		if (midaText > sizexreduced)		
			suggestedTextSize *= 0.8f*(sizexreduced / midaText);
		m_paint_highlight.setTextSize(suggestedTextSize);
		Rect bounds = new Rect();
		m_paint_highlight.getTextBounds(innerText, 0, innerText.length(), bounds);						
		//draw text
		canvas.drawText(innerText, (innerRect.left+(innerRect.right - innerRect.left)/2.0f) - (bounds.right - bounds.left)/2.0f,
				(innerRect.top+(innerRect.bottom - innerRect.top)/2.0f)+(bounds.bottom - bounds.top)/2.0f, m_paint_highlight);
		// Puts the paint's text size back as it was found, since pinta changed it for this label
		// only.
		m_paint_highlight.setTextSize(OldTextSize);
	}

	@Override
	void buttonClicked(MotionEvent event) {
			//activity in state options
			if (m_selected) {
				RectF upperHalf = new RectF(m_Rectf.left, m_Rectf.top, m_Rectf.right, m_Rectf.top+(m_Rectf.bottom-m_Rectf.top)/2);
				RectF lowerHalf = new RectF(m_Rectf.left, m_Rectf.top+(m_Rectf.bottom-m_Rectf.top)/2, m_Rectf.right, m_Rectf.bottom);
				if (upperHalf.contains(event.getX(), event.getY())) {
					((UlamView) m_activityBar.m_CurrentView).m_scale *= 1.5f;
				}

				if (lowerHalf.contains(event.getX(), event.getY())) {
					((UlamView) m_activityBar.m_CurrentView).m_scale /= 1.5f;
				}								
				((UlamView) m_activityBar.m_CurrentView).invalidate();								
			}
			else {
				Intent i = new Intent(m_activityBar.m_context,
						UlamActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				m_activityBar.m_context.startActivity(i);				
			}				
	}
}
