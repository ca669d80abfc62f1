/*
 * Draws the parabola y = x²/10, measured in grid steps, with its vertex at the bottom middle of a
 * drawing area, and shows the current number's factor pairs as chords across it. onDraw reads the
 * current number from the shared TouchNaturalCommon. Only when that number differs from the cached
 * one does prepareScaleAndDisplacement rebuild the step size, blended color and pair lists, which
 * onDraw then paints. A vertical drag that the activity bar does not take changes m_scale and
 * redraws. The bar is painted last and gets each touch first.
 */
package com.alvoria.number.natural.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

//view for parabola
public class ParabolaView extends View implements NaturalInterface {

	
	TouchNaturalCommon m_tnc; //here all glocal variable are defined
	Context m_context; 	//context
	//activity bar:
	ActivityBar m_ActBar; 
	
	//drawing
	Paint m_paint_blackThin;
	Paint m_paint_white;
	Paint m_paint_number;
	Paint m_paint_number_char;
	Paint m_paint_gray;
 
	/**
	 * Touch states: ZOOMING holds from a press until its release, so moves only zoom after this
	 * view has seen the press.
	 */
	private final int NOTHING=0;
	private final int ZOOMING=1;	
	int m_state;	
	
	PrimesStoreSystem m_pss;
	float m_w,m_h;		//width and height
	float m_inner_w,m_inner_h; //inner height and width (without too much colums)
	
    float m_scale;		//scale
    float m_displacementy;	//displacement in y
    /**
     * Pixels per grid unit along x, before m_scale; the constructor's 20 stays in use until a
     * number other than 1 is prepared.
     */
    float m_step;

    /**
     * Height of the last touch above the inner area's bottom, used as the base for the next zoom
     * ratio.
     */
    float m_mouseynverse;

    /**
     * Number that the step, color and pair lists were last built for; because it starts at 1, a
     * current number of 1 never triggers a rebuild.
     */
    int m_current_number;

    private List<PrimeNumber> m_ObjPrimeListNumber;
    /**
     * One entry per listed prime factor p of n whose cofactor n/p is not 1; each is drawn in that
     * prime's color.
     */
    private List<ObjTwoNumbersAssymetric> m_TwoNumbersAssymetricList;
    /**
     * Every divisor pair (i, n/i) with 2 ≤ i < n, in both orders; the list is empty for 1 and for
     * primes.
     */
    private List<ObjTwoNumbers> m_TwoNumbersList;
    
