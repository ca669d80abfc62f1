/*
 * Draws the button as a large circle holding small circles set round a ring, one for each count
 * that getFactorsNumber returns for the current number. Tapping it opens NaturalTouchActivity.
 */
package com.alvoria.number.natural.touch;

import android.content.Intent;
import android.graphics.Canvas;
import android.view.MotionEvent;

public class ButtonNucli extends ButtonAbstract {
    float PI= 3.1415927f;
    public ButtonNucli(ActivityBar parent, int ID, float xo, float yo, float x1, float y1, boolean selected) {
        super(parent, ID, xo, yo, x1, y1, selected);
    }

    public ButtonNucli(ActivityBar parent, int ID) {
        this(parent, ID, 0, 0, 0, 0, false);
    }

    @Override
    void pinta(Canvas canvas) {
        canvas.drawCircle(m_Rectf.left+(m_Rectf.right-m_Rectf.left)/2,m_Rectf.top+(m_Rectf.bottom-m_Rectf.top)/2,(m_Rectf.right-m_Rectf.left)/2-2,m_paint_background_surface);
        canvas.drawCircle(m_Rectf.left+(m_Rectf.right-m_Rectf.left)/2,m_Rectf.top+(m_Rectf.bottom-m_Rectf.top)/2,(m_Rectf.right-m_Rectf.left)/2-2,m_paint_foreground_line);
        int currnum= m_activityBar.m_tnc.getCurrentNumber();
        int parts=m_activityBar.m_tnc.getPrimesStoreSystem().getFactorsNumber(currnum);

        // The small circles sit on a ring whose radius is a quarter of the width. Each is drawn at
        // 0.8 of reducedRadius, which is 0.8 of the ring radius unless a circle's share of the
        // ring is shorter than its diameter. E.g. with width 100 and ring radius 25, 3 parts keep
        // a drawn radius of 16, while 8 parts give an arc of 19.6 and a radius of about 7.9.
        float initialRadius=(m_Rectf.right-m_Rectf.left)/4;
        float reducedRadius=initialRadius*0.80f;

        float cntx=m_Rectf.left+(m_Rectf.right-m_Rectf.left)/2;
        float cnty=m_Rectf.top+(m_Rectf.bottom-m_Rectf.top)/2;

        float angle;
        // A count of 0 or below draws nothing inside. A count of 1 draws one centred circle of
        // reducedRadius, a fifth of the width.
        if(parts>1){
            float circunference=2*initialRadius*PI;
            float segment=circunference/parts;
            float angularSegment=2*PI/parts;
            if(segment<initialRadius*2)
                reducedRadius=segment/2;
            // Angle 0 is straight above the centre. Growing angles move clockwise, since x uses
            // sin and y subtracts cos.
            for(angle=0;angle<=2*PI;angle+=angularSegment){
                canvas.drawCircle((float)Math.sin(angle)*initialRadius+cntx,cnty-(float)Math.cos(angle)*initialRadius,reducedRadius*0.8f,m_paint_foreground_line);
            }
        }else{
            // case of parts=0, or 1
            if(parts>0) // only do something if there is something to draw
                canvas.drawCircle(cntx,cnty,reducedRadius,m_paint_foreground_line);
        }
    }

    @Override
    void buttonClicked(MotionEvent event) {
        Intent i=new Intent(m_activityBar.m_context, NaturalTouchActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        m_activityBar.m_context.startActivity(i);
    }
}
