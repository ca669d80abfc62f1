package com.alvoria.number.natural.touch;

import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * This class implments all the basic services for the single quadret.
 * 
 */
public class PlaceValueQuadret implements NaturalInterface {
	int m_order;
	/**
	 * Shared counter, so each constructed quadret gets a different m_ID.
	 */
	static int staticID = 0;
	int m_ID;
	private float m_size;
	private float m_xPos;
	private float m_yPos;
	RectF m_RectQuadradet;
	PlaceValueCell m_parentCell;
	Paint m_paintGray;
	Paint m_paintBlack;
	boolean m_enabled;
	PlaceValueQuadret m_quadretPastor;
	PlaceValueQuadret m_kingQuadret;
	boolean m_living;
	int m_numInCell;
	static final int NOTHING = 0;
	static final int DRAGGING = 1;
	int m_state;
	float m_mousex;
	float m_mousey;
	boolean m_erasing;
	int m_erasingCounter;
	boolean m_placed;

	public PlaceValueQuadret(int order, int numInCell, PlaceValueCell parent) {
		m_size = 0;
		m_xPos = 0;
		m_yPos = 0;
		m_enabled = true;
		m_quadretPastor = null;
		m_living = false;
		m_erasing = false;
		m_erasingCounter = 0;
		m_numInCell = numInCell;
		m_ID = staticID;
		staticID++;
		m_order = order;// del 0 (units) up
		m_RectQuadradet = new RectF();
		m_parentCell = parent;
		MaskFilter mf = new EmbossMaskFilter(new float[] { 1, 1, 0.5f }, 0.8f,
				15, 5);
		m_paintGray = new Paint();
		m_paintGray.setAntiAlias(true);
		m_paintGray.setDither(true);
		m_paintGray.setColor(0x88888888);
		m_paintGray.setMaskFilter(mf);
		m_paintGray.setStyle(Paint.Style.FILL);
		m_paintBlack = new Paint();
		m_paintBlack.setAntiAlias(true);
		m_paintBlack.setDither(true);
		m_paintBlack.setColor(0xdd000000);
		m_paintBlack.setStyle(Paint.Style.STROKE);
		m_paintBlack.setStrokeWidth(2);
		m_state = NOTHING;
		m_mousex = 0;
		m_mousey = 0;
		m_placed = false;
	}

	public void setSize(float size) {
		m_size = size;
	}

	public float getSize() {
		return m_size;
	}

	/**
	 * This method is to apply any replacement. Without further eliquetes
	 * (labels) of order is inocuous (it's like sliding on a frictionless
	 * surface).
	 * 
	 * @param x
	 *            Target x coord.
	 * @param y
	 *            Target y coord.
	 */
	public void setPos(float x, float y) { // to forze replacement
		// Only disabled quadrets move here. Enabled ones ignore this call.
		if (!m_enabled) {
			m_xPos = x;
			m_yPos = y;
		}
	}

