/*
 * Models a natural number as a stack of horizontal cells (one per decimal place, plus a top cell
 * above the highest place) filled with quadrets, where each quadret is worth 10^order. toca runs a
 * small touch state machine: dragging a quadret moves it and its followers, a short tap on empty
 * space adds a quadret, and a still press over 500 ms starts erasing one. Each of these changes
 * the number held by m_view.m_tnc, and vertical swipes across cells multiply or divide that number
 * by ten before relaunching PlaceValueActivity. Two Handlers run 50 ms loops: one pulls disabled
 * quadrets toward their m_quadretPastor and removes them on arrival, the other shrinks erasing
 * quadrets and then removes them. The constructor builds the cells and then their quadrets, and
 * setSize lays out the cell rects and places the quadrets in them.
 */
package com.alvoria.number.natural.touch;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as a repository for PlaceValueQuadrets and PlaceValueCells. Also
 * interacts with the associated PlaceValueView.
 * 
 */
public class PlaceValueObj implements NaturalInterface {
	float m_w;
	float m_h;
	PlaceValueView m_view;
	private List<PlaceValueCell> m_PlaceValueCellList;
	private List<PlaceValueQuadret> m_QuadretsList;
	/**
	 * Number the cells were built from; it is read only by createCells and for the text
	 * measurement in setSize, while live edits go to m_view.m_tnc.
	 */
	int m_current_number;
	/**
	 * Gesture in progress, one of NOTHING, DRAGGINGQUADRET or NEWQUADRET; a new ACTION_DOWN is
	 * handled only in NOTHING.
	 */
	int m_state;
	/**
	 * +1 or -1 after a swipe into a higher or lower cell; passed to every cell by pinta and reset
	 * there, so one draw consumes it.
	 */
	int m_changeOrder;
	/**
	 * Pointer position at ACTION_DOWN, used for the swipe thresholds and the 5 px long-press box.
	 */
	float m_origin_mouse_x;
	float m_origin_mouse_y;
	/**
	 * Time of ACTION_DOWN on a quadret; a release more than 500 ms later inside the 5 px box
	 * erases it.
	 */
	long m_millis;
	/**
	 * Pointer position at the previous drag event, so each ACTION_MOVE applies only the delta
	 * since the last one.
	 */
	float m_mousex;
	float m_mousey;
	Handler m_handler;
	Runnable m_runnable;
	Handler m_handler2;
	Runnable m_runnable2;
	Paint m_paint_light_gray;
	private static final int NOTHING = 0;
	private static final int DRAGGINGQUADRET = 1;
	private static final int NEWQUADRET = 2;
	private PlaceValueQuadret m_selectedQuadret;
	/**
	 * Order of the cell under ACTION_DOWN in a NEWQUADRET gesture, compared with the cell under
	 * later moves to detect a swipe.
	 */
	int m_mouseOrder;

	List<PlaceValueQuadret> getQuadretsList() {
		return m_QuadretsList;
	}

	/**
	 * Must run after createCells, since each cell appends its own quadrets to the shared list
	 * after it is cleared.
	 */
	void createQuadrets() {
		m_QuadretsList.clear();
		for (PlaceValueCell pvc : m_PlaceValueCellList) {
			pvc.createCellQuadrets(m_QuadretsList);
		}
	}

	/**
	 * Creates the PlaceValueCells. Each PlaceValueCells corresponds to one
	 * order of magnitude.
	 */
	void createCells() {
		m_PlaceValueCellList.clear();
		// Example for 305: places = 3 and the loop yields intArr = {5, 0, 300}, each digit padded
		// with one zero per place.
		String strcurrnum = Integer.toString(m_current_number);
		int places = strcurrnum.length();

		String[] strArr = new String[places];
		int[] intArr = new int[places];
		// storing the value of each digit, from the units up, in arrays
		for (int n = 0; n < places; n++) {
			strArr[n] = String.valueOf(strcurrnum.charAt(places - 1 - n));
			for (int pl = 1; pl <= n; pl++) {
				// one filler 0 per place of the digit's order
				strArr[n] = strArr[n] + "0";
			}
			intArr[n] = Integer.parseInt(strArr[n]);
		}

		// cell type 1: increase cell on top
		PlaceValueCell pvc0 = new PlaceValueCell(this, FUTURECELL, places);
		m_PlaceValueCellList.add(pvc0);
		// Inserting at index 0 from the highest order down leaves the list as {order 0, order 1,
		// ..., order places-1, top cell}, so the index equals the order and setSize can treat the
		// last entry as the top cell.
		for (int n = (places - 1); n >= 0; n--) {
			// cell type 0: value cell
			PlaceValueCell pvc = new PlaceValueCell(this, COMPLETECELL, n, intArr[n]);
			m_PlaceValueCellList.add(0, pvc);
		}
	}

