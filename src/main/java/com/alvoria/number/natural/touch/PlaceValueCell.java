package com.alvoria.number.natural.touch;

import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.MotionEvent;

import java.util.List;

/**
 * Descomposició del nombre en quadrets units, desenes, centenes i dibuixar els camps on poder-les posar.
 */
public class PlaceValueCell implements NaturalInterface {
    PlaceValueObj m_pvo;
    int m_celltype;
    int m_order;
    int m_numberInIt;
    int m_number;
    private RectF m_RectCell;
    float m_sizeQuadret;
    Paint m_bgStrPaint;
    Paint m_paint_black;
    Paint m_paint_thin_black;
    Paint m_paint_white;
    Rect m_bounds;
    int m_state;
    static final int NOTHING = 0;
    static final int CREATING = 1;

    /**
     * Cel·la de les descomposicions del nombre en el quadrat de descomposició
     *
     * @return Rectangle de la cel·la de la descomposició
     */
    public RectF getRect() {
        return m_RectCell;
    }

    /**
     * Cel·la de descomposició buida
     *
     * @param pvo      Propietari de la Cel·la
     * @param celltype Tipus de Cel·la (Unitats, Desenes, etc.)
     * @param order    Ordre de la Cel·la (0 per unitats, 1 per desenes, etc.)
     */
    public PlaceValueCell(final PlaceValueObj pvo, final int celltype, final int order) {
        this(pvo, celltype, order, 0);
    }

    /**
     * Cel·la de descomposició inicialitzada amb un nombre
     *
     * @param pvo        Propietari de la Cel·la
     * @param celltype   Tipus de Cel·la (Unitats, Desenes, etc.)
     * @param order      Ordre de la Cel·la (0 per unitats, 1 per desenes, etc.)
     * @param numberInIt Nombre en la descomposició
     */
    public PlaceValueCell(final PlaceValueObj pvo, final int celltype, final int order, final int numberInIt) {
        m_pvo = pvo;
        m_celltype = celltype;
        m_order = order;
        m_numberInIt = numberInIt;
        // Quadrets are counted in units of this cell's order. For example, numberInIt 300 at order
        // 2 gives 300 / 100 = 3 quadrets. Math.round keeps the power of ten exact before the int
        // cast.
        m_number = numberInIt / (int) Math.round(Math.pow(10, order));
        m_sizeQuadret = 0f;
        final MaskFilter mf = new EmbossMaskFilter(new float[]{1, 1, 0.5f}, 0.8f, 15, 2);
        m_paint_white = new Paint();
        m_paint_white.setAntiAlias(true);
        m_paint_white.setDither(true);
        m_paint_white.setColor(0xFFFFFFFF);
        m_paint_white.setMaskFilter(mf);
        m_paint_white.setStyle(Paint.Style.FILL);
        m_paint_black = new Paint();
        m_paint_black.setAntiAlias(true);
        m_paint_black.setDither(true);
        m_paint_black.setColor(0xFF000000);
        m_paint_black.setStyle(Paint.Style.FILL);
        m_paint_black.setTextSize(30);
        m_paint_thin_black = new Paint();
        m_paint_thin_black.setAntiAlias(true);
        m_paint_thin_black.setDither(true);
        m_paint_thin_black.setColor(0xFF000000);
        m_paint_thin_black.setStyle(Paint.Style.STROKE);
        m_paint_thin_black.setStrokeWidth(1);
        m_bounds = new Rect();
        m_state = NOTHING;
    }

    /**
     * Crea quadrets a la cel·la
     *
     * @param quadretsList LLista de quadrets
     */
    void createCellQuadrets(final List<PlaceValueQuadret> quadretsList) {
        // Adds one quadret per unit of m_number, numbered from 0 within the cell.
        for (int n = 0; n < m_number; n++) {
            quadretsList.add(new PlaceValueQuadret(m_order, n, this));
        }
    }

