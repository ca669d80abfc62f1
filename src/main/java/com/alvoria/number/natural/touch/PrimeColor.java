/*
 * Holds seven integers, T, R, G, B and Rf, Gf, Bf, set once in the constructor and only read
 * afterwards through getters.
 */
package com.alvoria.number.natural.touch;

public class PrimeColor {
	private int m_t;
	private int m_r;
	private int m_g;
	private int m_b;
	private int m_rf;
	private int m_gf;
	private int m_bf;
	public int getT(){
		return m_t;
	}
	public int getR(){
		return m_r;
	}
	
	public int getG(){
		return m_g;
	}
	
	public int getB(){
		return m_b;
	}
	public int getRf(){
		return m_rf;
	}
	
	public int getGf(){
		return m_gf;
	}
	
	public int getBf(){
		return m_bf;
	}


	public PrimeColor(int T,int R,int G, int B,int Rf,int Gf, int Bf){
		m_t = T;
		m_r = R;
		m_g = G;
		m_b = B;
		m_rf = Rf;
		m_gf = Gf;
		m_bf = Bf;
	}
}