	/**
	 * Constructor. Creates the PlaceValueCells and PlaceValueQuadrets.
	 * 
	 * @param currentNumber
	 *            The number to be displayed.
	 * @param v
	 *            The PlaceValueView associated to this PlaceValueObj.
	 */
	public PlaceValueObj(int currentNumber, PlaceValueView v) {
		m_view = v;
		m_PlaceValueCellList = new ArrayList<PlaceValueCell>();
		m_QuadretsList = new ArrayList<PlaceValueQuadret>();
		m_current_number = currentNumber;
		createCells();
		createQuadrets();
		m_state = NOTHING;
		m_changeOrder = 0;
		m_origin_mouse_x = 0;
		m_origin_mouse_y = 0;
		m_millis = 0;
		m_mousex = 0;
		m_mousey = 0;
		MaskFilter mf = new EmbossMaskFilter(new float[] { 1, 1, 0.5f }, 0.8f,
				15, 2);
		m_paint_light_gray = new Paint();
		m_paint_light_gray.setAntiAlias(true);
		m_paint_light_gray.setDither(true);
		m_paint_light_gray.setColor(0xfffefefe);
		m_paint_light_gray.setMaskFilter(mf);
		m_paint_light_gray.setStyle(Paint.Style.FILL);
		m_paint_light_gray.setTextSize(20);
		m_handler = new Handler();
		m_handler2 = new Handler();

	}

	/**
	 * Makes every PlaceValueQuadret to compute its position for the current
	 * state.
	 */
	void situaQuadrets() {
		for (PlaceValueCell pvc : m_PlaceValueCellList) {
			pvc.situaQuadrets(m_QuadretsList);
		}
	}

	/**
	 * Establish the size for the PlaceValueObj and situates every
	 * PlaceValueQuadret.
	 * 
	 * @param w
	 *            Screen width on pixels.
	 * @param h
	 *            Screen height on pixels.
	 */
	void setSize(float w, float h) {
		m_w = w;
		m_h = h;
		int numbercells = m_PlaceValueCellList.size();
		// Each value cell is two half-spaces tall and the top cell is one. Example: 3 value cells
		// plus the top cell give 7 half-spaces, so h = 700 gives halfspacesize = 100.
		float halfspaces = numbercells * 2 - 1;
		float halfspacesize = m_h / halfspaces;
		float spaceaux = 2.0f * halfspacesize;

		// fit symbols to cell
		m_paint_light_gray.setTextSize(spaceaux);
		// The text starts at a full cell height and is shrunk in proportion when the whole number
		// would be wider than the screen.
		float measuredText = m_paint_light_gray.measureText(Integer
				.toString(m_current_number));
		if (measuredText > m_w) {
			spaceaux = spaceaux * (m_w / measuredText);
			m_paint_light_gray.setTextSize(spaceaux);
		}

		for (int n = 0; n < numbercells; n++) {
			PlaceValueCell pvc = m_PlaceValueCellList.get(n);
			if (n < (numbercells - 1)) {
				// Order k spans from h-(k+1)*2*half to h-k*2*half, measured from the bottom. With
				// the numbers above, order 0 is 500..700, order 1 is 300..500, order 2 is 100..300
				// and the top cell is 0..100.
				pvc.setSizeRect(0.0f,
						m_h - (pvc.m_order + 1) * 2.0f * halfspacesize, // place
																		// cell
																		// rect
																		// top
						m_w,
						m_h - pvc.m_order * 2.0f * halfspacesize,
						m_paint_light_gray);
			} else { // special cell
				pvc.setSizeRect(0, 0, m_w, halfspacesize, m_paint_light_gray);
			}
		}
		situaQuadrets();
	}

