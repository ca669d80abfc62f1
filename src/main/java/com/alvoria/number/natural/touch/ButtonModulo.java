/*
 * Draws the modulo button as a framed square with inward-pointing triangles and two vertical bars.
 * It writes the remainder of the current number by the current modulo above a "Mod n" label.
 * Tapping it opens ModuloActivity. Both values are read from m_activityBar.m_tnc at draw time, so
 * the icon follows them on every redraw.
 */
package com.alvoria.number.natural.touch;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

public class ButtonModulo extends ButtonAbstract {
    Rect m_bounds;

    public ButtonModulo(ActivityBar parent, int ID) {
        this(parent, ID, 0, 0, 0, 0, false);
    }
    public ButtonModulo(ActivityBar parent, int ID, float xo, float yo, float x1, float y1, boolean selected) {
        super(parent, ID, xo, yo, x1, y1, selected);
        m_bounds=new Rect();
    }

    @Override
    void pinta(Canvas canvas) {
        float sizex = m_Rectf.right-m_Rectf.left;
        float sizexreduced = sizex*0.80f;
        float displace=(sizex-sizexreduced)/2;

        RectF innerRect = new RectF(m_Rectf.left+displace, m_Rectf.top+displace, m_Rectf.right-displace,
                m_Rectf.bottom-displace);
        canvas.drawRect(innerRect,m_paint_background_surface);
        canvas.drawRect(innerRect,m_paint_foreground_line);
        // two side triangles and two vertical lines
        float quarterinner=(innerRect.right-innerRect.left)/4;

        // Each triangle has its base on one side of the inner square, from one to three quarters
        // down. Its tip is a quarter of the width inward, at mid-height.
        Path pth=new Path();
        pth.moveTo(innerRect.left, innerRect.top+quarterinner);
        pth.lineTo(innerRect.left+quarterinner, innerRect.top+quarterinner*2);
        pth.lineTo(innerRect.left, innerRect.top+quarterinner*3);
        pth.close();
        canvas.drawPath(pth, m_paint_foreground_line);

        pth.moveTo(innerRect.right, innerRect.top+quarterinner);
        pth.lineTo(innerRect.right-quarterinner, innerRect.top+quarterinner*2);
        pth.lineTo(innerRect.right, innerRect.top+quarterinner*3);
        pth.close();
        canvas.drawPath(pth, m_paint_foreground_line);

        // The bars sit a quarter of the width in from each side, passing through the triangle tips
        // and spanning the full inner height.
        canvas.drawLine(innerRect.left+quarterinner,innerRect.top,innerRect.left+quarterinner
                ,innerRect.bottom,m_paint_foreground_line);
        canvas.drawLine(innerRect.right-quarterinner,innerRect.top,innerRect.right-quarterinner
                ,innerRect.bottom,m_paint_foreground_line);
        // innerText
        float originalhighlightSize=m_paint_highlight.getTextSize();
        int number=m_activityBar.m_tnc.getCurrentNumber();
        int modulo=m_activityBar.m_tnc.getCurrentModulo();
        // Java's % keeps the sign of the number, and a modulo of 0 throws ArithmeticException
        // here. Example: 17 with modulo 5 gives "2" and the label "Mod 5 ".
        int result=number%modulo;
        String textresult =  Integer.toString(result);
        String textmodulo = "Mod " + Integer.toString(modulo)+" ";
        // The result is drawn at twice the quarter width and centred on the button's middle. Its
        // baseline is 1.8 quarters below the inner top.
        m_paint_highlight.setTextSize(2*quarterinner);
        float halfscreen=m_Rectf.left+(m_Rectf.right-m_Rectf.left)/2;
        m_paint_highlight.getTextBounds(textresult, 0, textresult.length(), m_bounds);
        canvas.drawText(textresult,halfscreen-(m_bounds.right - m_bounds.left)/2,innerRect.top+1.8f*quarterinner,m_paint_highlight);

        float sizetext=m_paint_highlight.measureText(textmodulo);
        // A label wider than the inner square is shrunk in proportion. E.g. with an inner width of
        // 80, size 40 and a label measuring 120, the size is scaled by 2/3 to about 26.7.
        if(sizetext>sizexreduced)
        {
            float ratio=sizexreduced/sizetext;
            m_paint_highlight.setTextSize(m_paint_highlight.getTextSize()*ratio);
        }
        m_paint_highlight.getTextBounds(textmodulo, 0, textmodulo.length(), m_bounds);
        canvas.drawText(textmodulo, halfscreen - (m_bounds.right - m_bounds.left) / 2,
                innerRect.bottom-0.2f*(quarterinner), m_paint_highlight);
        // Both texts changed the size of the aliased paint, so the value saved before drawing is
        // restored.
        m_paint_highlight.setTextSize(originalhighlightSize);
    }

    @Override
    void buttonClicked(MotionEvent event) {
        Intent i=new Intent(m_activityBar.m_context, ModuloActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        m_activityBar.m_context.startActivity(i);    }
}
