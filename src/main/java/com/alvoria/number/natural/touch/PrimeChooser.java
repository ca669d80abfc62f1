/*
 * Shows a sliding window of six consecutive primes in a strip along the top edge in portrait or
 * the left edge in landscape, and turns gestures on it into window moves or drag-outs. The window
 * start m_primeChooserPos is shared through TouchNaturalCommon, so setTNC must run before
 * initPrimes or pinta, and setView before toca. Touch handling runs a small state machine
 * (NOTHING, DRAGGING, DRAGOUT): dragging along the strip steps the window, pulling a circle off
 * the strip hands a copy to the NaturalTouchView, and dropping a view or nucleus prime back onto
 * the strip removes it and jumps the window to it.
 */
package com.alvoria.number.natural.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

import java.util.List;

public class PrimeChooser implements NaturalInterface {
	private int m_primeChooserPos;
	private final int MOVINGINNEROBJPRIME = 4;
	TouchNaturalCommon m_tnc;
	RectF m_rectF = new RectF();
	Context m_context;
	float m_w;
	float m_h;
	private boolean m_isPortrait;
	Paint m_paint_bg;
	Paint m_paint_fg;
	PrimesStoreSystem m_primeStore;
	ObjectPrime [] m_objPrimeArray;
	Rect m_bounds;
	NaturalTouchView m_view;
	float m_primeChooserStep;
    /**
     * Sub-step offset of the finger along the strip, used to slide the circles until the drag
     * passes one full step.
     */
    float m_minidrag;
    ObjectPrime m_opDragout;
    int m_state;
    static final int NOTHING = 0; 
    static final int DRAGGING = 1;
    static final int DRAGOUT = 2;
    float m_mouseOriginx;
    float m_mouseOriginy;
	public PrimeChooser(Context context){
        m_context = context;        
        m_w = 0;
        m_h = 0;
        MaskFilter mf = new EmbossMaskFilter(new float[] {1, 1, 0.5f}, 0.8f, 15, 2);

        m_paint_bg = new Paint();
        m_paint_bg.setAntiAlias(true);
        m_paint_bg.setDither(true);
        m_paint_bg.setMaskFilter(mf);
        m_paint_bg.setColor(0xfffefefe);
        m_paint_bg.setStyle(Paint.Style.FILL);
        m_paint_fg = new Paint();
        m_paint_fg.setAntiAlias(true);
        m_paint_fg.setDither(true);
        m_paint_fg.setMaskFilter(mf);
        m_paint_fg.setColor(Color.BLACK);
        m_paint_fg.setStyle(Paint.Style.FILL);
        m_objPrimeArray = new ObjectPrime[6];
        m_bounds = new Rect();
        m_state = NOTHING;
        m_isPortrait = true;
    }
    void setTNC(TouchNaturalCommon tnc){
		Log.i("Set TNC", tnc.toString());
    	m_tnc = tnc;
        m_primeStore = m_tnc.getPrimesStoreSystem();
        Log.i("m_primeStore",m_primeStore.toString());
        m_primeChooserPos = m_tnc.getPrimeChooserPos();
    }
    /**
     * Fills slots 0 to 5 from store positions pos to pos+5; positions at or beyond LASTPRIMEPOS
     * are skipped, so those slots keep whatever they held before. Centres and radii start at zero
     * and are set by pinta.
     */
    void initPrimes(){
    	for (int n = m_primeChooserPos ; n < (m_primeChooserPos+6); n++){
    		if (n < LASTPRIMEPOS){
    			PrimeNumber primetowrite = m_primeStore.getPrimeByPos(n);
    			ObjectPrime newObjectPrime = new ObjectPrime(primetowrite,0,0,0);
    			m_objPrimeArray[n-m_primeChooserPos] = newObjectPrime;
    		}
    	}
    }
    void setView(NaturalTouchView ntv){
    	m_view = ntv;
    }
    public void pinta (Canvas canvas){
        m_w = canvas.getWidth();
        m_h = canvas.getHeight();

		float length;
        // The strip is one sixth of the shorter side deep. For a 600-wide portrait canvas each
        // step is 100, circles sit at x = 50, 150, ..., 550 and y = 50, with radius 600/14, about
        // 42.9.
        if (m_h > m_w){
        	m_rectF.set(0,0,m_w,m_w/6);
        	m_isPortrait = true;
        	length = m_w;
        } else {
        	m_rectF.set(0,0,m_h/6,m_h);
        	m_isPortrait = false;
        	length = m_h;
        }
		m_paint_bg.setARGB(250, 250, 250, 250);
        canvas.drawRect(m_rectF,m_paint_bg);
        // dibuixa
	    m_primeChooserPos = m_tnc.getPrimeChooserPos();
	    m_primeChooserStep = length/6;
        float pchstHalf = m_primeChooserStep/2;
        float pradius = length/14;

        // 6 chooser objectes


        for (int n = 0 ; n < 6 ; n++){
        	float pcenterx ;
        	float pcentery ;
        	if (m_isPortrait){
        		pcenterx = (n * m_primeChooserStep) + pchstHalf - m_minidrag;
        		pcentery = m_w/12;
        	} else {
        		pcenterx = pchstHalf;
        		// In landscape the first prime sits at the bottom and later ones go upward, so
        		// m_minidrag is added instead of subtracted.
        		pcentery = m_h-pchstHalf-(n * m_primeChooserStep) + m_minidrag;
        	}
        	ObjectPrime mpo = m_objPrimeArray[n];
        	if (mpo != null ){
	        	mpo.setNewCenter(pcenterx, pcentery);
	        	mpo.setRadius(pradius);
	        	mpo.pinta(canvas,true);
        	}
        }

    }
    /**
     * true moves the window one prime forward, capped at LASTPRIMEPOS - 6 (3066), the last window
     * of six stored primes; false moves it back, but not below 0.
     */
    void step (boolean n){
    	if (n) {
    		if (m_primeChooserPos < LASTPRIMEPOS - 6){
    			m_primeChooserPos++;
    			m_tnc.setPrimeChooserPos(m_primeChooserPos);
    			initPrimes();
    		}
    	} else {
    		if (m_primeChooserPos >0){
    			m_primeChooserPos--;
    			m_tnc.setPrimeChooserPos(m_primeChooserPos);
    			initPrimes();
    		}
    	}
    }
    public void toca (MotionEvent event){
		float mx = event.getX();
		float my = event.getY();

		// A press inside the strip starts a drag; if it also falls within a circle's radius, that
		// circle becomes the drag-out candidate.
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			if (m_rectF.contains(mx,my)){
				m_state = DRAGGING;
				m_mouseOriginx = mx;
				m_mouseOriginy = my;
				for (int n=0; n<6; n++){
					float distancia = (float) Math.sqrt(Math.pow(mx-m_objPrimeArray[n].getCx(),2)+Math.pow(my-m_objPrimeArray[n].getCy(),2));
					if (distancia< m_objPrimeArray[n].getRadius()){
						m_state = DRAGOUT;
						m_opDragout = m_objPrimeArray[n];
					}
				}
			}
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE){
			if (m_rectF.contains(mx,my) && (m_state == DRAGGING || m_state == DRAGOUT)){
				float dist;
				if (m_isPortrait){
					// Moving the finger left in portrait, or down in landscape, gives a positive
					// distance, which steps the window forward.
					dist = (-mx + m_mouseOriginx);
					m_minidrag = dist;
				} else {
					dist = (+my - m_mouseOriginy);
					m_minidrag = dist;
				}
				// Passing one step resets the offset and re-anchors the origin at the finger. With
				// a step of 100, moving from x=300 to x=190 gives 110 and advances the window by
				// one prime.
				if (Math.abs(dist)>m_primeChooserStep){					
					m_minidrag = 0;
					m_mouseOriginx = mx;
					m_mouseOriginy = my;
					if (dist>0){
						step(true);
					} else {
						step(false);
					}
				}
				m_view.invalidate((int) m_rectF.left, (int) m_rectF.top, (int) m_rectF.right, (int) m_rectF.bottom);
			} else if (m_state == DRAGOUT){
				ObjectPrime nouOP = m_opDragout.copia();
				nouOP.setNewCenter(mx, my);
				m_view.m_ObjPrimeListView.add(nouOP);
				m_view.invalidate();
				m_state = NOTHING;
				m_view.m_state = MOVINGINNEROBJPRIME;
				m_view.m_selectedObjPrime = nouOP;
			
			}
		}
		if (event.getAction() == MotionEvent.ACTION_UP){
			// Runs only when this chooser has no drag of its own in progress, for example after a
			// drag-out has been handed to the view.
			if (m_rectF.contains(mx,my) && m_state == NOTHING){
				List<ObjectPrime> lop = m_view.m_ObjPrimeListView;
				for (ObjectPrime op :lop){
					if (m_rectF.contains(op.getCx(),op.getCy())){
						// The loop stops right after remove, so the for-each iterator is never
						// advanced over a modified list. The ID minus one gives the store index,
						// so the window starts at the dropped prime.
						lop.remove(op);
						m_primeChooserPos = op.m_PN.getM_ID()-1;
						m_tnc.setPrimeChooserPos(m_primeChooserPos);
						initPrimes();
						m_view.invalidate((int) m_rectF.left, (int) m_rectF.top, (int) m_rectF.right, (int) m_rectF.bottom);
						break;
					}
				}
				//comprovar si és dins un nucli
				List<ObjectPrime> opln = m_view.m_naturalNucli.getObjectPrimeList();
				boolean nuclialarm = false;
				ObjectPrime opr = null;
				for (ObjectPrime op :opln){
					if (m_rectF.contains(op.getCx(),op.getCy())){
						opr = op;
						opln.remove(op);
						m_primeChooserPos = op.m_PN.getM_ID()-1;
						m_tnc.setPrimeChooserPos(m_primeChooserPos);
						initPrimes();
						m_view.invalidate((int) m_rectF.left, (int) m_rectF.top, (int) m_rectF.right, (int) m_rectF.bottom);
						nuclialarm = true;
						break;
					}
				}
				if (nuclialarm && opr != null){
					// The product of the primes still in the nucleus is reported as the quotient.
					// For a nucleus of 12 holding 2, 2 and 3, dropping the 3 leaves 2 and 2 and
					// shows "12 / 3 = 4".
					int result = 1;
					for (ObjectPrime opitem:opln){
						result = result * opitem.m_PN.getM_n();
					}
					String toPrintToast = Integer.toString(m_view.m_naturalNucli.m_currentnumber) + " / " + Integer.toString(opr.m_PN.getM_n()) + " = " + Integer.toString(result);
					m_view.printToast(toPrintToast);
				}
			}
			m_state = NOTHING;
		}

    }

}
