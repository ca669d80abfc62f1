package com.alvoria.number.natural.touch;

/**
 * *******************************
 * ****** La raó de ser és simplement agafar dos números *******
 * *******************************************************
 */
public class ObjTwoNumbers  {
    /**
     * Plain pair of ints. This class writes them only in its constructor.
     */
    int m_number1;
    int m_number2;

    public  ObjTwoNumbers(int num1, int num2)   {
        m_number1 = num1 ;
        m_number2 = num2;
    }
}