    /**
     * Situa quadrets en una posició de la cel·la, no fa res si ja està situat en
     * la cel·la.
     *
     * @param quadretsList LLista de quadrets
     */
    void situaQuadrets(final List<PlaceValueQuadret> quadretsList) {
        for (final PlaceValueQuadret pvq : quadretsList) {
            if (pvq.m_order == m_order) {
                final float sizeQuadr = (m_RectCell.right - m_RectCell.left) / 10f;
                // Only quadrets whose size differs from a tenth of the cell width are touched.
                // Within those, m_placed keeps an already placed quadret from being moved again.
                if (pvq.getSize() != sizeQuadr) {
                    pvq.setSize(sizeQuadr);
                    if (!pvq.m_placed) {
                        // Centres m_number quadrets across nine equal steps. For example, width 90
                        // gives step 10. With m_number 3, the six free slots give an initial jump
                        // of 30, so the centres are 35, 45 and 55.
                        final float step = (m_RectCell.right - m_RectCell.left) / 9.0f;
                        final int llocquesobra = 9 - m_number;
                        final float saltinicial = (llocquesobra * step) / 2.0f;
                        final float ycellcenter = m_RectCell.top + (m_RectCell.bottom - m_RectCell.top) / 2;
                        pvq.setPos(saltinicial + (pvq.m_numInCell + 0.5f) * step, ycellcenter, this);
                        pvq.m_placed = true;
                    }
                }
            }
        }
    }

    /**
     * mira si hi han 9 quadrets en aquesta posició
     *
     * @param t Quadret que mirem si hi han 9 quadrets a sota
     * @param x Posició en el qual es volen posar els quadrets
     * @return Si cal descompondre
     */
    boolean are9QuadretsHere(final PlaceValueQuadret t, float x) {
        boolean booleanToReturn = false;
        final List<PlaceValueQuadret> placeValueQuadretList = m_pvo.getQuadretsList();
        int quadretsCounter = 0;
        for (final PlaceValueQuadret pvq : placeValueQuadretList) {
            // The count covers enabled quadrets of this order other than t. Nine or more means a
            // full group is present.
            if (pvq.m_order == m_order && !t.equals(pvq) && pvq.m_enabled) {
                quadretsCounter++;
            }
        }
        if (quadretsCounter >= 9) {
            booleanToReturn = true;
        }
        return (booleanToReturn);
    }

    /**
     * Fa invisibles els quadrets de sota i els apila a la posició x indicada.
     *
     * @param t Quadret que capitanejarà a la resta que es posaran a la seva vora.
     * @param x Posició en el qual es volen posar els quadrets
     */
    void disable9QuadretsHere(final PlaceValueQuadret t, float x) {
        final float DISTANCIA_PROTECCIO = 5.0f;
        final List<PlaceValueQuadret> placeValueQuadretList = m_pvo.getQuadretsList();
        final int sizeQuadretsL = placeValueQuadretList.size();
        final float sizequadret = (m_RectCell.right - m_RectCell.left) / 10f;
        float steplevel = (m_RectCell.bottom - m_RectCell.top) / 6;
        int usefulnumber = 0;
        // Walks the list from the end, so the most recently added quadrets of this order are
        // disabled first. It stops after nine. With fewer than nine matches, all of them are
        // disabled.
        for (int n = sizeQuadretsL - 1; n >= 0; n--) {
            final PlaceValueQuadret pvqtemp = placeValueQuadretList.get(n);
            if (pvqtemp.m_order == m_order && !t.equals(pvqtemp) && pvqtemp.m_enabled) {
                pvqtemp.m_enabled = false;
                pvqtemp.m_quadretPastor = t;
                if (usefulnumber == 0) {
                    // The nine quadrets are stacked as a pyramid under x: 2 on the first row, 3 on
                    // the second and 4 on the third. Rows are one steplevel apart, with a 5-pixel
                    // margin below the cell top.
                    pvqtemp.setPos(x - sizequadret / 2, m_RectCell.top + steplevel + DISTANCIA_PROTECCIO, this);
                }
                if (usefulnumber == 1) {
                    pvqtemp.setPos(x + sizequadret / 2, m_RectCell.top + steplevel + DISTANCIA_PROTECCIO, this);
                }
                if (usefulnumber == 2) {
                    pvqtemp.setPos(x - sizequadret, m_RectCell.top + 2 * steplevel + DISTANCIA_PROTECCIO, this);
                }
                if (usefulnumber == 3) {
                    pvqtemp.setPos(x, m_RectCell.top + 2 * steplevel + DISTANCIA_PROTECCIO, this);
                }
                if (usefulnumber == 4) {
                    pvqtemp.setPos(x + sizequadret, m_RectCell.top + 2 * steplevel + DISTANCIA_PROTECCIO, this);
                }
                if (usefulnumber == 5) {
                    pvqtemp.setPos(x - 3 * sizequadret / 2, m_RectCell.top + 3 * steplevel + DISTANCIA_PROTECCIO, this);
                }
                if (usefulnumber == 6) {
                    pvqtemp.setPos(x - sizequadret / 2, m_RectCell.top + 3 * steplevel + DISTANCIA_PROTECCIO, this);
                }
                if (usefulnumber == 7) {
                    pvqtemp.setPos(x + sizequadret / 2, m_RectCell.top + 3 * steplevel + DISTANCIA_PROTECCIO, this);
                }
                if (usefulnumber == 8) {
                    pvqtemp.setPos(x + 3 * sizequadret / 2, m_RectCell.top + 3 * steplevel + DISTANCIA_PROTECCIO, this);
                }
                // Index 8 is the ninth quadret, so the ninth disabled one ends the method.
                if (usefulnumber >= 8) {
                    return;
                } else {
                    usefulnumber++;
                }
            }
        }
    }