	/**
	 * Draws every cell and those quadrets that came from them.
	 * 
	 * @param canvas
	 *            Screen canvas.
	 */
	void pinta(Canvas canvas) {
		for (PlaceValueCell pvc : m_PlaceValueCellList) {
			pvc.pinta(canvas, m_changeOrder);
		}

		// Disabled outlines are drawn first, enabled quadrets over them, and erasing quadrets last
		// so they stay on top.
		for (PlaceValueQuadret pvq : m_QuadretsList) {
			if (!pvq.m_erasing) {
				pvq.pintadisableds(canvas);
			}
		}

		for (PlaceValueQuadret pvq : m_QuadretsList) {
			if (!pvq.m_erasing) {
				pvq.pintaenableds(canvas);
			}
		}

		// erasing quadrets, not passables
		for (PlaceValueQuadret pvq : m_QuadretsList) {
			if (pvq.m_erasing) {
				pvq.pintaerasing(canvas);
			}
		}
		m_changeOrder = 0;
	}

	/**
	 * This method encapsulates the interaction qith the whole PlaceValueCell
	 * set.
	 * 
	 * @param event
	 *            A MotionEvent from android.
	 */
	void toca(MotionEvent event) {
		float mx = event.getX();
		float my = event.getY();
		// Number Stuff
		if (event.getPointerCount() == 1) {
			if (event.getAction() == MotionEvent.ACTION_DOWN
					&& m_state == NOTHING) {
				// loop any litle quadret to see if any is hided by the coords
				int sizeQuadretsL = m_QuadretsList.size();
				// The list is scanned from the end so that the last-added quadret, which is drawn
				// on top, wins overlapping hits; each quadret tests against the rect set by its
				// last pinta.
				for (int ninv = sizeQuadretsL - 1; ninv >= 0; ninv--) {
					PlaceValueQuadret pvq = m_QuadretsList.get(ninv);
					if (pvq.toca(event) != null) {
						m_state = DRAGGINGQUADRET;
						m_selectedQuadret = pvq;
						m_origin_mouse_x = mx;
						m_origin_mouse_y = my;
						Calendar c = Calendar.getInstance();
						m_millis = c.getTimeInMillis();
						m_mousex = mx;
						m_mousey = my;
						break;
					}
				}
				// No enabled quadret is under the finger, so the gesture may become an add or a
				// swipe.
				if (m_state == NOTHING) {
					m_state = NEWQUADRET; // no quadret hit by your finger -->
											// new quadret
					m_origin_mouse_x = mx;
					m_origin_mouse_y = my;
					m_mouseOrder = getPVCfromCoord(mx, my).m_order;
				}
			}

			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (m_state == DRAGGINGQUADRET) {
					PlaceValueCell mousePVC = getPVCfromCoord(mx, my);
					if (m_selectedQuadret != null) {
						float x = m_selectedQuadret.getPosX();
						float y = m_selectedQuadret.getPosY();
						// Delta from the previous event rather than from the origin; the quadret
						// itself may clamp or refuse the move inside its setPos.
						float movex = mx - m_mousex;
						float movey = my - m_mousey;
						m_mousex = mx;
						m_mousey = my;
						m_selectedQuadret.setPos(x + movex, y + movey,
								mousePVC); // fast movement
						// Followers move by the same delta, and the disabled-quadret animation is
						// started again.
						moveServentsOf(m_selectedQuadret, movex, movey);
						repeat_disable();
						this.rebuildTextBackground();
						m_view.invalidate();
					}

				}
				PlaceValueCell newPVC = getPVCfromCoord(mx, my);
				if (m_state == NEWQUADRET && newPVC != null) {
					int newOrder = newPVC.m_order;
					// A swipe needs more than 10 px of vertical travel, upward into a cell of
					// higher order or downward into one of lower order; setting m_state to NOTHING
					// stops later moves from triggering it again.
					if (Math.abs(my - m_origin_mouse_y) > 10
							&& my < m_origin_mouse_y && newOrder > m_mouseOrder) {
						m_changeOrder = 1;
						m_state = NOTHING;
						m_view.invalidate();
					}
					if (Math.abs(my - m_origin_mouse_y) > 10
							&& my > m_origin_mouse_y && newOrder < m_mouseOrder) {
						m_changeOrder = -1;
						m_state = NOTHING;
						m_view.invalidate();
					}
					// Checked in the same event just after m_changeOrder is set. Example: 42
					// becomes 420, then PlaceValueActivity is started so the screen is rebuilt for
					// the new number.
					if (Math.abs(my - m_origin_mouse_y) > 10
							&& m_changeOrder == 1 && my < m_origin_mouse_y) {
						int num = m_view.m_tnc.getCurrentNumber();
						printToast(Integer.toString(num) + "*10 = "
								+ Integer.toString((int) Math.floor(num * 10.0)));
						m_view.m_tnc.setCurrentNumber(num * 10);
						Intent i = new Intent(m_view.m_context,
								PlaceValueActivity.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						m_view.m_context.startActivity(i);
					}
					if (Math.abs(my - m_origin_mouse_y) > 10
							&& m_changeOrder == -1 && my > m_origin_mouse_y) {
						int num = m_view.m_tnc.getCurrentNumber();
						printToast(Integer.toString(num) + "/10 = "
								+ Integer.toString((int) Math.floor(num / 10.0)));
						// Example: 7 / 10 floors to 0, so the extra toast is shown.
						if (((int) Math.floor(num / 10.0)) == 0) {
							printToast("Initalized to 1. This app can not conceive the 0 as a variable.");
						}
						m_view.m_tnc.setCurrentNumber((int) Math.floor(num / 10.0));
						Intent i = new Intent(m_view.m_context,
								PlaceValueActivity.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						m_view.m_context.startActivity(i);
					}
				}
			}

			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (m_state == DRAGGINGQUADRET) {
					m_state = NOTHING;
					PlaceValueQuadret pvq2 = m_selectedQuadret;
					m_selectedQuadret = null;
					// this line regicides all the quadrets that move along
					// with this one.
					this.regicidi();

					// A release within 5 px of the press point on both axes, after more than 500
					// ms, counts as a long press.
					if (mx > m_origin_mouse_x - 5 && mx < m_origin_mouse_x + 5
							&& my > m_origin_mouse_y - 5
							&& my < m_origin_mouse_y + 5) {
						Calendar c = Calendar.getInstance();
						long timemillis = c.getTimeInMillis();
						if (timemillis > m_millis + 500 && pvq2 != null) {
							if (pvq2.m_parentCell != null) {
								int currnum = m_view.m_tnc.getCurrentNumber();
								// Example: an order 2 quadret subtracts 100. The counter starts at
								// 100 and shrinkQuadret removes the quadret once it drops below 4.
								currnum = (int) (currnum - Math.pow(10,
										pvq2.m_order));
								m_view.m_tnc.setCurrentNumber(currnum);
								pvq2.m_erasing = true;
								pvq2.m_erasingCounter = 100;
								delayed_erase();
								m_view.invalidate();
							}
						}
					}
				}

				if (m_state == NEWQUADRET) {
					// Less than 20 px of vertical travel counts as a tap; anything larger is
					// treated as an unfinished swipe and only resets the swipe marker.
					if (Math.abs(my - m_origin_mouse_y) < 20) {
						PlaceValueCell mousePVC = getPVCfromCoord(mx, my);
						if (mousePVC != null) {
							// The new quadret's index in its cell equals the number of quadrets
							// already at that order; its size is one tenth of the cell width.
							int lastQuadret = getLastQuadretPosByOrder(mousePVC.m_order);
							float sizequadret = (mousePVC.getRect().right - mousePVC
									.getRect().left) / 10;
							PlaceValueQuadret pvqtemp = new PlaceValueQuadret(
									mousePVC.m_order, lastQuadret, mousePVC);
							pvqtemp.setSize(sizequadret);
							pvqtemp.setPos(mx, my, mousePVC);
							int currnum = m_view.m_tnc.getCurrentNumber();
							currnum = (int) (currnum + Math.pow(10,
									pvqtemp.m_order));
							m_view.m_tnc.setCurrentNumber(currnum);
							m_QuadretsList.add(pvqtemp);
							mousePVC.rebuildText();
							m_view.invalidate();
							// Adding to the top cell lets that cell start a new order.
							if (mousePVC.m_celltype == FUTURECELL) // increase cell
								mousePVC.newOrder();
						}
						m_state = NOTHING;
					} else {
						m_changeOrder = 0;
						m_state = NOTHING;
						m_view.invalidate();
					}
				}
			}

			if (event.getAction() == MotionEvent.ACTION_DOWN
					&& m_state == NOTHING) {
				for (PlaceValueCell pvc : m_PlaceValueCellList) {

					if (pvc.toca(event)) {
						break;
					}
				}
			}
		}
	}

