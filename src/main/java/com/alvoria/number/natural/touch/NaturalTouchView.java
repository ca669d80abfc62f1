/*
 * A custom Android view that fills its area with white and draws an activity bar, a prime chooser,
 * a central NaturalNucli and a list of free ObjectPrime circles on top. Single-finger touches go
 * to the drag handling for free circles and to the chooser first, and reach the activity bar or
 * nucleus only when no free circle lies under the finger. Each onDraw reads the canvas size,
 * re-anchors every circle to the new centre when the orientation flips, then places the nucleus at
 * the centre before drawing. The current number lives in the TouchNaturalCommon application object
 * and is clamped to 1..LASTPRIME when increased.
 */
package com.alvoria.number.natural.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 *************************************************************************
 ************* És la superVista, que emmagatzema la resta de classes, n'és el centre,
 ************  i també emmagatzema els ObjectPrime en una llista (array) ***
 *************************************************************************
 */
public class NaturalTouchView extends View implements NaturalInterface {

    /**
     * Values of m_state: a DOWN on a free circle moves it from NOTHING to MOVINGINNEROBJPRIME, and
     * UP returns it to NOTHING.
     */
    final private int NOTHING = 0;
    final private int MOVINGINNEROBJPRIME = 4;
    /**
     * While m_state holds this value, onTouchEvent skips all single-pointer handling.
     */
    final private int TWOFINGERS = 5;

    /**
     * Offset from the touch point to the dragged circle's centre, taken on DOWN so the circle
     * keeps its grip offset. Example: centre (100,100) touched at (90,95) gives (10,5); moving to
     * (200,200) puts the centre at (210,205).
     */
    private PointF m_mouseDist;
    /**
     * Read from the canvas on every draw and zero until the first one.
     */
    int m_h, m_w;
    Context m_context;
    TouchNaturalCommon m_tnc;
    /**
     * Passed with the canvas centre to setNaturalNucli on each frame.
     */
    public float m_displacex;
    public float m_displacey;
    /**
     * Lets the anonymous Runnable reach this view; also handed to the nucleus.
     */
    NaturalTouchView m_aixo;
    /**
     * Multiplies the base nucleus radius, which is half the shorter canvas side.
     */
    float m_scale;
    // **** Llista d'objectesPrime independents que es dibuixen a la vista ****
    List<ObjectPrime> m_ObjPrimeListView;
    /**
     * The free circle being dragged, or null when none is.
     */
    ObjectPrime m_selectedObjPrime;

    Paint m_paint_white;
    NaturalNucli m_naturalNucli;
    int m_state;
    ActivityBar m_ActBar;
    PrimeChooser m_primeChooser;
    /**
     * Orientation seen at the last draw. It starts false, so a first draw in landscape triggers
     * setRotatePrimes.
     */
    public boolean m_isLandscape;
    /**
     * Runs once after 500 ms, calling increase0 on the nucleus and then redrawing.
     */
    Runnable m_MyRunnable;


    public NaturalTouchView(Context context) {
        super(context);
        m_aixo = this;
        m_ObjPrimeListView = new ArrayList<ObjectPrime>();
        m_naturalNucli = new NaturalNucli(0, 0);
        m_isLandscape = false;
        m_scale = 1.0f;
        m_context = context;
        MaskFilter mf = new EmbossMaskFilter(new float[]{1, 1, .5f}, .8f, 15, 2);

        m_paint_white = new Paint();
        m_paint_white.setAntiAlias(true);
        m_paint_white.setDither(true);
        m_paint_white.setColor(0xFFFFFFFF); // white
        m_paint_white.setStyle(Paint.Style.FILL);
        m_paint_white.setMaskFilter(mf);
        m_paint_white.setTextSize(20.0f);

        m_state = NOTHING;
        m_displacex = 0.0f;
        m_displacey = 0.0f;
        m_mouseDist = new PointF(0.0f, 0.0f);
        m_ActBar = new ActivityBar(m_context, NUCLI);
        m_primeChooser = new PrimeChooser(m_context);
        m_primeChooser.setView(this);
        // Must come after the bar and chooser exist, because setTNC forwards to both. The cast
        // throws ClassCastException if the application object is not a TouchNaturalCommon.
        setTNC((TouchNaturalCommon) m_context.getApplicationContext());
        m_MyRunnable = new Runnable() {
            @Override
            public void run() {
                m_aixo.m_naturalNucli.increase0();
                m_aixo.invalidate();
            }
        };
        delayed_draw();
    }

