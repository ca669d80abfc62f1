/*
 * Draws the data-entry button as a small form: an inset square holding three stacked boxes, with
 * the current number shown in the top box. Tapping it opens EnterDataActivity. The number is read
 * from m_activityBar.m_tnc, so setTNC must have been called before the first draw.
 */
package com.alvoria.number.natural.touch;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

public class ButtonEnterData extends ButtonAbstract {
    /**
     * This rect and m_bounds are reused for the three boxes and for the text bounds on every draw,
     * so no new objects are allocated.
     */
    RectF m_rectDraw;
    Rect m_bounds;

    public ButtonEnterData(ActivityBar parent, int ID) {
        this(parent, ID, 0, 0, 0, 0, false);
    }
    public ButtonEnterData(ActivityBar parent, int ID, float xo, float yo, float x1, float y1, boolean selected) {
        super(parent, ID, xo, yo, x1, y1, selected);
        m_rectDraw=new RectF();
        m_bounds=new Rect();
    }

    @Override
    void pinta(Canvas canvas) {
        float sizex = m_Rectf.right-m_Rectf.left;
        float sizexreduced = sizex*0.80f;
        // The margins are derived from the width and applied to all four sides. E.g. a width of
        // 120 gives an inset of 12 and a step of 16. The top box then spans top+20 to top+52, and
        // the number is drawn at size 32.
        float displace=(sizex-sizexreduced)/2;

        RectF innerRect = new RectF(m_Rectf.left+displace, m_Rectf.top+displace, m_Rectf.right-displace,
                m_Rectf.bottom-displace);
        canvas.drawRect(innerRect,m_paint_background_surface);
        canvas.drawRect(innerRect,m_paint_foreground_line);
        float step=sizexreduced/6;
        // upper box showing the current number
       m_rectDraw.set(m_Rectf.left+displace+step/2,m_Rectf.top+displace+step/2,m_Rectf.right-displace-step/2,
                    m_Rectf.top+displace+2.5f*step);
        canvas.drawRect(m_rectDraw, m_paint_foreground_line);
        String innerText = Integer.toString(m_activityBar.m_tnc.getCurrentNumber());
        float oldSize=m_paint_highlight.getTextSize();
        m_paint_highlight.setTextSize(step*2);
        m_paint_highlight.getTextBounds(innerText, 0, innerText.length(), m_bounds);
        // Right-aligns the text in the box by subtracting its bounds width. The baseline sits 2px
        // above the box bottom.
        canvas.drawText(innerText,m_rectDraw.right- (m_bounds.right - m_bounds.left),m_rectDraw.bottom-2,m_paint_highlight);
        // middle box
        m_rectDraw.set(m_Rectf.left+displace+step/2,m_Rectf.top+displace+3.2f*step,m_Rectf.right-displace-step/2,
               m_Rectf.top+displace+4.2f*step);
        canvas.drawRect(m_rectDraw, m_paint_foreground_line);
        // lower box
        m_rectDraw.set(m_Rectf.left+displace+step/2,m_Rectf.top+displace+4.5f*step,m_Rectf.right-displace-step/2,
                m_Rectf.top+displace+5.5f*step);
        canvas.drawRect(m_rectDraw, m_paint_foreground_line);

        // Puts the original text size back on the aliased white or black paint, so later uses of
        // that paint are unaffected.
        m_paint_highlight.setTextSize(oldSize);
    }

    @Override
    void buttonClicked(MotionEvent event) {
        Intent i=new Intent(m_activityBar.m_context, EnterDataActivity.class);
        // The flag lets startActivity work even when m_context is not an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        m_activityBar.m_context.startActivity(i);
    }
}
