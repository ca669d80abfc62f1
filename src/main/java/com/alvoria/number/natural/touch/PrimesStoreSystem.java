/*
 * Builds and looks up the primes up to LASTPRIME. The constructor resets the PrimeNumber ID
 * counter, creates 2 directly, and finds the other primes by trial division. Each prime goes into
 * an ordered list for lookup by position and a map keyed by its decimal string for lookup by
 * value. The factor methods divide a number by the listed primes in ascending order.
 */
package com.alvoria.number.natural.touch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrimesStoreSystem implements NaturalInterface{
	List<PrimeNumber> m_primeArrLst;
	Map<String,PrimeNumber> m_primeMap;
	static PrimesStoreSystem m_inner_pss;
	/**
	 * The instance is created on the first call and the same one is returned afterwards.
	 */
	static PrimesStoreSystem getPrimeStoreSystem(){
		if (m_inner_pss == null) {
			m_inner_pss = new PrimesStoreSystem();
		}
		return m_inner_pss;
	}
	public PrimesStoreSystem(){
		m_primeArrLst = new ArrayList<PrimeNumber>();
		m_primeMap = new HashMap<String,PrimeNumber>();
		primeFactoryStart();
	}
    public void primeFactoryStart(){
    	// trial division by the primes found so far
    	if (m_primeArrLst.isEmpty()){
    		PrimeNumber.resetPrimeNumber();
    		PrimeNumber two = new PrimeNumber(2,255,250,0,0,100,100,100);
    		m_primeArrLst.add(two);
    		m_primeMap.put(Integer.toString(two.getM_n()),two);
    		for (int n=3; n<=LASTPRIME; n++){
    			boolean isprime = true;
    			for (PrimeNumber p:m_primeArrLst){
    				int intToTry = p.getM_n();
    				// Only primes whose square is at most n are tried, and the loop stops at the
    				// first larger one. For 9, 2 fails and 3 divides, so 9 is rejected. For 11, 2
    				// and 3 fail and 25 > 11 ends the test, so 11 is accepted.
    				if (Math.pow(intToTry, 2)<=n){
						if (n%intToTry==0){
							isprime = false;
							break;
						}
    				} else break;
    			}
    			if (isprime){
    				PrimeNumber currentprime = PrimeNumber.primeNumberFactory(n);
    				m_primeArrLst.add(currentprime);
    				m_primeMap.put(Integer.toString(currentprime.getM_n()),currentprime);
    			}
    		}
    	}
    }
    public List<PrimeNumber> getList(){
    	return m_primeArrLst;
    }
    public void add (PrimeNumber pn){
    	String primenumber = Integer.toString(pn.getM_n());
    	m_primeArrLst.add(pn);
    	m_primeMap.put(primenumber, pn);
    }
    public PrimeNumber getPrimeByPos(int n){
    	return m_primeArrLst.get(n);
    }
    public PrimeNumber getPrimeByValue(int val){
    	String value = Integer.toString(val);
    	return m_primeMap.get(value);
    }
    public int getOrderInPrimes(int num){
    	// A value that is not in the map makes get return null, so this call throws
    	// NullPointerException.
    	return m_primeMap.get(Integer.toString(num)).getM_ID();
    }

    /**
     * Returns the prime factors with repeats, in ascending order: 12 gives 2, 2, 3. For 0, 1 or a
     * negative number no prime passes the size check, so the list is empty.
     */
    public ArrayList<PrimeNumber> getFactorsArray(int cn){
    	ArrayList<PrimeNumber> factorsArrayListToReturn = new ArrayList<PrimeNumber> ();
    	if(!m_primeArrLst.isEmpty()){
    		for (PrimeNumber pn:m_primeArrLst){
    			if(pn.getM_n() <= cn){
    				while(cn%pn.getM_n() == 0){
    					cn = cn/pn.getM_n();
    					factorsArrayListToReturn.add(pn);
    				}
    			}
    		}
    	}    	
    	return factorsArrayListToReturn;
    }
    /**
     * Counts the same factors that getFactorsArray lists, so 12 gives 3.
     */
    public int getFactorsNumber(int cn){
    	int valueToReturn = 0;
    	if(!m_primeArrLst.isEmpty()){
    		for (PrimeNumber pn:m_primeArrLst){
    			if(pn.getM_n() <= cn){
    				while(cn%pn.getM_n() == 0){
    					cn = cn/pn.getM_n();
    					valueToReturn++;
    				}
    			}
    		}
    	}    	
    	return valueToReturn;
    }
}
