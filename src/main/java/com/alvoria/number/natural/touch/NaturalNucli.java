/*
 * Draws and drives one circular number dial: the view's current number is shown large in the
 * centre, its prime factors appear as draggable ObjectPrime circles inside it, and three
 * concentric rings change the number by 1, 10 or 100 for each 30-degree twist. setNaturalNucli
 * must run first to store the view and create the paints. pinta must run before touches are
 * handled, because it computes the m_graphic_* centre and radius that every hit test and
 * auditObjPrime read. touchEvent sends a press either to dragging a factor or to turning a ring.
 * Ring steps go through increaseGlobal, which rebuilds the factor objects. Releasing a dragged
 * factor calls auditObjPrime, which moves factors between this nucleus and the view's loose list
 * and sets the number to their product.
 */
package com.alvoria.number.natural.touch;

import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class NaturalNucli {
	Paint m_paint_bigchar;
	Paint m_paint_bigchar_b;
	Paint m_paint_bigchar_volume;
	Paint m_paint_thin;
	Paint m_paint_black_line;
	Paint m_paint_fat;
	Paint m_paint_touch;
	Paint m_paint_background;
	
	private List<ObjectPrime> m_ObjPrimeListNucli;
	/**
	 * Offset from the touch point to the grabbed object's centre, filled on ACTION_DOWN and added
	 * to each later move point so the object keeps that grab offset.
	 */
	private PointF m_mouseDist; // Temporal Point
	
	/**
	 * Centre after the cell offset but before the drawing displacement; see setNaturalNucli.
	 */
	private float m_cx;
	private float m_cy;
	float m_r;
	NaturalTouchView m_ntv;
	ObjectPrime m_selectedObjPrime;
	/**
	 * Drawing offset added to m_cx/m_cy in pinta, so hit tests and the audit also work on the
	 * displaced centre.
	 */
	float m_displacex;
	float m_displacey;
	
	//Descomposicion variables
	
	private final int NOTHING = 0;
	/**
	 * Ring-drag states. State 0 is the outer ring (0.7 to 1.15 of the radius, steps of 1), state 1
	 * the middle ring (0.4 to 0.7, steps of 10) and state 2 the inner ring (0.1 to 0.4, steps of
	 * 100).
	 */
	private final int INNERDRAGGING_0 = 1;
	private final int INNERDRAGGING_1 = 2;
	private final int INNERDRAGGING_2 = 3;
	private final int MOVINGINNEROBJPRIME = 4;
	private final float RADIUSPERCENT = 0.15f;
	
	private final float PI = 3.1415926535897f;
	private final float DOSPI = 2.0f * PI;
	/**
	 * One twelfth of a turn (30 degrees): the rotation that triggers one step, and the spacing of
	 * the selected-cell dot.
	 */
	private final float DOSPI12 = DOSPI / 12.0f;
	
	int m_state;
	/**
	 * Previous atan2 angle of the finger, and the rotation accumulated since the last step; both
	 * are reset on a new press and the total is also reset after each step.
	 */
	float m_oldAngle;
	float m_totalAngle;
	
	/**
	 * Displaced centre and radius, recomputed on every pinta call; touch tests and auditObjPrime
	 * depend on these.
	 */
	float m_graphic_centerx;
	float m_graphic_centery;
	float m_graphic_radius;
	
	/**
	 * Cached copy of the view's number, refreshed in pinta and increaseGlobal; auditObjPrime shows
	 * it as the left operand.
	 */
	int m_currentnumber;
	
	int m_cellx;
	int m_celly;
	
	// Constructor
	public NaturalNucli(int cellx, int celly) {
		m_cellx = cellx;
		m_celly = celly;
		m_displacex = 0;
		m_displacey = 0;
		m_ObjPrimeListNucli = new ArrayList<ObjectPrime>();
		m_mouseDist = new PointF(0, 0);
     }

	public List<ObjectPrime> getObjectPrimeList() {
		return m_ObjPrimeListNucli;
	}

	public float getCx() {
		return m_cx;
	}
	
	public float getCy() {
		return m_cy;
	}


	// Sets position, radius, view and paints
	public void setNaturalNucli (float displacex, float displacey, float cx, float cy, float r, NaturalTouchView ths) {
		m_ntv = ths;
		m_r = r;
		// Each cell index shifts the dial by 4 radii: cellx 1 with r 50 puts m_cx 200 to the right
		// of cx.
		m_cx = m_cellx * 4 * m_r + cx;
		m_cy = m_celly * 4 * m_r + cy; 
		m_displacex = displacex;
		m_displacey = displacey;

		
		// A single emboss filter is shared by the translucent volume text paint and the thick rim
		// paint.
		MaskFilter mf = new EmbossMaskFilter( new float[] { 1.0f, 1.0f, 0.5f }, 0.8f, 15, 2.0f);
		
        m_paint_bigchar = new Paint(); 
        m_paint_bigchar.setAntiAlias(true);
        m_paint_bigchar.setDither(true);
        m_paint_bigchar.setColor( 0x77FFFFFF ); //Color White
        m_paint_bigchar.setStyle( Paint.Style.FILL ); 
        m_paint_bigchar.setTextSize( 20  );
        
        m_paint_bigchar_volume = new Paint(); 
        m_paint_bigchar_volume.setAntiAlias(true);
        m_paint_bigchar_volume.setDither(true);
        m_paint_bigchar_volume.setColor( 0x22FFFFFF ); //Color White
        m_paint_bigchar_volume.setStyle( Paint.Style.FILL ); 
        m_paint_bigchar_volume.setMaskFilter(mf);
        m_paint_bigchar_volume.setTextSize( 20  );
        
        
        m_paint_bigchar_b = new Paint(); 
        m_paint_bigchar_b.setAntiAlias(true);
        m_paint_bigchar_b.setDither(true);
        m_paint_bigchar_b.setColor( 0x88000000 ); //Color Black;
        m_paint_bigchar_b.setStyle( Paint.Style.STROKE );
        m_paint_bigchar_b.setStrokeWidth(2);
        
        m_paint_thin = new Paint(); 
        m_paint_thin.setAntiAlias(true);
        m_paint_thin.setDither(true);
        m_paint_thin.setColor( 0xFF000000 ); //Color black;
        m_paint_thin.setStyle( Paint.Style.STROKE );
        m_paint_thin.setStrokeWidth(1);

        m_paint_fat = new Paint(); 
        m_paint_fat.setAntiAlias(true);
        m_paint_fat.setDither(true);
        m_paint_fat.setColor( 0xFF000000 ); //Color black;
        m_paint_fat.setStyle( Paint.Style.FILL );

        m_paint_touch = new Paint(); 
        m_paint_touch.setAntiAlias(true);
        m_paint_touch.setDither(true);
        m_paint_touch.setColor( 0x55888888 ); //Color gray;
        m_paint_touch.setStyle( Paint.Style.FILL );

        m_paint_background = new Paint(); 
        m_paint_background.setAntiAlias(true);
        m_paint_background.setDither(true);
        m_paint_background.setColor( 0x55888888 ); //Color gray;
        m_paint_background.setStyle( Paint.Style.FILL );
        
        m_paint_black_line = new Paint(); 
        m_paint_black_line.setAntiAlias(true);
        m_paint_black_line.setDither(true);
        m_paint_black_line.setColor( 0xFF000000 ); //Color black;
        m_paint_black_line.setStyle( Paint.Style.STROKE );
        m_paint_black_line.setStrokeWidth(5f);
        m_paint_black_line.setMaskFilter(mf);
	}
	
	// Method onDraw
	public void pinta( Canvas canvas  ) {

		m_graphic_centerx = m_cx + m_displacex;
		m_graphic_centery = m_cy + m_displacey;
		m_graphic_radius = m_r;
		
		int red = 0;
		int green = 0;
		int blue = 0;
		float rf = 1;
		float gf = 1;
		float bf = 1;
		
		// Factor colours mix by summing channels and then scaling by the product of the percent
		// factors. For example, red values 100 and 80 with Rf 50 and 50 give 180 * 0.25 = 45.
		for (ObjectPrime op:m_ObjPrimeListNucli) {
			PrimeColor pc = op.m_PN.getM_color();
			red += pc.getR();
			green += pc.getG();
			blue += pc.getB();
			rf *= (pc.getRf()/100f);
			gf *= (pc.getGf()/100f);
			bf *= (pc.getBf()/100f);
		}
		
		red = Math.round(red * rf);
		green = Math.round(green * gf);
		blue	= Math.round(blue * bf);
		
		// With no factors the sums stay 0, so the background text is black at half alpha.
		m_paint_background.setARGB(127, red, green, blue);

		canvas.drawCircle(m_graphic_centerx, m_graphic_centery, m_graphic_radius - 2f, m_paint_black_line);
        
		// The size is reset to 20 before measuring so the scale always starts from the same
		// reference size.
		m_paint_bigchar.setTextSize( 20  );
		m_currentnumber = m_ntv.getCurrentNumber();
        String txt = Integer.toString(m_currentnumber);
        float measure = m_paint_bigchar.measureText(txt);
        // With r 100 and a width of 40 at size 20, the scale is 5 and the size is 80. The text
        // then spans about 160, four fifths of the diameter, and is never larger than the
        // diameter.
        float scaletext = 2 * m_graphic_radius / measure;
        float textsize = 16 * scaletext;
        if (textsize > (2 * m_graphic_radius)) {
        	textsize = (2 * m_graphic_radius);
        }
        
        m_paint_bigchar.setTextSize(textsize);
        m_paint_bigchar_b.setTextSize(textsize);
        m_paint_background.setTextSize(textsize);
        m_paint_bigchar_volume.setTextSize(textsize);
        
        Rect bounds = new Rect();
        m_paint_bigchar.getTextBounds(txt, 0, txt.length(), bounds);
        // Layer order: colour-mix fill, black outline, factor objects, then the embossed
        // translucent text on top of them.
        canvas.drawText(txt, m_graphic_centerx - (bounds.right - bounds.left)/ 2f, m_graphic_centery + (bounds.bottom - bounds.top)/ 2f, m_paint_background);
        
        canvas.drawText(txt, m_graphic_centerx - (bounds.right - bounds.left)/ 2f, m_graphic_centery + (bounds.bottom - bounds.top)/ 2f, m_paint_bigchar_b);
        
        // Factor objects are drawn only while no ring is being turned.
        if (m_state == NOTHING|| m_state == MOVINGINNEROBJPRIME) {
        	for (ObjectPrime op:m_ObjPrimeListNucli) {
        		op.pinta(canvas);
        	}
        }
        
	 	canvas.drawText(txt, m_graphic_centerx - (bounds.right - bounds.left)/ 2f, m_graphic_centery + (bounds.bottom - bounds.top)/ 2f, m_paint_bigchar_volume);
        
        float thisouterradius = 0;
        float thisinnerradius = 0;
        // These ring bounds match isInOuter0/1/2, so the highlighted band is the one that captured
        // the drag.
        if (m_state == INNERDRAGGING_0) {
        	thisouterradius = 1 + RADIUSPERCENT;
        	thisinnerradius = 0.7f;
        }
        if (m_state == INNERDRAGGING_1) {
        	thisouterradius = 0.7f;
        	thisinnerradius = 1 - 4 * RADIUSPERCENT;
        }
        if (m_state == INNERDRAGGING_2) {
        	thisouterradius = 1 - 4 * RADIUSPERCENT;
        	thisinnerradius = 1 - 6 * RADIUSPERCENT;
        }
        
        if (m_state == INNERDRAGGING_0 || m_state == INNERDRAGGING_1 || m_state == INNERDRAGGING_2) {
        	// Annulus path: the outer arc runs one way and the inner arc the other, joined by
        	// lines, which makes the inner disc a hole in the fill.
        	Path pth = new Path();
            pth.moveTo(m_graphic_centerx + m_graphic_radius*thisouterradius, m_graphic_centery);
            RectF oval = new RectF(m_graphic_centerx - m_graphic_radius*thisouterradius, m_graphic_centery - m_graphic_radius*thisouterradius, m_graphic_centerx + m_graphic_radius*thisouterradius, m_graphic_centery + m_graphic_radius*thisouterradius);
            pth.arcTo(oval, 0, 359.99f);
            
            pth.lineTo(m_graphic_centerx + m_graphic_radius*thisinnerradius, m_graphic_centery);
            RectF oval1 = new RectF(m_graphic_centerx - m_graphic_radius*thisinnerradius, m_graphic_centery - m_graphic_radius*thisinnerradius, m_graphic_centerx + m_graphic_radius*thisinnerradius, m_graphic_centery + m_graphic_radius*thisinnerradius);
            pth.arcTo(oval1, 0, -359.99f);
            pth.lineTo(m_graphic_centerx + m_graphic_radius*thisouterradius, m_graphic_centery);
            pth.close();
            canvas.drawPath(pth, m_paint_touch);
            
          //Selected cell
            float currangle = (m_currentnumber%12) * DOSPI12;
            canvas.drawCircle((float)(m_graphic_centerx + (0.92f * m_graphic_radius) * Math.sin(currangle)), (float)(m_graphic_centery - (0.92f * m_graphic_radius) * Math.cos(currangle)), m_graphic_radius * 0.07f, m_paint_fat);
        }
     }
	
	/**
	 * Uses the same strict distance test as getObjectPrime, so true here guarantees that
	 * getObjectPrime finds an object at the same point. A touch exactly on an edge is not a hit.
	 */
	private boolean isObjectPrimeTouch( float x, float y ) {
		boolean valueToReturn = false;
		for (ObjectPrime op:m_ObjPrimeListNucli) {
			//Search if touch inside some object
			
			float disttouch = (float)Math.sqrt(Math.pow(op.getCx() - x, 2)+Math.pow(op.getCy() - y, 2));
			if (disttouch < op.getRadius()) {
				valueToReturn = true;
			}
		}
		return valueToReturn;
	}
	
	/**
	 * Scans from the end because later objects are drawn later, so the visually topmost hit wins.
	 */
	private ObjectPrime getObjectPrime(float x, float y) {
		int llargariallista = m_ObjPrimeListNucli.size();
		ObjectPrime opToReturn = null;
		//Search if touch inside some object, topmost first
		for (int n = llargariallista - 1; n >= 0; n--) {
			ObjectPrime op = m_ObjPrimeListNucli.get(n);
			float disttouch = (float)Math.sqrt(Math.pow(op.getCx() - x, 2)+Math.pow(op.getCy() - y, 2));
			if (disttouch < op.getRadius()) {
				opToReturn = op;
				break;
			}
		}
		return opToReturn;
	}
	
	/**
	 * Moves at most one factor out of the circle and at most one loose factor into it, announcing
	 * each change as a toast. It then sets the view's number to the product of the factors left
	 * inside.
	 */
	public void auditObjPrime() {
		for (ObjectPrime op:m_ObjPrimeListNucli) {
			float opcx = op.getCx();
			float opcy = op.getCy();
			float dist = (float)Math.sqrt(Math.pow(opcx - m_graphic_centerx, 2)+Math.pow(opcy - m_graphic_centery, 2));
			if (dist > m_graphic_radius) {
				m_ntv.m_ObjPrimeListView.add(op);
				m_ObjPrimeListNucli.remove(op);
				
				// The result is the product of the remaining factors, while the left operand is
				// the cached number from before the move.
				int result = 1;
				for (ObjectPrime opitem:m_ObjPrimeListNucli) {
					result *= opitem.m_PN.getM_n();
				}
				//Show the operation
				String toPrintToast = "";
				toPrintToast += Integer.toString(m_currentnumber);
				toPrintToast += " / ";
				toPrintToast += Integer.toString(op.m_PN.getM_n());
				toPrintToast += " = ";
				toPrintToast += Integer.toString(result);
				
				m_ntv.printToast(toPrintToast);
		         // Leaving right after the removal also avoids continuing a for-each over a list
		         // that was just modified.
		         break; //Only one
			}
		}
		int listsize = m_ObjPrimeListNucli.size();
		float addedRadiuses = 0;
		for (ObjectPrime op:m_ObjPrimeListNucli) {
			addedRadiuses += op.getRadius();
		}
		// This average is taken before any newcomer joins. An empty nucleus gives 0/0, NaN, which
		// fails the >= 1 check below and so leaves the newcomer unresized.
		float newRadius = addedRadiuses / listsize;
		
		//Si ha entrado se le debe dar un nuevo radio.
		boolean addedAlarm = false;
		ObjectPrime opToRedim = null;
		for (ObjectPrime op:m_ntv.m_ObjPrimeListView) {
			float opcx = op.getCx();
			float opcy = op.getCy();
			float dist = (float)Math.sqrt(Math.pow(opcx - m_graphic_centerx, 2)+Math.pow(opcy - m_graphic_centery, 2));
			// A loose object counts as inside when its centre is strictly within the radius; the
			// edge counts as outside in both directions.
			if (dist < m_graphic_radius) {
				m_ObjPrimeListNucli.add(op);
				m_ntv.m_ObjPrimeListView.remove(op);
				addedAlarm = true;
				opToRedim = op;
				int result = 1;
				for (ObjectPrime opitem:m_ObjPrimeListNucli) {
					result *= opitem.m_PN.getM_n();
				}
				//Show the operation
				String toPrintToast = "";
				toPrintToast += Integer.toString(m_currentnumber);
				toPrintToast += " * ";
				toPrintToast += Integer.toString(op.m_PN.getM_n());
				toPrintToast += " = ";
				toPrintToast += Integer.toString(result);
				
				m_ntv.printToast(toPrintToast);

				break; //Only one
			}
		}
		if (addedAlarm && opToRedim != null && newRadius >= 1.0f) {
			opToRedim.setRadius(newRadius);
		}
		// An empty nucleus yields 1, the empty product.
		int newnuclinumber = 1;
		for (ObjectPrime op:m_ObjPrimeListNucli) {
			newnuclinumber *= op.m_PN.getM_n();
		}
		m_ntv.setCurrentNumber(newnuclinumber);
	}

	private float getAtan2Angle(float y, float x) {
		return (float)Math.atan2(y,x);
	}
	
	// Accumulates the angle change, handling the jump across +/-PI
	private float getcookedAngle(float totalAngle, float newAngle, float oldAngle) {
		float cookedAngle = 0;
		boolean newAnglePositive = true;
		boolean oldAnglePositive = true;
		if (newAngle < 0) {
			newAnglePositive = false;
		}
		if (oldAngle < 0) {
			oldAnglePositive = false;
		}
		if (Math.abs(newAngle) > 1 && Math.abs(oldAngle) > 1 && (newAnglePositive != oldAnglePositive)) {
			if (newAngle < 0 && oldAngle > 0) {
				float newCookedAngle = DOSPI + newAngle;
				cookedAngle = totalAngle + (newCookedAngle - oldAngle);
			} else {
				float newCookedAngle = -PI - (PI - newAngle); 
				cookedAngle = totalAngle + (newCookedAngle - oldAngle);
			}
		} else {
			cookedAngle = totalAngle + (newAngle - oldAngle);
		}
		return cookedAngle;
	}
	
	/**
	 * Each call handles one action; y grows downward, so a clockwise drag increases the angle and
	 * the number.
	 */
	public  void touchEvent(MotionEvent event) {
        float ax = event.getX();
        float ay = event.getY();
        if ( event.getAction() == MotionEvent.ACTION_DOWN ) { 
        	// A touch on a factor takes priority over the rings; rings are tried only when no
        	// factor was hit.
        	if (m_state == NOTHING && isObjectPrimeTouch(ax, ay)) {
        		m_state = MOVINGINNEROBJPRIME;
        		m_selectedObjPrime = getObjectPrime(ax, ay);
        		PointF ptf = m_selectedObjPrime.getMouseDist(ax, ay);
        		m_mouseDist.set(ptf.x, ptf.y);
        		m_selectedObjPrime.selected(true);
    			// Moving the grabbed object to the end makes it drawn last and found first by
    			// getObjectPrime.
    			if (m_ObjPrimeListNucli.remove(m_selectedObjPrime)) {
    				m_ObjPrimeListNucli.add(m_selectedObjPrime);
    			}
        		return;
        	}
        	if (isInOuter0(event) && m_state == NOTHING) {
        		m_state = INNERDRAGGING_0;
            	m_oldAngle = getAtan2Angle(ay - m_graphic_centery,ax - m_graphic_centerx);
            	// Starting the total at 0 means a fresh press needs a full 30 degrees before the
            	// first step.
            	m_totalAngle = 0; 
            	m_ntv.invalidate();
            }
        }
        if ( event.getAction() == MotionEvent.ACTION_MOVE ) { 
        	// The states are checked in sequence, so a switch to state 1 also runs the state 1
        	// block in the same event. Its angle delta is then 0 because m_oldAngle was just
        	// updated.
        	if (m_state == INNERDRAGGING_0) {
        		float newAngle = getAtan2Angle(ay - m_graphic_centery,ax - m_graphic_centerx);
        		m_totalAngle = getcookedAngle(m_totalAngle, newAngle, m_oldAngle);
        		m_oldAngle = newAngle;
            	// The total resets after each step rather than subtracting 30 degrees, so one
            	// event triggers at most one step whatever its size.
            	if (m_totalAngle > DOSPI12) {
            		increaseGlobal(1);
            		m_ntv.invalidate();
            		m_totalAngle = 0;
            	} else if (m_totalAngle < -DOSPI12) {
            		increaseGlobal(-1);
            		m_ntv.invalidate();
            		m_totalAngle = 0;
            	}
            	// Ring changes only go between neighbours (0 to 1, 1 to 0 or 2, 2 to 1). Leaving
            	// all rings keeps the current state until release.
            	if (isInOuter1(event)) {
            		m_state = INNERDRAGGING_1;       		
            	}
        	}
        	if (m_state == INNERDRAGGING_1) {
        		float newAngle = getAtan2Angle(ay - m_graphic_centery,ax - m_graphic_centerx);
        		m_totalAngle = getcookedAngle(m_totalAngle, newAngle, m_oldAngle);
        		m_oldAngle = newAngle;
            	if (m_totalAngle > DOSPI12) {
            		increaseGlobal(10);
            		m_ntv.invalidate();
            		m_totalAngle = 0;
            	} else if (m_totalAngle < -DOSPI12) {
            		increaseGlobal(-10);
            		m_ntv.invalidate();
            		m_totalAngle = 0;
            	}
            	if (isInOuter0(event)) {
            		m_state = INNERDRAGGING_0;       		
            	}
            	if (isInOuter2(event)) {
            		m_state = INNERDRAGGING_2;       		
            	}
        	}	
        	if (m_state == INNERDRAGGING_2) {
        		float newAngle = getAtan2Angle(ay - m_graphic_centery,ax - m_graphic_centerx);
        		m_totalAngle = getcookedAngle(m_totalAngle, newAngle, m_oldAngle);
        		m_oldAngle = newAngle;
            	if (m_totalAngle > DOSPI12) {
            		increaseGlobal(100);
            		m_ntv.invalidate();
            		m_totalAngle = 0;
            	} else if (m_totalAngle < -DOSPI12) {
            		increaseGlobal(-100);
            		m_ntv.invalidate();
            		m_totalAngle = 0;
            	}
            	if (isInOuter1(event)) {
            		m_state = INNERDRAGGING_1;       		
            	}          
        	}
        	if (m_state == MOVINGINNEROBJPRIME) {
        		if (m_selectedObjPrime != null) {
	        		m_selectedObjPrime.setNewCenter(m_mouseDist.x + ax, m_mouseDist.y + ay);
	            	m_ntv.invalidate();
        		} else {
        			m_state = NOTHING;
        		}
        	}
        }
        if ( event.getAction() == MotionEvent.ACTION_UP ) {
	        // Releasing a ring drag just ends it; the number already changed during the moves.
	        if (m_state == INNERDRAGGING_0 || m_state == INNERDRAGGING_1 || m_state == INNERDRAGGING_2) {
	        	m_state = NOTHING;
	        	m_ntv.invalidate();
	        }
        	if (m_state == MOVINGINNEROBJPRIME) {
        		if (m_selectedObjPrime != null) {
	        		m_selectedObjPrime.selected(false);
	        		m_selectedObjPrime = null;
        		}
        		m_state = NOTHING;
        		// The factor is released before the audit, so it is judged at its final drop
        		// position.
        		auditObjPrime();
            	m_ntv.invalidate();
        	}
        }
    }
	
	/**
	 * Strict bounds on both sides: a touch exactly on a ring boundary is in neither ring.
	 */
	private boolean isInOuter0(MotionEvent event) {
    	float thisouterradius = 1 + RADIUSPERCENT;
    	float thisinnerradius = 0.7f;
    	boolean returnValue = false;
        float ptx = event.getX();
        float pty = event.getY();
        float radiusmax = (m_graphic_radius*thisouterradius);
        float radiusmin = (m_graphic_radius*thisinnerradius);
        float distx = ptx - m_graphic_centerx;
        float disty = pty - m_graphic_centery;
        if (Math.sqrt(distx*distx+disty*disty)>radiusmin && Math.sqrt(distx*distx+disty*disty)<radiusmax) {
        	returnValue = true;
        }
		return returnValue;
	}
	
	private boolean isInOuter1(MotionEvent event) {
    	float thisouterradius = 0.7f;
    	float thisinnerradius = 1 - 4 * RADIUSPERCENT;
    	boolean returnValue = false;
        float ptx = event.getX();
        float pty = event.getY();
        float radiusmax = (m_graphic_radius*thisouterradius);
        float radiusmin = (m_graphic_radius*thisinnerradius);
        float distx = ptx - m_graphic_centerx;
        float disty = pty - m_graphic_centery;
        if (Math.sqrt(distx*distx+disty*disty)>radiusmin && Math.sqrt(distx*distx+disty*disty)<radiusmax) {
        	returnValue = true;
        }
		return returnValue;
	}
	
	private boolean isInOuter2(MotionEvent event) {
    	float thisouterradius = 1 - 4 * RADIUSPERCENT;
    	float thisinnerradius = 1 - 6 * RADIUSPERCENT;
    	boolean returnValue = false;
        float ptx = event.getX();
        float pty = event.getY();
        float radiusmax = (m_graphic_radius*thisouterradius);
        float radiusmin = (m_graphic_radius*thisinnerradius);
        float distx = ptx - m_graphic_centerx;
        float disty = pty - m_graphic_centery;
        if (Math.sqrt(distx*distx+disty*disty)>radiusmin && Math.sqrt(distx*distx+disty*disty)<radiusmax) {
        	returnValue = true;
        }
		return returnValue;
	}

	/**
	 * Only the state is cleared; m_selectedObjPrime and its selected flag stay as they were.
	 */
	public void resetEvents() {
		m_state = NOTHING;
	}
	
	/**
	 * Passes a step of zero, so the factor objects are rebuilt for whatever number the view then
	 * reports.
	 */
	public void increase0() {
		increaseGlobal(0);
	}
	
	/**
	 * The view applies the step, and the new number is then factored. The nucleus objects are
	 * discarded and rebuilt, one per returned entry, which also drops any manual placement.
	 */
	private void increaseGlobal(int n) {
		m_ntv.increaseGlobal(n);
		m_currentnumber = m_ntv.getCurrentNumber();
		ArrayList<PrimeNumber> primelist = m_ntv.m_tnc.getPrimesStoreSystem().getFactorsArray(m_currentnumber);

		
		m_ObjPrimeListNucli.clear();
		float stepangle;
		float primeradius;
		
		int primefactorsnumber = primelist.size(); 
		 // A single factor sits in the centre with half the dial's radius.
		 if (primefactorsnumber == 1) {
			 ObjectPrime op = new ObjectPrime(primelist.get(0), m_graphic_centerx, m_graphic_centery, m_graphic_radius/2);
			 m_ObjPrimeListNucli.add(op);
		} else {
			// Several factors sit evenly on a circle of half the radius, starting at the top and
			// going clockwise. Two factors, for example, sit at the top and the bottom.
			stepangle = DOSPI / primefactorsnumber;
			primeradius = 0.4f * m_graphic_radius;
			if (primefactorsnumber > 3) {
				// Above three factors the size shrinks with the count: 4 factors give 0.4 * PI /
				// 4, about 0.31 of the radius, instead of 0.4.
				primeradius = 0.4f * m_graphic_radius * PI / primefactorsnumber;
			}
			int position = 0;
			for (PrimeNumber pn : primelist) {
				ObjectPrime op = new ObjectPrime(pn, (m_graphic_centerx + (float) (m_graphic_radius * 0.5f * Math.sin((position) * stepangle))), (m_graphic_centery - (float) (m_graphic_radius * 0.5f * Math.cos((position) * stepangle))), primeradius);
				m_ObjPrimeListNucli.add(op);
				position++;
			}
		}
	
	}

}
