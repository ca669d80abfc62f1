package com.alvoria.number.natural.touch;

/*
 * This interface contains a list of constants shared by the views and buttons
 */
public interface NaturalInterface {

	/**
	 * Button and view ids 0 to 5. TOTALBUTTONS must stay equal to their count.
	 */
	final static public int ULAM=0;
	final static public int PARABOLA=1;
	final static public int NUCLI=2;
	final static public int PLACEVALUE=3;
	final static public int MODULO=4;
	final static public int ENTERDATA=5;
	final static public int TOTALBUTTONS=6;
	/**
	 * Shown on the front page as the upper bound of the primes.
	 */
	final static public int LASTPRIME = 28181;
	final static public int LASTPRIMEPOS = 3072;
	final static public int COMPLETECELL = 0;
	final static public int FUTURECELL = 1; 
	
}