	public ParabolaView(Context context) {
		super(context);
		m_step=20f; 				//one step for each 20 pixel

		m_context = context;

										
		m_scale=1f;					//scale and displacement 
		m_displacementy=0;
		
		
		m_ActBar = new ActivityBar(m_context,PARABOLA);		
		setTNC((TouchNaturalCommon)m_context.getApplicationContext());
		
		
		m_paint_blackThin = new Paint();	//thin black
        m_paint_blackThin.setAntiAlias(true);
        m_paint_blackThin.setDither(true);
        m_paint_blackThin.setColor(Color.BLACK);
        m_paint_blackThin.setStyle(Paint.Style.STROKE);
        m_paint_blackThin.setStrokeWidth(0);  
        
        float[] directions = new float[] {1, 1, 0.5f};			//used for filters
        
        MaskFilter mf=new EmbossMaskFilter(directions, 0.8f, 15, 2); 
         
        m_paint_white = new Paint(); //background, white, with filters
        m_paint_white.setAntiAlias(true);
        m_paint_white.setDither(true);
        m_paint_white.setColor(Color.WHITE);
        m_paint_white.setStyle(Paint.Style.FILL);
        m_paint_white.setMaskFilter(mf);
        m_paint_white.setTextSize(20f);
        
        m_paint_gray = new Paint();
        m_paint_gray.setAntiAlias(true);
        m_paint_gray.setDither(true);
        m_paint_gray.setColor(0xffbbbbbb);
        m_paint_gray.setStyle(Paint.Style.STROKE);
        m_paint_gray.setStrokeWidth(2); 
        m_paint_gray.setMaskFilter(mf);
          
        m_paint_number = new Paint();	 
        m_paint_number.setAntiAlias(true);
        m_paint_number.setDither(true);
        m_paint_number.setColor(Color.BLACK);
        m_paint_number.setStyle(Paint.Style.STROKE);
        m_paint_number.setStrokeWidth(0);
        m_paint_number.setMaskFilter(mf);
        
        m_paint_number_char = new Paint();	 
        m_paint_number_char.setAntiAlias(true);
        m_paint_number_char.setDither(true);
        m_paint_number_char.setColor(Color.BLACK);
        m_paint_number_char.setStyle(Paint.Style.FILL);
        m_paint_number_char.setStrokeWidth(4);
        m_paint_number_char.setTextSize(14f);
        
		m_pss=m_tnc.getPrimesStoreSystem();
        m_current_number=1;
        
        m_ObjPrimeListNumber= new ArrayList<PrimeNumber>();
        m_TwoNumbersAssymetricList= new ArrayList<ObjTwoNumbersAssymetric>();
        m_TwoNumbersList=new ArrayList<ObjTwoNumbers>();
        
        m_state=NOTHING;
        m_mouseynverse=0;
	}
	//prepare scale and displacement 
	private void prepareScaleAndDisplacement( int number ) {
		
		m_ObjPrimeListNumber=m_tnc.getPrimesStoreSystem().getFactorsArray(number);
		
		//largest factor or cofactor sets the step
		int maxNumber=1; 
		for (PrimeNumber pn : m_ObjPrimeListNumber) {
			int factor=pn.getM_n();
			int cofactor= number/factor;
			if(factor > maxNumber) maxNumber = factor;
			if(cofactor > maxNumber) maxNumber = cofactor;
		}
		
		// Half the inner width less a 15-pixel margin, so the largest value fits on either side of
		// the centre; onDraw sets m_inner_w before calling here. For 12 with factors 2 and 3, the
		// cofactors 6 and 4 make maxNumber 6, and a 600-pixel inner width gives a step of (300 -
		// 15) / 6 = 47.5.
		float anchuraSpacio= m_inner_w/2 -15;
		
		m_step=anchuraSpacio/maxNumber;
		
		
		
		//scale must be one
		m_scale=1f;

		
		//prepare the color
		int ir=0;
		int ig=0;
		int ib=0;
		
		// Color channels are summed over the factors, then each sum is scaled by the product of
		// the factors' percentage values; two factors with 50 each give a multiplier of 0.25.
		float rf=1f;
		float gf=1f;
		float bf=1f;
		for (PrimeNumber pn : m_ObjPrimeListNumber) {
			PrimeColor pc=pn.getM_color();
			ir+= pc.getR();
			ig+= pc.getG();
			ib+= pc.getB();
			rf*= pc.getRf()/100f;
			gf*= pc.getGf()/100f;
			bf*= pc.getBf()/100f;
		}
		
		ir=Math.round(ir*rf);
		ig=Math.round(ig*gf);
		ib=Math.round(ib*bf);

        m_paint_number.setARGB(255, ir, ig, ib);  
        m_paint_number_char.setARGB(255, ir, ig, ib);  
        
        m_TwoNumbersAssymetricList.clear();
        
        for (PrimeNumber pn : m_ObjPrimeListNumber) {
			// The divisibility test together with mult != 1 drops any entry equal to the number
			// itself, so a prime gets no asymmetric pair.
			if ((number % pn.getM_n())== 0 ) {
				int mult=number/pn.getM_n();
				if(mult!=1){
					ObjTwoNumbersAssymetric otna=
							new ObjTwoNumbersAssymetric(pn,mult);
					m_TwoNumbersAssymetricList.add(otna);
				}
			}
        }
        
        m_TwoNumbersList.clear();
        
        // Trial division over every i below the number, costing number - 2 iterations per rebuild.
        for(int i=2;i<number;i++){
        	if ((number % (i))== 0 ) {
        		int mult=number/i;
        		ObjTwoNumbers otn=
						new ObjTwoNumbers(i,mult);
        		m_TwoNumbersList.add(otn);
        	}
        }
	}
	
	//setting current TNC
	public void setTNC(TouchNaturalCommon tnc){
		m_tnc=tnc;
        m_ActBar.setTNC(m_tnc);
        m_ActBar.setCurrentView(this);
 	}
	