	/**
	 * Counts the quadrets of the given order. Example: three order 1 quadrets give 3, which
	 * becomes the next one's index.
	 */
	int getLastQuadretPosByOrder(int order) {
		int numberToReturn = 0;
		for (PlaceValueQuadret pvq : m_QuadretsList) {
			if (pvq.m_order == order) {
				numberToReturn++;
			}
		}
		return numberToReturn;
	}

	void repeat_disable() {
		// Reposts itself every 50 ms while any disabled quadret remains; an exception ends the
		// loop because nothing is reposted.
		m_runnable = new Runnable() {
			public void run() {
				try {
					moveDisabledQuadrets();
					if (areThereDisabledQuadrets()) {
						m_handler.postDelayed(this, 50);
					}
				} catch (Exception e) {
				}
			}
		};
		m_handler.postDelayed(m_runnable, 50);
	}

	void delayed_erase() {
		// Same 50 ms self-reposting loop, kept on a separate Handler, running while any quadret is
		// erasing.
		m_runnable2 = new Runnable() {
			public void run() {
				try {
					shrinkQuadret();
					if (areThereErasingQuadrets()) {
						m_handler2.postDelayed(this, 50);
					}
				} catch (Exception e) {
				}
			}
		};
		m_handler2.postDelayed(m_runnable2, 50);
	}