    /**
     * Deixa un nou conjunt de 9 nous quadrets en aquesta cel·la apilats a la
     * posició x indicada.
     *
     * @param t Quadret capità que capitanejarà a la resta que es posaran a sota.
     * @param x Posició en el qual es volen posar els quadrets
     */
    void add9QuadretsTop(final PlaceValueQuadret t, float x) {
        final float DISTANCIA_PROTECCIO = 5.0f;
        final List<PlaceValueQuadret> placeValueQuadretList = m_pvo.getQuadretsList();
        // Numbering carries on from the last position used for this order, so the new quadrets get
        // indices lastQuadret to lastQuadret + 8.
        final int lastQuadret = m_pvo.getLastQuadretPosByOrder(m_order);
        final float sizequadret = (m_RectCell.right - m_RectCell.left) / 10f;
        float steplevel = (m_RectCell.bottom - m_RectCell.top) / 6;
        for (int n = lastQuadret; n < lastQuadret + 9; n++) {
            final PlaceValueQuadret pvqtemp = new PlaceValueQuadret(m_order, n, this);
            pvqtemp.setSize(sizequadret);
            pvqtemp.m_living = true;
            pvqtemp.m_kingQuadret = t;
            int usefulnumber = n - lastQuadret;
            // Rows are never spaced further apart than one quadret's width, unlike the spacing in
            // disable9QuadretsHere.
            if (steplevel > sizequadret) {
                steplevel = sizequadret;
            }
            if (usefulnumber == 0) {
                pvqtemp.setPos(x - sizequadret / 2, m_RectCell.top + steplevel + DISTANCIA_PROTECCIO, this);
            }
            if (usefulnumber == 1) {
                pvqtemp.setPos(x + sizequadret / 2, m_RectCell.top + steplevel + DISTANCIA_PROTECCIO, this);
            }
            if (usefulnumber == 2) {
                pvqtemp.setPos(x - sizequadret, m_RectCell.top + 2 * steplevel + DISTANCIA_PROTECCIO, this);
            }
            if (usefulnumber == 3) {
                pvqtemp.setPos(x, m_RectCell.top + 2 * steplevel + DISTANCIA_PROTECCIO, this);
            }
            if (usefulnumber == 4) {
                pvqtemp.setPos(x + sizequadret, m_RectCell.top + 2 * steplevel + DISTANCIA_PROTECCIO, this);
            }
            if (usefulnumber == 5) {
                pvqtemp.setPos(x - 3 * sizequadret / 2, m_RectCell.top + 3 * steplevel + DISTANCIA_PROTECCIO, this);
            }
            if (usefulnumber == 6) {
                pvqtemp.setPos(x - sizequadret / 2, m_RectCell.top + 3 * steplevel + DISTANCIA_PROTECCIO, this);
            }
            if (usefulnumber == 7) {
                pvqtemp.setPos(x + sizequadret / 2, m_RectCell.top + 3 * steplevel + DISTANCIA_PROTECCIO, this);
            }
            if (usefulnumber == 8) {
                pvqtemp.setPos(x + 3 * sizequadret / 2, m_RectCell.top + 3 * steplevel + DISTANCIA_PROTECCIO, this);
            }
            placeValueQuadretList.add(pvqtemp);
        }
    }

