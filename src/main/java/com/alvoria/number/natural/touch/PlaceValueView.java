/*
 * Draws a place-value exercise for the application's current number and passes touches to it. The
 * constructor fetches the shared TouchNaturalCommon, wires the ActivityBar to it and to this view,
 * and builds a PlaceValueObj from the number read at that moment. Each redraw sizes that object to
 * the area left beside the bar, then paints the object and then the bar.
 */
package com.alvoria.number.natural.touch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

public class PlaceValueView extends View implements NaturalInterface {
	float m_h;
	float m_w;
	float m_inner_w;
	float m_inner_h;
	TouchNaturalCommon m_tnc;
	Context m_context;
	ActivityBar m_ActBar;
	Paint m_paint_white;
	int m_current_number;
	PlaceValueObj m_pvo;

	public PlaceValueView(Context context) {
		super(context);
		m_context = context;
		m_ActBar = new ActivityBar(m_context,PLACEVALUE);
		// The application object is cast, so it must be a TouchNaturalCommon; m_ActBar must
		// already exist because setTNC hands the common object on to it.
		setTNC((TouchNaturalCommon)m_context.getApplicationContext());					
		MaskFilter mf = new EmbossMaskFilter(new float[] {1, 1, 0.5f}, 0.8f, 15, 2);

		m_paint_white = new Paint();
		m_paint_white.setAntiAlias(true);
		m_paint_white.setDither(true);
		m_paint_white.setColor(Color.WHITE);
		m_paint_white.setStyle(Paint.Style.FILL);
		m_paint_white.setMaskFilter(mf);
		m_paint_white.setTextSize(20);
		m_current_number = m_tnc.getCurrentNumber();
		m_pvo = new PlaceValueObj(m_current_number,this);

	}

	public void setTNC(TouchNaturalCommon tnc) {
		m_tnc = tnc;
		m_ActBar.setTNC(m_tnc);
		m_ActBar.setCurrentView(this);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		m_w = canvas.getWidth();
		m_h = canvas.getHeight();		
		// A strip one sixth of the shorter side is left for the bar: a 1200x600 canvas gives a
		// 1100x600 inner area, and a 600x1000 canvas gives 600x900.
		if (m_w > m_h){
			m_inner_w = m_w - m_h/6;
			m_inner_h = m_h;
		} else {
			m_inner_w = m_w;
			m_inner_h = m_h - m_w/6;
		}
		m_pvo.setSize(m_inner_w, m_inner_h);
		m_pvo.pinta(canvas);
		m_ActBar.pinta(canvas);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public boolean onTouchEvent(MotionEvent event) {
		// The bar sees each event first, and the exercise gets it only when the bar returns false;
		// returning true keeps the rest of the gesture coming here.
		if (!m_ActBar.TouchEvent(event)){
			m_pvo.toca(event);
		}
		return true;
	}

	public void refresca() {
		invalidate();
	}

	public void newOrder() {
		Intent i = new Intent(m_context, PlaceValueActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		m_context.startActivity(i);
	}

	public void printToast(String txt) {
		Toast.makeText(m_context, txt, Toast.LENGTH_LONG).show();
	}

}