	boolean areThereErasingQuadrets() {
		boolean boolToReturn = false;
		for (PlaceValueQuadret pvq : m_QuadretsList) {
			if (pvq.m_erasing) {
				boolToReturn = true;
			}
		}
		return boolToReturn;
	}

	boolean areThereDisabledQuadrets() {
		boolean boolToReturn = false;
		for (PlaceValueQuadret pvq : m_QuadretsList) {
			if (!(pvq.m_enabled)) {
				boolToReturn = true;
			}
		}
		return boolToReturn;
	}

	/**
	 * Method that takes care of eresing the PlaceValueQuadret with m_erasing ==
	 * TRUE.
	 */
	void shrinkQuadret() {
		if (areThereErasingQuadrets()) {
			boolean breakalarm = false;
			int counterQuadrets = 0;
			int erasingQuadrets = 0;
			int highestOrderQuadrets = 0;
			boolean initialpermission = false;
			boolean erasepermission = false;
			PlaceValueQuadret pvqToErase = null;
			int higherOrder = getHighestCellOrder();
			// First pass: counts the erasing quadrets and the quadrets at the highest value order.
			// A new order is allowed only when a single erasing quadret is the only one left at
			// that order.
			for (PlaceValueQuadret pvq : m_QuadretsList) {
				if (pvq.m_erasing) {
					erasingQuadrets++;
					if (pvq.m_order == higherOrder) {
						initialpermission = true;
					}
				}
				if (pvq.m_order == higherOrder) {
					highestOrderQuadrets++;
				}
			}
			if (erasingQuadrets == 1 && highestOrderQuadrets == 1 && initialpermission) {
				erasepermission = true;
			}
			// Second pass: each tick lowers the counter by 10 until an erasing quadret is found
			// below 4. A counter of 100 reaches 0 after ten ticks and is removed on the eleventh,
			// about 550 ms. The break leaves any later erasing quadrets unchanged for that tick.
			for (PlaceValueQuadret pvq : m_QuadretsList) {
				if (pvq.m_erasing) {
					counterQuadrets++;
					int comptador = pvq.m_erasingCounter;
					if (comptador < 4) {
						pvqToErase = pvq;
						breakalarm = true;
						break;
					} else {
						pvq.m_erasingCounter = comptador - 10;
					}
				}
			}
			if (breakalarm) {
				m_QuadretsList.remove(pvqToErase);
				pvqToErase.m_parentCell.rebuildText();
				// counterQuadrets == 1 means the removed quadret was the first erasing one in the
				// list; together with the permission, this means the highest place has just been
				// emptied.
				if (counterQuadrets == 1 && erasepermission
						&& pvqToErase.m_parentCell.m_order == higherOrder) {
					newOrder();
				}
			}
			m_view.invalidate();
		}
	}

