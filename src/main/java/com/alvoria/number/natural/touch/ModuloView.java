/*
 * Draws the numbers from 1 to the current number in a grid whose row width is the current modulo,
 * so each column holds one remainder, and lets the user change that modulo. onDraw reads the
 * number and modulo from the shared TouchNaturalCommon, lays the grid between two black side
 * borders, labels the columns along the bottom and draws the activity bar last. onTouchEvent first
 * offers each event to the bar; otherwise a one-finger drag scrolls the grid, a tap on a border
 * lowers or raises the modulo and restarts ModuloActivity, and a two-finger pinch changes the
 * modulo and redraws.
 */
package com.alvoria.number.natural.touch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class ModuloView extends View implements NaturalInterface {

	Context m_context;
	ActivityBar m_actBar;
	TouchNaturalCommon m_tnc;
	float m_w, m_h;
	Paint m_paint_white;
	Paint m_paint_gray;
	Paint m_paint_black;
	Paint m_paint_white_line;
	Paint m_paint_black_line;
	float m_inner_w, m_inner_h;
	/**
	 * Vertical scroll offset added to every cell's top; only one-finger drags change it and it
	 * persists across redraws.
	 */
	float m_inner_displacementy;
	/**
	 * Central 80% of the grid width, recomputed each draw; a press here starts a drag, while the
	 * borders outside it act as modulo buttons.
	 */
	RectF m_inner_mouse_area;
	float m_mousey;
	RectF m_quadret;
	Rect m_bounds;
	int m_modulo;
	/**
	 * Gesture state, one of the constants below; it starts as NOTHING through the int default.
	 */
	int m_state;
	final static int NOTHING = 0;
	final static int DRAGGINGVERT = 1;
	final static int ZOOMING = 2;
	/**
	 * Finger distance when the pinch last changed the modulo, the baseline for the next step.
	 */
	float m_mouse_dist;
	
	public ModuloView(Context context) {
		super(context);
		m_context = context;
		m_actBar = new ActivityBar(m_context, MODULO);		
		// Must follow the creation of m_actBar, because setTNC hands the shared state and this
		// view to the bar.
		setTNC((TouchNaturalCommon)m_context.getApplicationContext());
		m_w = 0;
		m_h = 0;
		m_inner_displacementy = 0;
		m_inner_mouse_area = new RectF();
		m_mousey = 0;
		m_mouse_dist = 0;

		MaskFilter mf = new EmbossMaskFilter(new float[] {1, 1, 0.5f}, 0.8f, 15, 2);
		m_paint_white = new Paint();
		m_paint_white.setAntiAlias(true);
		m_paint_white.setDither(true);
		m_paint_white.setColor(Color.WHITE);
		m_paint_white.setStyle(Paint.Style.FILL);
		m_paint_white.setMaskFilter(mf);
		m_paint_white.setTextSize(20);
		
		m_paint_white_line = new Paint();
		m_paint_white_line.setAntiAlias(true);
		m_paint_white_line.setDither(true);
		m_paint_white_line.setColor(Color.WHITE);
		m_paint_white_line.setStyle(Paint.Style.STROKE);
		m_paint_white_line.setStrokeWidth(0);

		m_paint_gray = new Paint();
		m_paint_gray.setAntiAlias(true);
		m_paint_gray.setDither(true);
		m_paint_gray.setColor(0xFFEEEEEE);
		m_paint_gray.setStyle(Paint.Style.FILL);
		m_paint_gray.setMaskFilter(mf);
		m_paint_gray.setTextSize(20);
				
		m_paint_black = new Paint();
		m_paint_black.setAntiAlias(true);
		m_paint_black.setDither(true);
		m_paint_black.setColor(Color.BLACK);
		m_paint_black.setStyle(Paint.Style.FILL);
		m_paint_black.setMaskFilter(mf);
		m_paint_black.setTextSize(20);
		
		m_paint_black_line = new Paint();
		m_paint_black_line.setAntiAlias(true);
		m_paint_black_line.setDither(true);
		m_paint_black_line.setColor(Color.BLACK);
		m_paint_black_line.setStyle(Paint.Style.STROKE);
		m_paint_black_line.setStrokeWidth(0);
		m_paint_black_line.setTextSize(20);
		
		m_quadret = new RectF();
		m_bounds = new Rect();
		// Start value only; onDraw and the touch handling replace it with the modulo kept in
		// m_tnc.
		m_modulo = 9;
	}

	@Override
	protected void onDraw(Canvas canvas) {				
		super.onDraw(canvas);
		m_w = canvas.getWidth();
		m_h = canvas.getHeight();
		int number;
		int n;
		//clean the section that hold drawing the numbers.
		canvas.drawRect(0, 0, m_w, m_h, m_paint_white);
	
		// Keeps a strip one sixth of the shorter side outside the grid, on the right in landscape
		// and at the bottom in portrait; 800x480 gives an inner width of 800-80 = 720.
		if (m_w > m_h) {
			m_inner_w = m_w - m_h/6;
			m_inner_h = m_h;
		}
		else {
			m_inner_w = m_w;
			m_inner_h = m_h - m_w/6;
		}
		m_inner_mouse_area.set(m_inner_w*0.1f, 0, m_inner_w*0.9f, m_inner_h);
		
		//draw border on left and border on rigth
		canvas.drawRect(0, 0, 0.1f*m_inner_w, m_inner_h, m_paint_black);
		canvas.drawRect(0.9f*m_inner_w, 0, m_inner_w, m_inner_h, m_paint_black);
					
		number = m_tnc.getCurrentNumber();
		m_modulo = m_tnc.getCurrentModulo();
		
		int rows = number / m_modulo;
		float sizecell = (m_inner_w*0.8f) / m_modulo;		
		float middlescreen = m_inner_h/2;
		// Places the row holding the current number at mid-screen: number 20 with modulo 9 gives
		// rows = 2, and 20 sits in row 2, whose top is originy + 2*sizecell, the middle.
		float originy = middlescreen - rows*sizecell;
		int xpos, ypos;
		float OldTextBlackSize = m_paint_black.getTextSize();
		float OldTextWhiteSize = m_paint_white.getTextSize();

		//draw M letters and the - and + signs on the borders
		m_paint_white.setTextSize(0.10f*m_inner_w);
		canvas.drawText("M", m_inner_w*0.005f, m_inner_h/2.3f, m_paint_white);
		canvas.drawText("M", m_inner_w*0.905f, m_inner_h/2.3f, m_paint_white);		
		canvas.drawText("-", m_inner_w*0.03f, m_inner_h/1.8f, m_paint_white);
		canvas.drawText("+", m_inner_w*0.930f, m_inner_h/1.8f, m_paint_white);
		for (n = 1; n <= number ; n++) {			
			// Column is (n-1) mod modulo, written via n mod modulo: with modulo 9, n = 9 lands in
			// column 8 of row 0 and n = 10 in column 0 of row 1.
			xpos = (n % m_modulo);
			if (xpos == 0)
				xpos = m_modulo;
			--xpos;
			ypos = (n-1) / m_modulo;
			m_quadret.set(m_inner_w*0.1f + xpos*sizecell, m_inner_displacementy+ originy + ypos*sizecell,
					m_inner_w*0.1f + (xpos+1)*sizecell, m_inner_displacementy + originy + (ypos+1)*sizecell);
			// Cells are drawn only while partly below the top edge and wholly above the bottom
			// edge, so scrolled-off numbers cost no drawing.
			if (((m_quadret.top > 0) || (m_quadret.bottom > 0)) &&
					((m_quadret.top < m_inner_h) &&  (m_quadret.bottom < m_inner_h))) {
				//draw rect with a number in the center
				canvas.drawRect(m_quadret, m_paint_gray);
				canvas.drawRect(m_quadret, m_paint_black_line);
				m_paint_black.setTextSize(0.9f*sizecell);
				String innerText = Integer.toString(n);
				float sizetext = m_paint_black.measureText(innerText);
				// Shrinks wide numbers to 90% of the cell width; getTextBounds then measures at
				// the final size for centring.
				if (sizetext > sizecell)				
					m_paint_black.setTextSize(m_paint_black.getTextSize() * (0.9f) * (sizecell / sizetext));
					m_paint_black.getTextBounds(innerText,0,innerText.length(), m_bounds);
					canvas.drawText(innerText,
							(m_quadret.left+(m_quadret.right - m_quadret.left)/2.0f) - (m_bounds.right - m_bounds.left)/2.0f,
							(m_quadret.top+(m_quadret.bottom - m_quadret.top)/2.0f) - (m_bounds.top - m_bounds.bottom)/2.0f,
						m_paint_black);		
			}			
		}
		
		//draw vertical lines.
		for (n = 1; n < m_modulo ; n++) {
				canvas.drawLine(n*sizecell+m_inner_w*0.1f, 0,
					n*sizecell+m_inner_w*0.1f, m_inner_h , m_paint_black_line);
		}

		//draw modulo numbers.
		for (n = 0; n < m_modulo ; n++) {
			// Label row sits on the last cell height of the grid, drawn over any numbers there.
			m_quadret.set(m_inner_w*0.1f + n*sizecell, m_inner_h-sizecell,
					m_inner_w*0.1f + (n+1)*sizecell, m_inner_h);
				canvas.drawRect(m_quadret, m_paint_black);
				canvas.drawRect(m_quadret, m_paint_white_line);
				m_paint_white.setTextSize(0.9f*sizecell);
				//the last column shows the remainder 0
				int k = n+1;
				if (k == m_modulo)
					k = 0;
				String innerWhiteText = Integer.toString(k);
				float sizetext = m_paint_white.measureText(innerWhiteText);
				if (sizetext > sizecell)				
					m_paint_white.setTextSize(m_paint_white.getTextSize() * (0.90f) * (sizecell / sizetext));
				m_paint_white.getTextBounds(innerWhiteText,0,innerWhiteText.length(), m_bounds);
					canvas.drawText(innerWhiteText,
							(m_quadret.left+(m_quadret.right - m_quadret.left)/2.0f) - (m_bounds.right - m_bounds.left)/2.0f,
							(m_quadret.top+(m_quadret.bottom - m_quadret.top)/2.0f) + (m_bounds.bottom - m_bounds.top)/2.0f,
						m_paint_white);	
		}
		m_paint_black.setTextSize(OldTextBlackSize);
		m_paint_white.setTextSize(OldTextWhiteSize);
		
		//draw toolbar buttons.
		m_actBar.pinta(canvas);
	}

	public void setTNC(TouchNaturalCommon tnc) {
		m_tnc = tnc;
		m_actBar.setTNC(m_tnc);
		m_actBar.setCurrentView(this);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float mx = event.getX(0);
		float my = event.getY(0);
		int mod;
		
		// Events the activity bar handles are not used for gestures.
		if (m_actBar.TouchEvent(event) == false) {
			if (event.getPointerCount() == 1) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (m_inner_mouse_area.contains(mx, my)) {
						m_state = DRAGGINGVERT;
						m_mousey = my;
					}
				}
				
				if ((event.getAction() == MotionEvent.ACTION_MOVE) &&
					(m_state == DRAGGINGVERT)) {
					float displacement = my - m_mousey;
					m_mousey = my;
					m_inner_displacementy += displacement;
					// Redraws only the inner area, since a scroll changes nothing else.
					invalidate(
							(int)this.m_inner_mouse_area.left,(int)this.m_inner_mouse_area.top,(int)this.m_inner_mouse_area.right,(int)this.m_inner_mouse_area.bottom
					);
				}
				
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// NOTHING here means the press started outside the inner area and no pinch
					// ran, so it is a tap that may hit a border.
					if (m_state == NOTHING) {						
						m_quadret.set(0, 0, m_inner_w*0.1f, m_inner_h);					
						if (m_quadret.contains(mx, my)) {
							mod = m_tnc.getCurrentModulo();										
							// Modulo never drops below 2 through the left border.
							if (mod > 2) {
								--mod;												
								m_tnc.setCurrentModulo(mod);
								// Restarts ModuloActivity so the view is rebuilt with the modulo
								// just stored in m_tnc.
								Intent modulo_intent = new Intent(m_context,
										ModuloActivity.class);
								modulo_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								m_context.startActivity(modulo_intent);
							}
						}
						m_quadret.set(m_inner_w*0.9f, 0, m_inner_w, m_inner_h);	
						if (m_quadret.contains(mx, my)) {
							mod = m_tnc.getCurrentModulo();										
							++mod;												
							m_tnc.setCurrentModulo(mod);										
							Intent modulo_intent = new Intent(m_context,
									ModuloActivity.class);
							modulo_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							m_context.startActivity(modulo_intent);						
						}										
					}
					m_state = NOTHING;
				}
			}

			if (event.getPointerCount() == 2) {
				float mx2 = event.getX(1);
				float my2 = event.getY(1);
				// One cell width is the pinch distance needed for each modulo step.
				float sizecell = (m_inner_w*0.8f) / m_modulo;
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					float current_dist = (float)Math.sqrt(Math.pow((mx2-mx),2) + Math.pow((my2-my),2));
					// A second finger cancels any drag and records the starting distance.
					if ((m_state == NOTHING) || (m_state == DRAGGINGVERT)) {
						m_state = ModuloView.ZOOMING;
						m_mouse_dist = current_dist;					
					}
					if (m_state == ModuloView.ZOOMING) {
						// Spreading the fingers lowers the modulo, giving larger cells; with width
						// 720 and modulo 9 a cell is 64, so spreading more than 64 pixels goes to
						// 8.
						if ((current_dist - m_mouse_dist) > sizecell) {
							m_mouse_dist = current_dist;
							if (m_modulo > 2) {
								--m_modulo;
								m_tnc.setCurrentModulo(m_modulo);
								invalidate();
							}
						}
						if ((current_dist - m_mouse_dist) < -sizecell) {
							m_mouse_dist = current_dist;
							++m_modulo;
							m_tnc.setCurrentModulo(m_modulo);
							invalidate();
						}
					}
				}				
			}
		}
		// Every event is reported as handled, so the view keeps receiving the gesture's later
		// events.
		return true;
	}
}