    public void delayed_draw()  {
        // A Handler built with no arguments binds to the calling thread's Looper, so the runnable
        // runs on the thread that built the view.
        Handler myHandler = new Handler();
        myHandler.postDelayed(m_MyRunnable, 500);
    }

    public  void setTNC(TouchNaturalCommon tnc)  {
        m_tnc = tnc;
        m_ActBar.setTNC(m_tnc);
        m_primeChooser.setTNC(m_tnc);
        // Called only once the chooser has its TouchNaturalCommon.
        m_primeChooser.initPrimes();
    }


    // Recol·loca els primes respecte al nou centre quan canvia l'orientació
    private void setRotatePrimes()   {
        float rotatedCenterx = m_w/2.0f;
        float rotatedCentery = m_h/2.0f;
        float nncx = m_naturalNucli.getCx();
        float nncy = m_naturalNucli.getCy();
        // ********* dels primes independents **********
        for ( ObjectPrime op: m_ObjPrimeListView )  {
            float opcx = op.getCx();
            float opcy = op.getCy();
            float poscx = opcx - nncx;
            float poscy = opcy - nncy;
            // sempre sobre el rotatedCerner
            op.setCx(rotatedCenterx + poscx);
            op.setCy(rotatedCentery + poscy);
        }
        // ********* i tambe del NaturalNucli ***********
        List<ObjectPrime> oplv = m_naturalNucli.getObjectPrimeList();
        for ( ObjectPrime op: oplv )  {
            float opcx = op.getCx();
            float opcy = op.getCy();
            float poscx = opcx - nncx;
            float poscy = opcy - nncy;
            // sempre sobre el rotatedCerner
            op.setCx(rotatedCenterx + poscx);
            op.setCy(rotatedCentery + poscy);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        m_w = canvas.getWidth();
        m_h = canvas.getHeight();
        canvas.save();
        canvas.drawRect(0.0f, 0.0f, m_w, m_h, m_paint_white);
        m_ActBar.pinta(canvas);
        float originalradius;
        // A square canvas counts as landscape. Either way the base radius is half the shorter
        // side.
        if (m_h>m_w)  {  // portrait
            originalradius = m_w / 2.0f;
            if (m_isLandscape)  {
                setRotatePrimes();
                m_isLandscape = false;
            }
        } else   {  // landscape
            originalradius = m_h / 2.0f;
            if (!m_isLandscape)  {
                setRotatePrimes();
                m_isLandscape = true;
            }
        }
        m_primeChooser.pinta(canvas);
        // The nucleus is repositioned after any re-anchoring so that setRotatePrimes sees the old
        // centre.
        float originalCenterX = m_w / 2.0f;
        float originalCenterY = m_h / 2.0f;
        // ****** Millor canvio el valor de m_naturalNucli aquí en el centre ******
        m_naturalNucli.setNaturalNucli(m_displacex, m_displacey,
                originalCenterX, originalCenterY, m_scale * originalradius, m_aixo);

        m_naturalNucli.pinta(canvas);
        // Drawn after the nucleus and in list order, so the last element appears on top.
        for ( ObjectPrime op: m_ObjPrimeListView )  {
            op.pinta(canvas);
        }

        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * The distance must be strictly less than the radius, so a touch exactly on the rim misses. An
     * empty list gives false.
     */
    private boolean isObjectPrimeTouch(float x, float y) {
        boolean valueToReturn = false;
        for ( ObjectPrime op: m_ObjPrimeListView )  {
            float disttouch = (float) Math.sqrt(
                    Math.pow( op.getCx()-x, 2.0) + Math.pow(op.getCy()-y , 2.0));
            if (disttouch < op.getRadius())  {
                valueToReturn = true;
            }
        }
        return valueToReturn;
    }
    private ObjectPrime getObjectPrime(float x, float y)  {
        // retorna el objectePrime de la llista que es esta tocant
        int llargariallista = m_ObjPrimeListView.size();
        ObjectPrime opToReturn = null;
        // Scanning from the end picks the circle drawn on top when several overlap.
        for ( int n=llargariallista-1; n>=0; n--)  {
            ObjectPrime op = m_ObjPrimeListView.get(n);
            float disttouch = (float) Math.sqrt(
                    Math.pow( op.getCx()-x, 2.0) + Math.pow(op.getCy()-y , 2.0));
            if (disttouch < op.getRadius())  {
                opToReturn = op;
                break;
            }
        }
        return opToReturn;
    }



    // *********** toca objectePrime ********************
    void tocador(MotionEvent event)  {
        float ax = event.getX();
        float ay = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN)  {
            if (m_state == NOTHING)  {
                if (isObjectPrimeTouch(ax, ay)) {
                    m_state = MOVINGINNEROBJPRIME;
                    m_selectedObjPrime = getObjectPrime(ax, ay);
                    PointF ptf =m_selectedObjPrime.getMouseDist(ax, ay);
                    m_mouseDist.set(ptf.x, ptf.y);
                    m_selectedObjPrime.selected(true);
                    // passo el objectePrime al final de tot de la llista
                    if (m_ObjPrimeListView.remove(m_selectedObjPrime))  {
                        m_ObjPrimeListView.add(m_selectedObjPrime);
                    }
                }
            }

        }
        if (event.getAction() == MotionEvent.ACTION_MOVE)  {
            if (m_state == MOVINGINNEROBJPRIME)  {
                 // If the selection was cleared, for example by a two-finger touch, the state
                 // falls back instead of dereferencing null.
                 if (m_selectedObjPrime != null)  {
                     m_selectedObjPrime.setNewCenter(m_mouseDist.x + ax, m_mouseDist.y + ay);
                    invalidate();
                } else   {
                     m_state=NOTHING;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP)  {
            if (m_state == MOVINGINNEROBJPRIME)  {
                m_selectedObjPrime.selected(false);
                m_selectedObjPrime=null;
                m_state = NOTHING;
                m_naturalNucli.auditObjPrime();
                invalidate();
            }
            // UP always leaves the state at NOTHING, even when no drag was active.
            m_state = NOTHING;
        }
    }

    void twofingers(MotionEvent event) {


    }


    // *************** Ara es el touch dels Prims i de l'univMat *******************
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The chooser receives every single-pointer event. The bar and nucleus get an event only
        // when no free circle is under the finger, and the nucleus only if the bar did not consume
        // it.
        if ((event.getPointerCount() == 1) && (m_state != TWOFINGERS)) {
            tocador(event);
            m_primeChooser.toca(event);
            // ************* NaturalNucli **************
            if (!isObjectPrimeTouch(event.getX(), event.getY()))  {
                if (!m_ActBar.TouchEvent(event))  {
                    m_naturalNucli.touchEvent(event);
                }
            }
        }

        // A second finger cancels nucleus gestures and any drag in progress.
        if (event.getPointerCount() == 2)  {
            m_naturalNucli.resetEvents();
            if (m_selectedObjPrime != null)  {
                m_selectedObjPrime.selected(false);
                m_selectedObjPrime = null;
            }
            m_state = NOTHING;
        }
        // Returning true keeps the view receiving the rest of the gesture.
        return true;
    }

    /**
     * Example: current 3 with n = -5 gives -2, which is clamped to 1.
     */
    public void increaseGlobal(int n)  {
        int num = m_tnc.getCurrentNumber() + n;
        if (num < 1)  {
            num = 1;
        }
        if (num > LASTPRIME)  {
            num = LASTPRIME;
        }
        m_tnc.setCurrentNumber(num);
    }

    public int getCurrentNumber() {
        return m_tnc.getCurrentNumber();
    }

    public void setCurrentNumber(int n) {
        m_tnc.setCurrentNumber(n);
    }

    /**
     * Unlike the delayed runnable, this does not invalidate, so the change appears on the next
     * redraw.
     */
    public void configurationChanged()  {
       m_naturalNucli.increase0();
    }

    public void printToast(String txt)  {
        Toast.makeText(m_context, txt, Toast.LENGTH_SHORT).show();
    }

}
