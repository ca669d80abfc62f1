/*
 * Draws the numbers 1 to LASTPRIME as an Ulam square spiral, one cell per number, and fills each
 * prime's cell with the colour it has in the shared primes store. The user can drag, pinch-zoom
 * and tap to pick a number. getPosPoint maps a number to integer grid coordinates, and onDraw
 * turns those into screen rectangles through m_displacementx/y and m_scale. onTouchEvent changes
 * the same fields; when a drag or tap ends, it snaps to the cell under the screen centre through
 * getIntByPos and writes that number to the shared TouchNaturalCommon. The action bar sees every
 * touch first and is painted over the grid.
 */
package com.alvoria.number.natural.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class UlamView extends View implements NaturalInterface {
                PrimesStoreSystem m_pss;

                Paint m_primeCircle;
                Paint m_primeColor;
                Paint m_paint_white;
                Paint m_primeBorder;
                Paint m_paint_char;
                Rect m_bounds;

                /**
                 * Side of one cell in unscaled pixels: grid coordinates times this give world
                 * offsets, and m_scale turns those into screen pixels.
                 */
                final float m_sizeSQUARE=20;

                float m_w,m_h;
                ActivityBar m_ActBar;

                public float m_scale;
                /**
                 * Offset of the grid origin from the view centre in unscaled pixels; setting it to
                 * minus a cell's grid point times m_sizeSQUARE puts that cell in the middle of the
                 * view.
                 */
                float m_displacementx;
                float m_displacementy;
                /**
                 * Pointer position at the previous event of a drag, so each move adds only the
                 * change since then.
                 */
                float m_mousex,m_mousey;
                /**
                 * Becomes true once any move in the current drag changes position; at ACTION_UP
                 * this tells a drag from a tap.
                 */
                boolean m_moved;
                /**
                 * Finger distance when the pinch began and at the latest two-finger move; their
                 * ratio becomes the zoom factor.
                 */
                float m_dist0, m_dist1;

                TouchNaturalCommon m_tnc;

                final int NOTHING=0;
                final int DRAGGING=1;
                final int ZOOMING=2;

                /**
                 * Holds NOTHING, DRAGGING or ZOOMING and decides which touch actions are acted on.
                 */
                int m_state;

                Context m_context;

                public UlamView(Context context) {
                            super(context);
                       
                            m_context = context;
                            m_scale=1;
                            m_state = NOTHING;

                            m_bounds = new Rect();
                            // The action bar must exist before setTNC runs, because setTNC hands
                            // the bar the shared state and this view.
                            m_ActBar = new ActivityBar(m_context, ULAM);

                            setTNC((TouchNaturalCommon) m_context.getApplicationContext());

                            MaskFilter mf = new EmbossMaskFilter(new float[] { 1, 1, 0.5f }, .8f, 15,2);

                            m_paint_white = new Paint();
                            m_paint_white.setAntiAlias(true);
                            m_paint_white.setDither(true);
                            m_paint_white.setColor(0xFFFFFFFF);
                            m_paint_white.setStyle(Paint.Style.FILL);
                            m_paint_white.setMaskFilter(mf);
                            m_paint_white.setTextSize(20);

                            m_primeBorder = new Paint();
                            m_primeBorder.setAntiAlias(true);
                            m_primeBorder.setDither(true);
                            m_primeBorder.setColor(0xFF000000);
                            m_primeBorder.setStyle(Paint.Style.STROKE);
                            m_primeBorder.setStrokeWidth(0);
                            m_primeBorder.setTextSize(20);

                            m_paint_char = new Paint();
                            m_paint_char.setAntiAlias(true);
                            m_paint_char.setDither(true);
                            m_paint_char.setColor(0xFF000000);
                            m_paint_char.setStyle(Paint.Style.FILL);
                            m_paint_char.setTextSize(20);

                            m_primeColor = new Paint();
                            m_primeColor.setAntiAlias(true);
                            m_primeColor.setDither(true);
                            m_primeColor.setColor(0xFF888888);
                            m_primeColor.setStyle(Paint.Style.FILL);
                            m_primeColor.setMaskFilter(mf);
                            m_primeColor.setTextSize(20);

                            m_primeCircle = new Paint();
                            m_primeCircle.setAntiAlias(true);
                            m_primeCircle.setDither(true);
                            m_primeCircle.setColor(0x55000000);
                            m_primeCircle.setStyle(Paint.Style.STROKE);
                            m_primeCircle.setStrokeWidth(10);
                       
                            // Safe to read here because setTNC has already stored m_tnc.
                            m_pss = m_tnc.getPrimesStoreSystem();
                            
                            int cnum = m_tnc.getCurrentNumber();
                            // The spiral is drawn only up to LASTPRIME, so a larger starting
                            // number is clamped and written back to the shared state.
                            if (cnum > LASTPRIME){
                            	cnum = LASTPRIME;
                            	m_tnc.setCurrentNumber(cnum);
                            }

                        	// Offset is minus the cell's grid point, so the current number starts
                        	// in the centre of the view.
                        	Point initPoint = getPosPoint(cnum);
                        	m_displacementx=-initPoint.x*m_sizeSQUARE;
                        	m_displacementy=-initPoint.y*m_sizeSQUARE;
            }
                
                /**
                 * Stores the shared application state and passes it, together with this view, to
                 * the action bar.
                 */
                public void setTNC(TouchNaturalCommon tnc)
                {
                	m_tnc = tnc;
                	m_ActBar.setTNC(m_tnc);
                	m_ActBar.setCurrentView(this);
                }
                
                /**
                 * Rounds the negated offset to the nearest grid cell, then searches 1..LASTPRIME
                 * in order for the number placed there; if the centre lies outside the spiral the
                 * result stays 1. Example: offsets (-20, 0) give cell (1,0), which is number 2.
                 */
                public int getIntByPos(){
                        //returns the number in middle of the screen

                	int intToReturn = 1;
                        int xPosPoint = Math.round(-m_displacementx/m_sizeSQUARE);
                        int yPosPoint = Math.round(-m_displacementy/m_sizeSQUARE);
                        for (int n=1;n<=LASTPRIME;n++){
                        	if (getPosPoint(n).equals(xPosPoint, yPosPoint)){
                        		intToReturn = n;
                        		break;
                        	}
                        }
                        return intToReturn;
                }

                /**
                 * Returns n's cell on a square spiral with 1 at (0,0) and y growing downward as on
                 * screen; numbers above LASTPRIME also get (0,0).
                 */
                public Point getPosPoint(int n){
                	Point pointToReturn = new Point(0,0);
                    int levelSquare,onionLayer,onionFaceCapacity,maxOnionNumber,distanceFromMON,face;
                    Point maxOnionPosition;
                    if (n==1){
                        return pointToReturn;
                    }
                    if (n <= LASTPRIME){
                            // Each ring ends at L*L for an odd side L, so the smallest odd L with
                            // L*L >= n picks the ring. Its last number sits at corner (layer,
                            // layer), and each side holds L-1 numbers counted back from that
                            // corner. Example: n=7 gives L=3, layer 1, side 2, corner 9 at (1,1),
                            // distance 2, face 1, point (-1,1).
                            levelSquare = (int) Math.ceil(Math.sqrt(n));
                            if (levelSquare%2 == 0)
                                    levelSquare++;
                            onionLayer=(levelSquare-1)/2;
                            onionFaceCapacity=levelSquare-1;
                            maxOnionNumber=levelSquare*levelSquare;
                            maxOnionPosition = new Point(onionLayer,onionLayer);
                        	distanceFromMON = maxOnionNumber - n;
                        	// A ring's first number is (L-2)^2+1, so distance is at most 4(L-1)-1
                        	// and face is 0 to 3. Face 0 walks left along the bottom row, 1 up the
                        	// left column, 2 right along the top row and 3 down the right column;
                        	// n=2 gives distance 7, face 3, point (1,0).
                        	face=distanceFromMON/onionFaceCapacity;

                    	switch(face){
	                    	case 0:
	                    		pointToReturn = new Point(maxOnionPosition.x - distanceFromMON,maxOnionPosition.y);
	                    		break;
	                    	case 1:
	                    		pointToReturn = new Point(maxOnionPosition.x - onionFaceCapacity,maxOnionPosition.y - (distanceFromMON - onionFaceCapacity));
	                    		break;
	                    	case 2:
	                    		pointToReturn = new Point(-maxOnionPosition.x + (distanceFromMON - onionFaceCapacity*2),-maxOnionPosition.y);
	                    		break;
	                    	case 3:
	                    		pointToReturn = new Point(maxOnionPosition.x,maxOnionPosition.y - onionFaceCapacity + (distanceFromMON - onionFaceCapacity*3));
	                    		break;
                        }
                    }

                    return pointToReturn;
            }

                @Override
                protected void onDraw(Canvas canvas) {
                        super.onDraw(canvas);

                        String txtnum;

                        // Kept in fields because a tap in onTouchEvent uses the last drawn size to
                        // find the centre.
                        m_w = canvas.getWidth();
                        m_h = canvas.getHeight();

                        canvas.drawRect(0, 0, m_w,m_h, m_paint_white);

                        float centerx = m_w/2;
                        float centery = m_h/2;
                        float left,right,top,bottom;

                        PrimeNumber op;
                        float maxlletra;                        
                        float midatext;

                        canvas.save();

                        for (int n = 1; n <= LASTPRIME; n++) {
                        	
                        	Point pt = getPosPoint(n);

                                // A cell's screen centre is the view centre plus (offset +
                                // grid*m_sizeSQUARE)*m_scale, and the ±1 insets every edge so
                                // neighbours keep a gap. Example: a 480-wide view at scale 1 and
                                // offset 0 puts cell (1,0) from left 251 to right 269.
                                left = m_displacementx*m_scale+1 + centerx - m_sizeSQUARE*m_scale/2 + pt.x*m_sizeSQUARE*m_scale;
                                top = m_displacementy*m_scale+1 + centery - m_sizeSQUARE*m_scale/2 + pt.y*m_sizeSQUARE*m_scale;
                                right = m_displacementx*m_scale-1 + centerx + m_sizeSQUARE*m_scale/2 + pt.x*m_sizeSQUARE*m_scale;
                                bottom = m_displacementy*m_scale-1 + centery + m_sizeSQUARE*m_scale/2 + pt.y*m_sizeSQUARE*m_scale;
                                
                                // Only cells that overlap the view are drawn.
                                if(bottom  >0  && top < m_h && right > 0 && left < m_w){
                                        // The prime map is keyed by the decimal string, so one
                                        // string serves both for lookup and as the label.
                                        txtnum = Integer.toString(n);
                                        //Colores de primo----------------------
                                        if (m_pss.m_primeMap.containsKey(txtnum)){
                                                //Prime so should be painted a color
                                                op=m_pss.m_primeMap.get(txtnum);
                                                // The prime's stored RGB replaces the paint colour
                                                // at full opacity before filling.
                                                m_primeColor.setARGB(255,op.getM_color().getR(),op.getM_color().getG(),op.getM_color().getB());
                                                // Below 5 px wide, primes are drawn 2 px larger on
                                                // each side so they stay visible once labels and
                                                // borders are dropped.
                                                if (right-left<5){
                                                        canvas.drawRect(left-2, top-2,right+2,bottom+2, m_primeColor);
                                                } else {
                                                        canvas.drawRect(left, top,right,bottom, m_primeColor);
                                                }
                                                //Si es primo, pinto el cuadrado

                                        }
                                        // Text starts at the cell's side length, and a label wider
                                        // than the cell is rescaled to about
                                        // (m_sizeSQUARE-2)*m_scale wide. Example: at scale 1, a 30
                                        // px-wide label shrinks from size 20 to 20*18/30 = 12.
                                        maxlletra = m_sizeSQUARE*m_scale;
                                        m_paint_char.setTextSize(maxlletra);
                                        midatext = m_paint_char.measureText(txtnum);
                                        if (midatext > m_sizeSQUARE*m_scale) {
                                                maxlletra *= (m_sizeSQUARE-2)*m_scale/midatext;
                                                m_paint_char.setTextSize(maxlletra);
                                        }
                                        // The label's bounds give the offsets that centre it in
                                        // the cell.
                                        m_paint_char.getTextBounds(txtnum, 0, txtnum.length(), m_bounds);
                                        //-Colores de primo----------------------
                                        if (right-left>10){ //siempre que mida mas de 10 pixels
                                                // Borders are skipped on cells 10 px or narrower,
                                                // where they would cover the cell.
                                                canvas.drawRect(left, top,right,bottom, m_primeBorder);
                                        }
                                        if (right-left>5){ //siempre que mida mas de 5 pixels
                                                canvas.drawText(txtnum, left+(right-left)/2 - (m_bounds.right-m_bounds.left)/2,top+(bottom-top)/2 + (m_bounds.bottom-m_bounds.top)/2, m_paint_char);
                                        }
                                }
                        }
                        // grande mark
                        canvas.drawCircle(centerx, centery, m_sizeSQUARE*1.4f*m_scale/2, m_primeCircle);

                        // Painted after the grid so the action bar stays on top.
                        m_ActBar.pinta(canvas);
                        
                        // Pairs with the save made before the loop.
                        canvas.restore();
                }

                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                  }

                @Override
                public boolean onTouchEvent(MotionEvent event) {

                        float mx,my,mx1,my1,displacementx,displacementy;
                        float centerx,centery;
                        final int pointerCount = event.getPointerCount();
                        mx = event.getX(0);
                        my = event.getY(0);

                        // Drags and zooms run only when the action bar does not take the event.
                        if (!m_ActBar.TouchEvent(event)) {
                                if (pointerCount==1) {
                                        //updating displacement
                                        if ((event.getAction() == MotionEvent.ACTION_DOWN) && (m_state==NOTHING)) {
                                                // A drag can start only from idle, so a down that
                                                // arrives during a zoom does not restart it.
                                                m_state=DRAGGING;
                                                m_mousex = mx;
                                                m_mousey = my;
                                                m_moved = false;
                                        }
                                        if ((event.getAction() == MotionEvent.ACTION_MOVE) && (m_state==DRAGGING)) {
                                                displacementx=mx-m_mousex;
                                                displacementy=my-m_mousey;
                                                m_moved |= (displacementx != 0) || (displacementy != 0);
                                                // Dividing by m_scale turns screen pixels into
                                                // unscaled offset units: at scale 2, a 40 px drag
                                                // moves the grid 20 units, one cell.
                                                m_displacementx += displacementx/m_scale;
                                                m_displacementy += displacementy/m_scale;

                                                m_mousex=mx;
                                                m_mousey=my;
                                        }
                                        if ((event.getAction() == MotionEvent.ACTION_UP) && (m_state==DRAGGING)){
                                                // -- Numbering aplication
                                                m_state=NOTHING;
                                                // Only a touch that did not move is a tap; the
                                                // touched cell is then pulled to the centre.
                                                if (!m_moved) { //single touch
                                                        // Moves the touched point to the centre: in a
                                                        // 480-wide view at scale 1, a tap at x=280 adds -40,
                                                        // two cells.
                                                        centerx = m_w/2;
                                                        centery = m_h/2;
                                                        m_displacementx += (centerx-mx)/m_scale;
                                                        m_displacementy += (centery-my)/m_scale;
                                                }
                                                // Every drag or tap ends by snapping. The centre
                                                // number is stored, clamped by setCurrentNumber, and
                                                // the offset is set exactly to its cell.
                                                int newNumber = getIntByPos(); //Go for the new number at the middle
                                                m_tnc.setCurrentNumber(newNumber);
                                                
                                                Point pt = getPosPoint(newNumber);
                                            	m_displacementx=-pt.x *m_sizeSQUARE;
                                            	m_displacementy=-pt.y*m_sizeSQUARE;
                                                		
                                                invalidate();
                                                // -- Numbering aplication
                                        }
                                        // The zoom is applied only when the last finger lifts
                                        // while zooming: fingers that moved from 100 px to 200 px
                                        // apart double m_scale. This path does not snap.
                                        if ((event.getAction() == MotionEvent.ACTION_UP) && (m_state==ZOOMING)) {m_state=NOTHING;
                                                m_scale = m_scale*(m_dist1/m_dist0);
                                                 invalidate();
                                         }
                                }
                                // The first two-finger move from idle or dragging records the
                                // start distance and switches to zooming, and later moves update
                                // only the current distance; nothing is redrawn until the lift.
                                if (pointerCount==2) {
                                        mx1=event.getX(1);
                                        my1=event.getY(1);
                                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                                                if ((m_state==DRAGGING) || (m_state==NOTHING)) {
                                                        m_state=ZOOMING;
                                                        m_dist0=(float)Math.sqrt(Math.pow(mx1-mx,2)+Math.pow(my1-my,2));
                                                }
                                                m_dist1=(float)Math.sqrt(Math.pow(mx1-mx,2)+Math.pow(my1-my,2));
                                        }
                                }
                        }
                        // Every event is reported as handled, so the view keeps getting the rest
                        // of the gesture.
                        return true;
                }
}
