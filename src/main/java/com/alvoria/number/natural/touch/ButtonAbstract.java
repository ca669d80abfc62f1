/*
 * Base class for the bar's buttons. It owns the bounds, a set of prebuilt paints and the touch
 * test, and leaves the icon and the click action to subclasses. buttonAbstractPinta is the draw
 * entry point: it picks role paints from m_selected, paints a backdrop, calls the subclass pinta
 * and then strokes the border on top. TouchEvent hit-tests the bounds and calls buttonClicked only
 * when a finger lifts inside them.
 */
package com.alvoria.number.natural.touch;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

public abstract class ButtonAbstract implements NaturalInterface {

	public ButtonAbstract(ActivityBar activityBar, int ID, float xo, float yo, float x1, float y1, boolean selected) {
		m_activityBar = activityBar;
        m_ID = ID;
        // Bounds passed as all zeros become RectF(1,1,-1,-1), which is inverted and contains no
        // point until setRect is called again.
        setRect(xo,yo,x1,y1);
        m_selected = selected;
        m_paint_white_surface = new Paint();
        m_paint_white_surface.setAntiAlias(true);
        m_paint_white_surface.setDither(true);
        m_paint_white_surface.setColor(Color.WHITE);
        m_paint_white_surface.setStyle(Paint.Style.FILL);
        m_paint_white_surface.setTextSize(20);

        m_paint_black_line = new Paint();
        m_paint_black_line.setAntiAlias(true);
        m_paint_black_line.setDither(true);
        m_paint_black_line.setColor(Color.BLACK);
        m_paint_black_line.setStyle(Paint.Style.STROKE);
        m_paint_black_line.setStrokeWidth(1);
        m_paint_black_line.setTextSize(20);

        m_paint_black_surface = new Paint();
        m_paint_black_surface.setAntiAlias(true);
        m_paint_black_surface.setDither(true);
        m_paint_black_surface.setColor(Color.BLACK);
        m_paint_black_surface.setStyle(Paint.Style.FILL);
        m_paint_black_surface.setTextSize(20);

        m_paint_gray_line = new Paint();
        m_paint_gray_line.setAntiAlias(true);
        m_paint_gray_line.setDither(true);
        m_paint_gray_line.setColor(Color.GRAY);
        m_paint_gray_line.setStyle(Paint.Style.STROKE);
        m_paint_gray_line.setStrokeWidth(3);

        m_paint_gray_surface= new Paint();
        m_paint_gray_surface.setAntiAlias(true);
        m_paint_gray_surface.setDither(true);
        m_paint_gray_surface.setColor(Color.GRAY);
        m_paint_gray_surface.setStyle(Paint.Style.FILL);
        m_paint_light_background= new Paint();
        m_paint_light_background.setAntiAlias(true);
        m_paint_light_background.setDither(true);
        // translucent white
        m_paint_light_background.setColor(0xAAFFFFFF);
        m_paint_light_background.setStyle(Paint.Style.FILL);

    }

	public ActivityBar m_activityBar;
	int m_ID;
	boolean m_selected;
	RectF m_Rectf;
    /**
     * m_paint_background_surface, m_paint_foreground_line and m_paint_highlight are role aliases
     * that point at one of the fixed paints below. They are set only by buttonAbstractPinta. A
     * text-size change made through m_paint_highlight alters the white or black surface paint
     * itself, which is why subclasses restore the size.
     */
    Paint m_paint_background_surface;
    Paint m_paint_foreground_line ;
    Paint m_paint_white_surface ;
    Paint m_paint_black_line ;
    Paint m_paint_black_surface ;
    Paint m_paint_highlight ;
    Paint m_paint_gray_line ;
    Paint m_paint_gray_surface;
    Paint m_paint_light_background;

	private void setRect(RectF r) {
		m_Rectf = r;
	}

	public void setRect(float xo, float yo, float x1, float y1) {
		// Insets the rect by one pixel on each side so that neighbouring buttons and their borders
		// do not touch; e.g. (200,900,300,1000) becomes (201,901,299,999).
		setRect(new RectF(xo+1,yo+1,x1-1,y1-1));
	}

	public void buttonAbstractPinta(Canvas canvas) {
        // Selected: white highlight, 3px gray outline and black fill. Unselected: black highlight,
        // 1px black outline and gray fill. The backdrop behind the icon is likewise opaque black
        // or translucent white.
        if(m_selected){
            m_paint_highlight=m_paint_white_surface;
            m_paint_foreground_line=m_paint_gray_line;
            m_paint_background_surface=m_paint_black_surface;
        }
        else
        {
            m_paint_highlight=m_paint_black_surface;
            m_paint_foreground_line=m_paint_black_line;
            m_paint_background_surface=m_paint_gray_surface;
        }
        if(m_selected)
            canvas.drawRect(m_Rectf,m_paint_black_surface);
        else
            canvas.drawRect(m_Rectf,m_paint_light_background);

		pinta(canvas);

        // The border is drawn after the subclass icon so the icon cannot cover it.
        if(m_selected)
            canvas.drawRect(m_Rectf,m_paint_gray_line);
        else
            canvas.drawRect(m_Rectf,m_paint_black_line);

	}

    public boolean TouchEvent(MotionEvent event) {
		PointF pt = new PointF(event.getX(), event.getY());
        boolean valueToReturn=false;

		// Any action inside the rect (down, move or up) is reported as handled, but only ACTION_UP
		// triggers the click. The coordinates come from getX and getY, which give the first
		// pointer.
		if (this.m_Rectf.contains(pt.x, pt.y)) {
            // the touch is inside this button
            valueToReturn=true;
			if (event.getAction() == MotionEvent.ACTION_UP) {
				buttonClicked(event);
			}
		}
	    return valueToReturn;
	}

	abstract void buttonClicked(MotionEvent event);

	abstract void pinta(Canvas canvas);
}