	void moveDisabledQuadrets() {
		if (areThereDisabledQuadrets()) {
			boolean breakalarm = false;
			for (PlaceValueQuadret pvq : m_QuadretsList) {
				// Only disabled quadrets with a target move, and they use the two-argument setPos,
				// which changes position only while a quadret is disabled.
				if (!(pvq.m_enabled) && pvq.m_quadretPastor != null) {
					float distx = pvq.getPosX() - pvq.m_quadretPastor.getPosX();
					float disty = pvq.getPosY() - pvq.m_quadretPastor.getPosY();
					// Each tick covers 5% of the remaining distance. Example: 100 px becomes 95
					// px.
					float jumpx = distx * 0.05f;
					float jumpy = disty * 0.05f;
					pvq.setPos(pvq.getPosX() - jumpx, pvq.getPosY() - jumpy);
					// The distance is measured before the step. On removal the loop breaks before
					// the iterator is used again, then the whole list is rescanned.
					if (Math.sqrt(distx * distx + disty * disty) < 5) {
						m_QuadretsList.remove(pvq);
						breakalarm = true;
						break;
					}
				}
			}
			if (breakalarm) {
				moveDisabledQuadrets();
			}
			m_view.invalidate();
		}
	}

	/**
	 * Rebuilds the shadows backgrounds of PlaceValueCells according to how many
	 * PlaceValueQuadrets they actually host.
	 */
	void rebuildTextBackground() {
		for (PlaceValueCell pvc : m_PlaceValueCellList) {
			pvc.rebuildText();
		}
		m_view.invalidate();
	}

	/**
	 * Clears every follower flag and link when a drag ends, so the next drag moves only the
	 * touched quadret.
	 */
	void regicidi() {
		for (PlaceValueQuadret pvq : m_QuadretsList) {
			if (pvq.m_living) {
				pvq.m_living = false;
				pvq.m_kingQuadret = null;
			}
		}
	}

	void moveServentsOf(PlaceValueQuadret pvqKing, float movex, float movey) {
		// moving 9 quadrets reserved to the top
		List<PlaceValueObjectDelayed> pvodList = new ArrayList<PlaceValueObjectDelayed>();
		for (PlaceValueQuadret pvq : m_QuadretsList) {
			if (pvq.m_living && (pvq.m_kingQuadret.equals(pvqKing))) {
				float quadretx = pvq.getPosX();
				float quadrety = pvq.getPosY();
				PlaceValueCell notmousePVC = getPVCfromCoord(quadretx + movex,
						quadrety + movey);
				if (notmousePVC != null) {
					PlaceValueObjectDelayed pvod = new PlaceValueObjectDelayed(
							pvq, quadretx + movex, quadrety + movey,
							notmousePVC);
					pvodList.add(pvod);
				}
			}
		}
		for (PlaceValueObjectDelayed pvod : pvodList) {
			pvod.m_pvq.setPos(pvod.m_posX, pvod.m_posY, pvod.m_pvc);
		}
	}

	void newOrder() {
		m_view.newOrder();
	}

	/**
	 * Only value cells count, so the top cell is excluded; the result is 0 if there are none.
	 */
	int getHighestCellOrder() {
		int intToReturn = 0;
		for (PlaceValueCell pvc : m_PlaceValueCellList) {
			if (pvc.m_celltype == COMPLETECELL) { // value cell
				if (pvc.m_order > intToReturn) {
					intToReturn = pvc.m_order;
				}
			}
		}
		return intToReturn;
	}

	void printToast(String txt) {
		m_view.printToast(txt);
	}

	/**
	 * Returns the last cell whose rect contains the point, or null when the point lies outside
	 * every cell.
	 */
	PlaceValueCell getPVCfromCoord(float mx, float my) {
		PlaceValueCell pvcToReturn = null;
		for (PlaceValueCell pvc : m_PlaceValueCellList) {
			if (pvc.getRect().contains(mx, my)) {
				pvcToReturn = pvc;
			}
		}
		return pvcToReturn;
	}
}
