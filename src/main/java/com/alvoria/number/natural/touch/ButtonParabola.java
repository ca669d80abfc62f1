/*
 * Draws the parabola button as a framed plot of n squared for n from -8 to 8, with dots along the
 * x axis and up the y axis. A tap on the unselected button opens ParabolaActivity. On the selected
 * button it zooms the ParabolaView held in m_activityBar.m_CurrentView in or out by 1.5, depending
 * on which half is touched.
 */
package com.alvoria.number.natural.touch;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

public class ButtonParabola extends ButtonAbstract {
    public ButtonParabola(ActivityBar parent, int ID) {
        this(parent, ID, 0, 0, 0, 0, false);
    }
    public ButtonParabola(ActivityBar parent, int ID, float xo, float yo, float x1, float y1, boolean selected) {
        super(parent, ID, xo, yo, x1, y1, selected);
    }

    @Override
    void pinta(Canvas canvas) {
        float sizex = m_Rectf.right-m_Rectf.left;
        float sizexreduced = sizex*0.80f;
        float displace=(sizex-sizexreduced)/2;

        // There are two insets: the frame uses 90% of the width, and the axes and points use 80%,
        // so the plot sits inside the frame.
        float sizexreduced2 = sizex*0.90f;
        float displace2=(sizex-sizexreduced2)/2;

        RectF innerRect = new RectF(m_Rectf.left+displace2, m_Rectf.top+displace2, m_Rectf.right-displace2,
                m_Rectf.bottom-displace2);
        canvas.drawRect(innerRect, m_paint_background_surface);
        canvas.drawRect(innerRect, m_paint_foreground_line);

        // lines of main axis
        // horizontal line representing x axis
        canvas.drawLine(m_Rectf.left+displace,m_Rectf.bottom-displace,
                    m_Rectf.right-displace,m_Rectf.bottom-displace,m_paint_foreground_line);
        // vertical line :origin of y axis
        canvas.drawLine((innerRect.right-innerRect.left)/2+innerRect.left,innerRect.top
                ,(innerRect.right-innerRect.left)/2+innerRect.left,innerRect.bottom
                ,m_paint_foreground_line);

        // lets draw a few points
        float r=(m_Rectf.right-m_Rectf.left)/40;
        // Seventeen horizontal steps and 64 vertical ones fit n from -8 to 8 and n squared up to
        // 64 into the 80% area. n = ±8 lands on the top inset edge, 8/17 of the plotted width from
        // the centre.
        float steph=(m_Rectf.right-m_Rectf.left-2*displace)/17;
        float stepv=(m_Rectf.bottom-m_Rectf.top-2*displace)/64;
        for(float n=-8;n<9;n++) {
            canvas.drawCircle(m_Rectf.left + (m_Rectf.right - m_Rectf.left) / 2 + n * steph, m_Rectf.bottom - displace,
                    r, m_paint_foreground_line);
            canvas.drawCircle(m_Rectf.left + (m_Rectf.right - m_Rectf.left) / 2 + n * steph,
                    m_Rectf.bottom - displace - n * n * stepv, r, m_paint_foreground_line);
        }
        // Seven dots up the y axis, at heights 0, 10 and so on up to 60 in units of stepv.
        for(float n=0;n<64;n+=10){
            canvas.drawCircle(m_Rectf.left+(m_Rectf.right-m_Rectf.left)/2,m_Rectf.bottom- displace-n*stepv,
                    r, m_paint_foreground_line);
        }

    }

    @Override
    void buttonClicked(MotionEvent event) {
        // The two halves split at the midline. RectF.contains excludes the bottom edge, so a touch
        // exactly on the midline zooms out only. Example: a scale of 1 becomes 1.5 after a top tap
        // and about 0.67 after two bottom taps. m_CurrentView must be a ParabolaView here, or the
        // cast throws.
        if(m_selected) {
            // we allow a scaling of the parabola!!!
           RectF upperHalf=new RectF(m_Rectf.left,m_Rectf.top,m_Rectf.right,
                    m_Rectf.top+(m_Rectf.bottom-m_Rectf.top)/2);
            RectF lowerHalf=new RectF(m_Rectf.left,m_Rectf.top+(m_Rectf.bottom-m_Rectf.top)/2,m_Rectf.right,m_Rectf.bottom);
            if(upperHalf.contains(event.getX(),event.getY()))
                ((ParabolaView)m_activityBar.m_CurrentView).m_scale*=1.5f;
            if(lowerHalf.contains(event.getX(),event.getY()))
                ((ParabolaView)m_activityBar.m_CurrentView).m_scale/=1.5f;
            ((ParabolaView)m_activityBar.m_CurrentView).invalidate();
        }
        else {
            Intent i=new Intent(m_activityBar.m_context, ParabolaActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            m_activityBar.m_context.startActivity(i);
        }
    }
}
