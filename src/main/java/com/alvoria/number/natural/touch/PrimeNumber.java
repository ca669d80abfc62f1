/*
 * Holds one prime value together with a sequential ID and a PrimeColor. Every constructor
 * increments a static counter and records the value as the last prime, so IDs follow creation
 * order since the last resetPrimeNumber call. primeNumberFactory gives 3 to 13 fixed colours. For
 * larger values it maps each prime's ID within its value band onto an angle between 0 and 3π/2,
 * which is turned into a red, green and blue ramp.
 */
package com.alvoria.number.natural.touch;

public class PrimeNumber {
	static final double PIMITJOS = (Math.PI/2);
	static final double TRESPIMITJOS = (3*Math.PI/2);
	private static int m_counterID = 0;
	private static int m_lastPrime = 0;
	private int m_n;
	private int m_ID;
	private PrimeColor m_primeColor;

	public int getM_n() {
		return m_n;
	}

	public int getM_ID() {
		return m_ID;
	}
	public PrimeColor getM_color() {
		return m_primeColor;
	}
	static int getLastPrime(){
		return m_lastPrime;
	}
	public void setM_color(PrimeColor pc) {
		m_primeColor = pc;
	}
	public static PrimeNumber primeNumberFactory(int n){
		// primers primes 2,3,5,7,11,13
		PrimeNumber primeNumberToReturn = null; 
		// Values up to 13 other than 3, 5, 7, 11 and 13 return null, so 2 has to be built with a
		// constructor directly.
		if (n<= 13){
			if (n == 3)	primeNumberToReturn = new PrimeNumber(n,255,0,250,0,100,100,100);
			if (n == 5) primeNumberToReturn =  new PrimeNumber(n,255,0,0,250,100,100,100);
			if (n == 7)	primeNumberToReturn =  new PrimeNumber(n,255,250,250,0,50,50,0);
			if (n == 11) primeNumberToReturn =  new PrimeNumber(n,255,0,250,250,0,50,50);
			if (n == 13) primeNumberToReturn =  new PrimeNumber(n,255,250,0,250,50,0,50);
		} else {
			int bottom,positions;
			// The defaults belong to the 14 to 37 band and stay in effect for the final else
			// branch too. bottom is the ID of the band's first prime and positions is how many
			// slices the arc is cut into.
			bottom = 7;
			positions = 6;
			if ((n > 13)&&(n<=37)) {
				primeNumberToReturn = new PrimeNumber(n);
			} else if ((n >37)&& (n<= 89)) {
				bottom = 13;
				positions = 12;
				primeNumberToReturn = new PrimeNumber(n);
			} else if ((n >89)&& (n<= 223)) {
				bottom = 25;
				positions = 24;
				primeNumberToReturn = new PrimeNumber(n);
			} else if ((n >223)&& (n<= 503)) {
				bottom = 49;
				positions = 48;
				primeNumberToReturn = new PrimeNumber(n);
			} else if ((n >503)&& (n<= 1163)) {
				bottom = 97;
				positions = 96;
				primeNumberToReturn = new PrimeNumber(n);
			} else if ((n >1163)&& (n<= 2657)) {
				bottom = 193;
				positions = 192;
				primeNumberToReturn = new PrimeNumber(n);
			} else if ((n >2657)&& (n<= 5849)) {
				bottom = 385;
				positions = 384;
				primeNumberToReturn = new PrimeNumber(n);
			} else if ((n >5849)&& (n<= 12907)) {
				bottom = 769;
				positions = 768;
				primeNumberToReturn = new PrimeNumber(n);
			} else if ((n >12907)&& (n<= 28181)) {
				bottom = 1537;
				positions = 1536;
				primeNumberToReturn = new PrimeNumber(n);
			} else {
				primeNumberToReturn = new PrimeNumber(n);
			}

			int idnumber = primeNumberToReturn.getM_ID();
			int part = idnumber - bottom;
			double anglestep = TRESPIMITJOS/positions;
			double halfangle = anglestep/2;
			int Red=0,Green=0,Blue=0,RedFilter = 0,GreenFilter =0,BlueFilter =0;
			// Each ID gets the middle of its slice. For 17, which gets ID 7 when the store builds
			// the list from a reset counter, part is 0, the step is π/4 and the angle is π/8. That
			// gives Red 250, Green round(250·tan(π/8)) = 104, filters 79, 79 and 58.
			double angle = halfangle + part*anglestep;

			// Each 45° sector holds one channel at 250, sets another through a tangent that stays
			// between 0 and 250, and leaves the third at 0. The filter values move linearly with
			// the varying channel.
			if (angle <= Math.PI/4){
				Red = 250;
				Green = (int) Math.round(250 * Math.tan(angle));
				Blue = 0;
				RedFilter = Math.round(100-(Green/(float)250)*50);
				GreenFilter = Math.round(100-(Green/(float)250)*50);
				BlueFilter = Math.round(100-(Green/(float)250)*100);
			} else if (angle <= PIMITJOS){
				Red = (int) Math.round(250 * Math.tan(PIMITJOS-angle));
				Green = 250;
				Blue = 0;
				RedFilter = Math.round(50+((250-Red)/(float)250)*50);
				GreenFilter = Math.round(50+((250-Red)/(float)250)*50);
				BlueFilter = Math.round(((250-Red)/(float)250)*100);
			} else if (angle <= 3*Math.PI/4){
				Red = 0;
				Green = 250;
				Blue = (int) Math.round(250 * Math.tan(angle - PIMITJOS));
				RedFilter = Math.round(100-(Blue/(float)250)*100);
				GreenFilter = Math.round(100-(Blue/(float)250)*50);
				BlueFilter = Math.round(100-(Blue/(float)250)*50);
			} else if (angle <= Math.PI){
				Red = 0;
				Green = (int) Math.round(250 * Math.tan(Math.PI - angle));
				Blue = 250;
				RedFilter = Math.round(((250-Green)/(float)250)*100);
				GreenFilter = Math.round(50+((250-Green)/(float)250)*50);
				BlueFilter = Math.round(50+((250-Green)/(float)250)*50);
			} else if (angle <= 5*Math.PI/4){
				Red = (int) Math.round(250 * Math.tan(angle-Math.PI));
				Green = 0;
				Blue = 250;
				RedFilter = Math.round(100-(Red/(float)250)*50);
				GreenFilter = Math.round(100-(Red/(float)250)*100);
				BlueFilter = Math.round(100-(Red/(float)250)*50);
			} else if (angle <= TRESPIMITJOS){
				Red = 250;
				Green = 0;
				Blue = (int) Math.round(250 * Math.tan(TRESPIMITJOS-angle));
				RedFilter = Math.round(50+((250-Blue)/(float)250)*50);
				GreenFilter = Math.round(((250-Blue)/(float)250)*100);
				BlueFilter = Math.round(50+((250-Blue)/(float)250)*50);
			} 
			// The computed colour replaces the constructor's default only when all three channels
			// are below 256.
			if ((Red < 256) && (Green < 256) && (Blue < 256)) {
				PrimeColor colorToAssign = new PrimeColor(255,Red,Green,Blue,RedFilter,GreenFilter,BlueFilter);
				primeNumberToReturn.setM_color(colorToAssign);
			}
		}
		return primeNumberToReturn;
	}
	public static void resetPrimeNumber(){
		m_counterID = 0;
	}
	public PrimeNumber (int n){
		this (n, new PrimeColor(255,0,0,0,0,0,0)); 
	}
	public PrimeNumber (int n,int T,int R,int G, int B,int Rf,int Gf, int Bf){
		this (n, new PrimeColor(T,R,G,B,Rf,Gf,Bf)); 
	}

	public PrimeNumber (int n,PrimeColor pc){
		m_lastPrime = n;
		m_counterID ++;
		m_ID = m_counterID;
		m_n = n;
		m_primeColor = pc;
	}
}
