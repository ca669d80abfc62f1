/*
 * Builds the bar of six mode buttons, lays them out on each draw and passes touches on to them.
 * The constructor creates each button with zero-size bounds and flags the one whose ID equals
 * selectedID; if none matches, no button is selected. pinta is the only place that gives the
 * buttons real bounds, computed from the canvas size, so touches hit nothing until it has run
 * once. The buttons read m_tnc and m_CurrentView from this bar, so setTNC and setCurrentView must
 * be called before a draw or click needs them.
 */
package com.alvoria.number.natural.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityBar implements NaturalInterface {
    /**
     * The parabola button casts this to ParabolaView when it is clicked while selected.
     */
    public View m_CurrentView;
	public Context m_context;
	/**
	 * Keyed by the decimal string of each button's m_ID and filled in the constructor alongside
	 * m_buttonList.
	 */
	Map<String,ButtonAbstract> m_buttonMap;
    List<ButtonAbstract> m_buttonList;
	int m_numberOfButtons;
	float m_w,m_h;
	public TouchNaturalCommon m_tnc;
	public ActivityBar(Context context,int selectedID) {
		m_context=context;
		m_buttonMap= new HashMap<String,ButtonAbstract>();
        m_buttonList = new ArrayList<ButtonAbstract>();

        ButtonUlam bUlam= new ButtonUlam(this,ULAM);
        if (selectedID==ULAM)
            bUlam.m_selected=true;
        ButtonParabola bParabola= new ButtonParabola(this,PARABOLA);
        if (selectedID==PARABOLA)
            bParabola.m_selected=true;
        ButtonNucli bNucli= new ButtonNucli(this,NUCLI);
        if (selectedID==NUCLI)
            bNucli.m_selected=true;
        ButtonPlaceValue bPlaceValue= new ButtonPlaceValue(this,PLACEVALUE);
         if (selectedID==PLACEVALUE)
             bPlaceValue.m_selected=true;

        ButtonModulo bModulo= new ButtonModulo(this,MODULO);
        if (selectedID==MODULO)
            bModulo.m_selected=true;
        ButtonEnterData bEnterData= new ButtonEnterData(this,ENTERDATA);
        if (selectedID==ENTERDATA)
            bEnterData.m_selected=true;

        m_buttonMap.put(Integer.toString(bUlam.m_ID), bUlam);
        m_buttonList.add(bUlam);
        m_buttonMap.put(Integer.toString(bParabola.m_ID),bParabola );
        m_buttonList.add(bParabola);
        m_buttonMap.put(Integer.toString(bNucli.m_ID), bNucli);
        m_buttonList.add(bNucli);
        m_buttonMap.put(Integer.toString(bPlaceValue.m_ID),bPlaceValue);
        m_buttonList.add(bPlaceValue);
        m_buttonMap.put(Integer.toString(bModulo.m_ID),bModulo);
        m_buttonList.add(bModulo);
        m_buttonMap.put(Integer.toString(bEnterData.m_ID),bEnterData);
        m_buttonList.add(bEnterData);
        // Fixed once construction ends; pinta divides the shorter canvas side by this count to
        // size each square button.
        m_numberOfButtons=m_buttonList.size();
	}
   public void setTNC(TouchNaturalCommon tnc){
m_tnc=tnc;
}
    public void pinta(Canvas canvas) {
        m_w=canvas.getWidth();
        m_h=canvas.getHeight();
        float yDimButtons;
        float xDimButtons,xInitRect,yInitRect,xStepButton,yStepButton;
        int xIncrementStep,yIncrementStep;
        // Buttons are squares sized from the shorter side. Landscape stacks them up the right edge
        // starting at the bottom; portrait lines them along the bottom starting at the left.
        if (m_w>m_h){
            // landscape mode
            xDimButtons=yDimButtons=m_h/m_numberOfButtons;
            xStepButton=0;
            yStepButton=yDimButtons;
            xInitRect=m_w-xDimButtons;
            yInitRect=m_h-yDimButtons;
            xIncrementStep=0;
            yIncrementStep=-1;
        }
        else {
            // portrait mode
            xDimButtons=xStepButton=m_w/m_numberOfButtons;
            yDimButtons=xDimButtons;
            yStepButton=0;
            xInitRect=0;
            yInitRect=m_h-yDimButtons;
            xIncrementStep=1;
            yIncrementStep=0;
        }

        for(ButtonAbstract ba:m_buttonList){
            // The slot index is m_ID itself, not the list position, so the bar fills without gaps
            // only when the IDs run from 0 to count-1. Example: on a 600x1000 portrait canvas with
            // six buttons the size is 100, and ID 2 gets x 200..300, y 900..1000. On a 1000x600
            // landscape canvas ID 2 gets x 900..1000, y 300..400.
            float xo=xInitRect+ba.m_ID*xStepButton*xIncrementStep;
            float yo=yInitRect+ba.m_ID*yStepButton*yIncrementStep;
            float x1=xo+xDimButtons;
            float y1=yo+yDimButtons;
           ba.setRect(xo,yo,x1,y1);
        }
        for(ButtonAbstract ba:m_buttonList){
            ba.buttonAbstractPinta(canvas);
        }
    }
	public boolean TouchEvent(MotionEvent event) {
        boolean valueToReturn=false;
        // Every button sees the event, with no early exit. The result is true if the point fell
        // inside any button's rect, whatever the action.
        for(ButtonAbstract bt:m_buttonList){
            if (bt.TouchEvent(event))
               valueToReturn=true;
        }
		return valueToReturn;
	}

    public void setCurrentView(View v) {
         m_CurrentView=v;
    }
}
