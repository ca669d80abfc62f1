/*
 * A circle labelled with its PrimeNumber's number, filled with that number's colour and outlined
 * thin or thick depending on whether it is selected. Callers move it by setting its centre,
 * hit-test it with its radius, and use getMouseDist to keep a drag offset. The paints are built
 * once and reused, while the fill alpha and text size are rewritten on every draw.
 */
package com.alvoria.number.natural.touch;

import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

//**************************************************************************
//**********  I ara dibuixo l'ObjectePrime (com un cercle etiquetat amb el seu número)   ***************
//**************************************************************************
public class ObjectPrime {
    /**
     * Source of both the label and the fill colour; copia shares this same reference.
     */
    PrimeNumber m_PN;
    private float m_cx, m_cy, m_radius;
    boolean m_selected;
    Paint m_paint_line;
    Paint m_paint_fat_line;
    Paint m_paint_fill;
    Paint m_paint_char;


    public void setNewCenter(float x, float y)  {
        m_cx = x;
        m_cy = y ;
    }
    public float getCx()  {
        return m_cx;
    }
    public void setCx(float cx)  {
        m_cx = cx;
    }
    public float getCy()  {
        return m_cy;
    }
    public void setCy(float cy)  {
        m_cy = cy;
    }
    public  float getRadius()  {
        return m_radius;
    }
    public void setRadius(float r)  {
        m_radius = r;
    }
    /**
     * Vector from the touch to the centre. Adding it to a later touch point gives the new centre.
     */
    public PointF getMouseDist( float ax, float ay) {
        return (new PointF(m_cx - ax, m_cy - ay));
    }
    // **** El número i el color del cercle provenen del PrimeNumber
    public ObjectPrime(PrimeNumber pn, float x, float y, float r) {
        m_PN = pn;
        m_cx = x;
        m_cy = y;
        m_radius = r;
        m_selected = false;
        MaskFilter mf = new EmbossMaskFilter(new float[]{1, 1, .5f}, .8f, 15, 2);
        m_paint_line = new Paint();
        m_paint_line.setAntiAlias(true);
        m_paint_line.setDither(true);
        m_paint_line.setColor(0xFF000000); // Black
        m_paint_line.setStyle(Paint.Style.STROKE);
        m_paint_line.setStrokeWidth(1.0f);
        m_paint_fat_line = new Paint();
        m_paint_fat_line.setAntiAlias(true);
        m_paint_fat_line.setDither(true);
        m_paint_fat_line.setColor(0xFF000000); // Black
        m_paint_fat_line.setStyle(Paint.Style.STROKE);
        m_paint_fat_line.setStrokeWidth(4.0f);
        m_paint_fill = new Paint();
        m_paint_fill.setAntiAlias(true);
        m_paint_fill.setDither(true);
        // el colors canvien depenent del PrimeNumber
        m_paint_fill.setMaskFilter(mf);
        m_paint_fill.setARGB(250,pn.getM_color().getR(),pn.getM_color().getG(),pn.getM_color().getB());
        m_paint_fill.setStyle(Paint.Style.FILL);
        m_paint_char = new Paint();
        m_paint_char.setAntiAlias(true);
        m_paint_char.setDither(true);
        m_paint_char.setColor(0x88000000); // negre transparent
        m_paint_char.setStyle(Paint.Style.FILL);
        m_paint_char.setMaskFilter(mf);
        m_paint_char.setStrokeWidth(1.0f);
        m_paint_char.setTextSize(20.0f);
    }
    /**
     * The copy sits at (0,0) and starts unselected, so the caller must place it.
     */
    public ObjectPrime copia()  {
        // retorno un "ObjectePrime" nou amb el mateix PrimeNumber i radi
        return( new ObjectPrime( m_PN, 0.0f, 0.0f, m_radius));
    }

    public void pinta(Canvas canvas)  {
        // per defecte tot opac
        pinta(canvas, false);
    }
    /**
     * When transp is true the fill uses alpha 127 instead of 250, letting the outline and whatever
     * lies below show through.
     */
    public void pinta(Canvas canvas, boolean transp)  {
        if (m_selected) {
            canvas.drawCircle(m_cx, m_cy, m_radius, m_paint_fat_line);
        } else {
            canvas.drawCircle(m_cx, m_cy, m_radius, m_paint_line);
        }
        // el colors canvien depenent del PrimeNumber
        if (transp) {
            m_paint_fill.setARGB(127, m_PN.getM_color().getR(), m_PN.getM_color().getG(), m_PN.getM_color().getB());
        } else {
            m_paint_fill.setARGB(250, m_PN.getM_color().getR(), m_PN.getM_color().getG(), m_PN.getM_color().getB());
        }

        canvas.drawCircle(m_cx, m_cy, m_radius, m_paint_fill);

        // *************  ESCRIC EL número del PrimeNumber ****************
        m_paint_char.setTextSize(20.0f);
        String txt = Integer.toString(m_PN.getM_n());
        float llargada = m_paint_char.measureText(txt);
        float relacio = m_radius / llargada;
        float newtextsize = 20.0f * relacio;
        if (newtextsize>m_radius)  {
            newtextsize = m_radius;
        }
        m_paint_char.setTextSize(newtextsize);
        Rect bounds = new Rect();
        m_paint_char.getTextBounds(txt, 0, txt.length(), bounds);
        // The text is centred using its bounds: shifted left by half its width, with the baseline
        // half its height below the centre.
        canvas.drawText( txt ,m_cx -(bounds.right - bounds.left)/2.0f, m_cy + (bounds.bottom - bounds.top)/2.0f, m_paint_char);
    }
    /**
     * Only switches between the 1 px and 4 px outline paints.
     */
    public void selected(boolean bool)  {
        m_selected = bool;
    }
}