	/**
	 * Used in ACTION_MOVE. Moves this PlaceValueQuadret inside its cell, or
	 * hands it over to the neighbouring PlaceValueCell pvc when the coords
	 * leave the current one.
	 * 
	 * @param x
	 *            Target x coord.
	 * @param y
	 *            Target y coord.
	 * @param pvc
	 *            An alleged PlaceValueCell already here.
	 */
	public void setPos(float x, float y, PlaceValueCell pvc) {

		RectF r = m_parentCell.getRect();
		if ((m_enabled)) { // enabled or not repleacebles
			// Null means the target is outside every cell, so the quadret does not move.
			if (pvc == null) {// you are in some undesired PlaceValueCell space,
								// you are in limbo: return
			} else {
				if (r.contains(x, y)) {
					m_xPos = x;
					m_yPos = y;
				} else {// means PlaceValueQuadret has left its cell
					if (y < r.top) {
						int newOrder = pvc.m_order;
						// Moving up needs nine more quadrets here and a target exactly one order
						// higher. Ten become one of the next order.
						if (m_parentCell.are9QuadretsHere(this, m_xPos)
								&& newOrder == m_order + 1) {
							m_parentCell.disable9QuadretsHere(this, m_xPos);
							m_parentCell = pvc;
							m_order = newOrder;
							// Runs again against the new parent's rect to place the quadret inside
							// it.
							setPos(x, y, pvc);
							if (pvc.m_celltype == FUTURECELL) // increase cell
								pvc.delayedNewOrder();
						}
					}
					if (y > r.bottom) {
						int newOrder = pvc.m_order;
						// Moving down exactly one order breaks this quadret into ten via
						// add9QuadretsTop.
						if (newOrder == m_order - 1) {
							m_parentCell = pvc;
							m_xPos = x;
							m_yPos = y;
							m_order = newOrder;
							pvc.add9QuadretsTop(this, m_xPos);
						}
					}
					if (x > r.right) {
						// Border limits
						m_xPos = r.right - 1.0f;
						m_yPos = y;
					}
					if (x < r.left) {
						// Border limits
						m_xPos = r.left + 1.0f;
						m_yPos = y;
					}
				}
			}
		}
	}// end setPos

	public float getPosX() {
		return m_xPos;
	}

	public float getPosY() {
		return m_yPos;
	}

	/**
	 * Draws the enabled PlaceValueQuadret on the screen, to be any enemy of
	 * flickering.
	 * 
	 * @param canvas
	 */
	void pintaenableds(Canvas canvas) {
		float halfsize = m_size / 2.0f;
		// The rect is refreshed even when nothing is drawn, because toca hit-tests this rect from
		// the last draw.
		m_RectQuadradet.set(m_xPos - halfsize, m_yPos - halfsize, m_xPos
				+ halfsize, m_yPos + halfsize);
		if (m_enabled) { // for disabled and replacements ahead
			// The outline is drawn first so the semi-transparent gray fill lies over it.
			canvas.drawRect(m_RectQuadradet, m_paintBlack);
			canvas.drawRect(m_RectQuadradet, m_paintGray);
		}
	}

	void pintadisableds(Canvas canvas) {
		float halfsize = m_size / 2.0f;
		m_RectQuadradet.set(m_xPos - halfsize, m_yPos - halfsize, m_xPos
				+ halfsize, m_yPos + halfsize);
		if (!m_enabled) { // for disabled and replacements ahead
			canvas.drawRect(m_RectQuadradet, m_paintBlack);
		}
	}

	/**
	 * Types encapsulated rings that represent the erasing PlaceValueQuadret.
	 * 
	 * @param canvas
	 *            Same from onDraw.
	 */
	void pintaerasing(Canvas canvas) {
		if (m_erasing) {
			float halfsize = m_size / 2.0f;
			// Scales with the erase counter. For size 40 and a counter of 100 the half-size is
			// about 22.2. Up to ten rings step 5 pixels inward, and rings under 1 pixel are
			// skipped.
			halfsize = halfsize * m_erasingCounter / 90;
			for (int n = 0; n < 10; n++) {
				float halfsize2 = halfsize - 5.0f * n;
				if (halfsize2 > 1.0f) {
					m_RectQuadradet.set(m_xPos - halfsize2, m_yPos
							- halfsize2, m_xPos + halfsize2, m_yPos
							+ halfsize2);
					canvas.drawRect(m_RectQuadradet, m_paintBlack);
				}
			}
		}
	}

	/**
	 * 
	 * @param event
	 *            A touch at any PlaceValueQuadret.
	 * @return Null, no touch found.
	 * @return <code>this</code> The PlaceValueQuadret pointed.
	 */
	PlaceValueQuadret toca(MotionEvent event) {
		PlaceValueQuadret pvqtreturn = null;
		float pointerx = event.getX();
		float pointery = event.getY();
		// Disabled quadrets cannot be grabbed.
		if (m_enabled) {
			if (m_RectQuadradet.contains(pointerx, pointery)) {

				pvqtreturn = this;
			}
		}
		return pvqtreturn;
	}

}
