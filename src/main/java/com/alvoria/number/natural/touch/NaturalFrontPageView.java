/*
 * Paints the front page: a white background with a black title and two lines saying the primes up
 * to LASTPRIME are being calculated, all sized from the canvas width on each draw.
 */
package com.alvoria.number.natural.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.view.View;

public class NaturalFrontPageView extends View implements NaturalInterface{
	Context m_context;	
	Paint m_paint_white;
	Paint m_paint_black;	
	float m_w;
	float m_h;
	float m_sizefont;

	public NaturalFrontPageView(Context context) {
		super(context);
		m_context =	context;	
		MaskFilter mf = new EmbossMaskFilter(new float[] {1, 1, 0.5f}, 0.8f, 15, 2);	
		m_paint_white = new Paint();
		m_paint_white.setAntiAlias(true);
		m_paint_white.setDither(true);
		m_paint_white.setColor(Color.WHITE);
		m_paint_white.setStyle(Paint.Style.FILL);
		m_paint_white.setMaskFilter(mf);		
		m_paint_white.setTextSize(20);
		
		m_paint_black = new Paint();
		m_paint_black.setAntiAlias(true);
		m_paint_black.setDither(true);
		m_paint_black.setColor(Color.BLACK);
		m_paint_black.setStyle(Paint.Style.FILL);
		m_paint_black.setMaskFilter(mf);		
		m_paint_black.setTextSize(20);				
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		m_w = canvas.getWidth();
		m_h = canvas.getHeight();
		
		String text = "Touch Natural Numbers";		
		
		String text1 = "Calculating Prime numbers";
		String text2 = "(From 2 to " + Integer.toString(LASTPRIME) + ")";
		m_paint_black.setTextSize(20);
		float sizetext = m_paint_black.measureText(text1, 0, text1.length());
		// Scales the font so the longest line fills the width: measured at size 20, a 480-wide
		// canvas and a 240-pixel text give size 40.
		m_sizefont = 20 * (m_w / sizetext);				
		
		m_paint_black.setTextSize(m_sizefont);
		canvas.drawRect(0, 0, m_w, m_h, m_paint_white);
		canvas.drawText(text, 0, (m_sizefont), m_paint_black);	
		// Subtitle lines use three quarters of that size, so they fit, on baselines three and four
		// font heights down.
		m_paint_black.setTextSize(m_sizefont * (0.75f));				
		canvas.drawText(text1, 0, (m_sizefont * 3), m_paint_black);
		canvas.drawText(text2, 0, (m_sizefont * 4), m_paint_black);				
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}		
}
