package com.syvavel.apptoos.tools;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on amounts that arrive as strings (prices, commission, counts). Every
 * rounding is half-up; scale is the number of decimals kept.
 */
public class BigNum {

    public static BigDecimal add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2));
    }

    public static BigDecimal sub(String v1, String v2, int scale) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal mul(String v1, String v2, int scale) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal div(String v1, String v2, int scale) {
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * The amount with exactly scale decimals, e.g. round("3.1", 2) gives "3.10".
     */
    public static String round(String v, int scale) {
        return new BigDecimal(v).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }
}