	//mini function to paint line if it is into the inner area 
	private void drawLine(Canvas canvas,float x0,float y0, float x1, float y1,Paint color){
		// Only the start point is tested against the inner area; the end point may lie outside it.
		if(x0 < m_inner_w && x0 >0){
			if(y0 < m_inner_h && y0 >0){
				canvas.drawLine(x0,y0,x1,y1 ,color);
			}
		}
	}
	//mini function to paint circle if it is into the inner area 
	private void drawCircle(Canvas canvas,float cx,float cy, float radius,Paint color){
		if(cx < m_inner_w && cx >0){
			if(cy < m_inner_h && cy >0){
				canvas.drawCircle(cx, cy,radius ,color);
			}
		}
	}

	
	//main fucntion for painting
	@Override
    protected void onDraw(Canvas canvas) { //painting here...
		super.onDraw(canvas);
		float signalsize; //signal size, used for fences
		m_w=canvas.getWidth();
		m_h=canvas.getHeight();
		
		canvas.drawRect(0,0, m_w, m_h, m_paint_white);	
			
		//zone to paint the parabola, outer side is for labels
		if(m_w > m_h){ //if landscape image
			// Landscape keeps a strip one sixth of the height wide on the right for labels,
			// portrait keeps one sixth of the width at the bottom; signalsize is 1/70 of the
			// shorter side, so a 700-pixel-high landscape canvas gives 10-pixel marks.
			m_inner_w= m_w-m_h/6;
			m_inner_h= m_h;
			signalsize=m_h/70f;
		}else{  //if portrait image
			m_inner_w=m_w;
			m_inner_h= m_h-m_w/6;
			signalsize=m_w/70f;
	
		}
		
		m_paint_blackThin.setTextSize(signalsize*2);
		
		float centerx= m_inner_w/2f;
	       
		int currentnumber=m_tnc.getCurrentNumber();
		// Numbers above LASTPRIME are clamped and written back, so the shared state matches what
		// is drawn.
		if(currentnumber > LASTPRIME ) {
			currentnumber= LASTPRIME;
			m_tnc.setCurrentNumber(currentnumber);
		}
		//recalculate all if there was a change in the number
		if(m_current_number != currentnumber){
			prepareScaleAndDisplacement(currentnumber);
			m_current_number = currentnumber;
		} 
		
		// Whole grid steps that fit between the centre and either side; with a 600-pixel inner
		// width and a step of 47.5 at scale 1 this is 6.
		int numberxAxis= (int) Math.floor(m_inner_w/(2*m_step*m_scale));
		

		//prima grading
		canvas.drawLine(centerx, m_inner_h,centerx, 0 ,m_paint_blackThin);
		// The 10000 bound skips the tick and dot loops once zooming out has made the steps tiny.
		if(numberxAxis < 10000){
			for(int i=1;i<=numberxAxis;i++){
				drawLine(canvas,centerx+i*m_step*m_scale,m_inner_h- signalsize,centerx+i*m_step*m_scale,m_inner_h ,m_paint_blackThin);
	        	drawLine(canvas,centerx-i*m_step*m_scale,m_inner_h-signalsize,centerx-i*m_step*m_scale,m_inner_h ,m_paint_blackThin);
			}
		}
		
		//parabola
		// Above this many steps the curve has left the inner area, so the loop stops there.
		float parabolaTop=(float) Math.sqrt(10*m_inner_h/(m_step*m_scale));
		// The curve is built from chords 0.1 steps wide, mirrored about the centre; parabolaTop is
		// the x at which x² × step × scale / 10 reaches the inner height.
		for(float y=0;y<=numberxAxis+1 && y<=parabolaTop;y+=0.1f){
			drawLine(canvas,centerx+y*m_step*m_scale,m_inner_h-y*y*m_step*m_scale/10f, centerx+(0.1f+y)*m_step*m_scale,m_inner_h-(0.1f+y)*(0.1f+y)*m_step*m_scale/10 ,m_paint_blackThin);
			drawLine(canvas,centerx-y*m_step*m_scale,m_inner_h-y*y*m_step*m_scale/10f, centerx-(0.1f+y)*m_step*m_scale,m_inner_h-(0.1f+y)*(0.1f+y)*m_step*m_scale/10 ,m_paint_blackThin);
        }	
		
		
		//parabola dots
		if(numberxAxis < 10000){
			// Gray dots mark the parabola at each integer x from 2 outwards.
			for(int i=2;i<=numberxAxis;i++){
        		drawCircle(canvas,centerx+i*m_step*m_scale,m_inner_h-i*i*m_step*m_scale/10f,signalsize/2,m_paint_gray);
	        	drawCircle(canvas,centerx-i*m_step*m_scale,m_inner_h-i*i*m_step*m_scale/10f,signalsize/2,m_paint_gray
	        			);
			}
		}
		// numberyAxis is the largest n whose height of n/10 steps fits in the inner height; the
		// loop marks every tenth of these, which is one dot per grid step on the axis.
		int numberyAxis=(int) Math.floor(m_inner_h/(m_step*m_scale/10));
		if(numberyAxis < 10000){
			for(int i=0;i<=numberyAxis;i+=10){
				drawCircle(canvas,m_inner_w/2f,m_inner_h-i/10f*m_step*m_scale,2,m_paint_gray);
			}
		}
		
		//parabola rounded
		for(ObjTwoNumbers otn:m_TwoNumbersList){
			// For a divisor pair (a, b), the chord from (a, a²/10) to (−b, b²/10) has slope (a −
			// b)/10 and meets the axis at ab/10, the height of the current number's dot. For 3 × 4
			// it crosses at 1.2 steps, where 12 is marked. These calls use canvas directly and are
			// not clipped to the inner area.
			int number1=otn.m_number1;
			canvas.drawCircle(m_inner_w/2f+ number1*m_step*m_scale,m_inner_h-number1*number1*m_step*m_scale/10,signalsize/2,m_paint_blackThin);
			canvas.drawText(Integer.toString(number1),m_inner_w/2f+ number1*m_step*m_scale+signalsize,m_inner_h-number1*number1*m_step*m_scale/10+signalsize,m_paint_blackThin);
			
			int number2=otn.m_number2;
			canvas.drawCircle(m_inner_w/2f-number2*m_step*m_scale,m_inner_h-number2*number2*m_step*m_scale/10,signalsize/2,m_paint_blackThin);
			canvas.drawLine(m_inner_w/2f+ number1*m_step*m_scale,m_inner_h-number1*number1*m_step*m_scale/10,m_inner_w/2f-number2*m_step*m_scale,m_inner_h-number2*number2*m_step*m_scale/10 ,m_paint_blackThin);
			canvas.drawText(Integer.toString(number2),m_inner_w/2f-number2*m_step*m_scale+signalsize,m_inner_h-number2*number2*m_step*m_scale/10+signalsize,m_paint_blackThin);
		}
		
		//dots prima
		
		for(ObjTwoNumbersAssymetric otna:m_TwoNumbersAssymetricList){
			int primenumber=otna.m_primenumber.getM_n();
			PrimeColor pc=otna.m_primenumber.getM_color();
			
        	// The shared paints take this prime's color for its dot and chord, replacing the
        	// blended color set in prepareScaleAndDisplacement.
        	m_paint_number_char.setARGB(255, pc.getR(), pc.getG(), pc.getB());  
	        m_paint_number.setARGB(255, pc.getR(), pc.getG(), pc.getB());  	         

			canvas.drawCircle(m_inner_w/2f+ primenumber*m_step*m_scale,m_inner_h-primenumber*primenumber*m_step*m_scale/10,signalsize/2,m_paint_number_char);
			canvas.drawText(Integer.toString(primenumber),m_inner_w/2f+ primenumber*m_step*m_scale+signalsize,m_inner_h-primenumber*primenumber*m_step*m_scale/10+signalsize,m_paint_blackThin);
			
			int othernumber=otna.m_number;
			canvas.drawCircle(m_inner_w/2f-othernumber*m_step*m_scale,m_inner_h-othernumber*othernumber*m_step*m_scale/10,signalsize/2,m_paint_blackThin);
			canvas.drawLine(m_inner_w/2f+ primenumber*m_step*m_scale,m_inner_h-primenumber*primenumber*m_step*m_scale/10,m_inner_w/2f-othernumber*m_step*m_scale,m_inner_h-othernumber*othernumber*m_step*m_scale/10 ,m_paint_number);
			canvas.drawText(Integer.toString(othernumber),m_inner_w/2f-othernumber*m_step*m_scale+signalsize,m_inner_h-othernumber*othernumber*m_step*m_scale/10+signalsize,m_paint_blackThin);
		}
		
		//dots
        canvas.drawCircle(m_inner_w/2f,m_inner_h-m_current_number/10f*m_step*m_scale,signalsize/2,m_paint_number);
        // The label sits beside the centre dot at n/10 steps, the point where every chord crosses
        // the axis.
        canvas.drawText(Integer.toString(m_current_number),m_inner_w/2f+ 0.7f*signalsize,m_inner_h-m_current_number/10f*m_step*m_scale+signalsize/2,m_paint_blackThin);

		// The activity bar is painted last so it stays above the plot.
		m_ActBar.pinta(canvas);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
 
	//set everything depending on touch events	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
		
	 	// The activity bar handles the touch first; only touches it declines reach the zoom logic.
	 	if(!m_ActBar.TouchEvent(event))
		{	
	 		if(event.getAction() == MotionEvent.ACTION_DOWN){ 
	 			m_state=ZOOMING;
	 			m_mouseynverse=m_inner_h-event.getY();
			}
	 		
	 		if(m_state==ZOOMING && event.getAction() == MotionEvent.ACTION_MOVE){
	 			
	 			float newmouseynverse=m_inner_h-event.getY();
	 			
	 			// The zoom factor is the ratio of the new height above the inner bottom to the
	 			// previous one: dragging from 200 to 300 px multiplies m_scale by 1.5, and the
	 			// scale is floored at 0.0001.
	 			m_scale=m_scale*(newmouseynverse/m_mouseynverse);
	 			m_mouseynverse=newmouseynverse;
	 			if(m_scale< 0.0001f ) {
	 				m_scale=0.0001f;
	 			}
	 			invalidate();
			}
	 		
	 		if(m_state==ZOOMING && event.getAction() == MotionEvent.ACTION_UP){
	 			m_state=NOTHING;
	 		}
		}
		// Returning true for every event keeps the later moves and release of a gesture coming to
		// this view.
		return true;
	}  
}