    /**
     * Mida de la cel·la de la descomposició
     *
     * @param l          Inici en horitzontal del rectangle
     * @param t          Inici en vertical del rectangle
     * @param r          Fi en horitzontal del rectangle
     * @param b          Fi en vertical del rectangle
     * @param bgstrpaint Pintura del text
     */
    public void setSizeRect(final float l, final float t, final float r, final float b, final Paint bgstrpaint) {
        // The methods that read m_RectCell rely on this having been called first.
        m_RectCell = new RectF(l, t, r, b);
        m_bgStrPaint = bgstrpaint;
        // The outline paint must match the fill paint's text size, or the two passes in pinta
        // would not overlap.
        m_paint_thin_black.setTextSize(m_bgStrPaint.getTextSize());
    }

    /**
     * Pinta la cel·la de la descomposició.
     *
     * @param canvas  Classe base d'android per a dibuixar
     * @param growing Si val 1 es dibuixa una fletxa amunt, si val -1 una
     *                fletxa avall
     */
    void pinta(final Canvas canvas, int growing) {
        // Inset by one pixel so the embossed fill stays inside the cell edges.
        canvas.drawRect(m_RectCell.left + 1, m_RectCell.top + 1, m_RectCell.right - 1, m_RectCell.bottom - 1, m_paint_white);
        // A zero value is not drawn.
        if (m_numberInIt != 0) {
            final String txt = Integer.toString(m_numberInIt);
            m_bgStrPaint.getTextBounds(txt, 0, txt.length(), m_bounds);
            final float heightText = m_bounds.bottom - m_bounds.top;
            final float heightCell = m_RectCell.bottom - m_RectCell.top;
            // The text is drawn first with the thin stroke and then with the fill paint in the
            // same place, giving an outlined number. It is right-aligned with a margin of 10% of
            // the text size and centred vertically on its measured height.
            canvas.drawText(txt, m_RectCell.right - (m_bounds.right - m_bounds.left) - m_bgStrPaint.getTextSize() * 0.1f, m_RectCell.bottom - (heightCell - heightText) / 2, m_paint_thin_black);
            canvas.drawText(txt, m_RectCell.right - (m_bounds.right - m_bounds.left) - m_bgStrPaint.getTextSize() * 0.1f, m_RectCell.bottom - (heightCell - heightText) / 2, m_bgStrPaint);
        }
        if (growing == 1) {
            // The arrow offset uses m_bounds from the last measured text. When the value is 0,
            // that measure is left over from an earlier draw.
            canvas.drawText("^", m_RectCell.left, m_RectCell.top + m_bounds.bottom - m_bounds.top, m_paint_thin_black);
        } else if (growing == -1) {
            canvas.drawText("v", m_RectCell.left, m_RectCell.bottom, m_paint_thin_black);
        }
    }

    /**
     * Toçan la cel·la de la descomposició.
     *
     * @param event És el Touch del ratolí/pantalla
     * @return Si s'ha tocat o no la cel·la de la descomposició
     */
    boolean toca(final MotionEvent event) {
        final float mx = event.getX();
        final float my = event.getY();
        boolean valueToReturn = false;
        // RectF.contains treats the left and top edges as inside and the right and bottom edges as
        // outside.
        if (m_RectCell.contains(mx, my)) {
            valueToReturn = true;
        }
        return (valueToReturn);
    }

    /**
     * Calcula el nombre en la descomposició a partir dels quadrets actius
     * d'aquest ordre.
     */
    void rebuildText() {
        final List<PlaceValueQuadret> placeValueQuadretList = m_pvo.getQuadretsList();
        int number = 0;
        for (final PlaceValueQuadret pvq : placeValueQuadretList) {
            if (pvq.m_enabled) {
                if (pvq.m_order == m_order) {
                    number++;
                }
            }
        }
        // This is the inverse of the constructor's count. For example, 4 enabled quadrets at order
        // 1 give 10 * 4 = 40.
        m_numberInIt = (int) Math.pow(10, m_order) * number;
    }

    void newOrder() {
        m_pvo.newOrder();
    }

    void delayedNewOrder() {
        // A Handler created this way binds to the calling thread's Looper, so this must run on a
        // thread that has one. newOrder runs on that thread after 3000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                  m_pvo.newOrder();
            }
        }, 3000);
    }
}
