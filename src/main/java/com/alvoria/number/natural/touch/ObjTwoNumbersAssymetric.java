package com.alvoria.number.natural.touch;

/**
 * *******************************
 * ****** La raó de ser és simplement agafar un "PrimeNumber" i un "numero assossiat" *******
 * *******************************************************
 */
public class ObjTwoNumbersAssymetric {
    /**
     * Pairs a PrimeNumber with an associated int. This class writes them only in its constructor.
     */
    PrimeNumber m_primenumber;
    int m_number;

    public ObjTwoNumbersAssymetric(PrimeNumber primenumber, int number) {
        m_primenumber = primenumber;
        m_number = number;
    }
}
