/*
 * Money arithmetic done in BigDecimal, with the result returned as a double.
 */
package com.bradano.common.utils;

import java.math.BigDecimal;

/**
 * 金额运算(BigDecimal，避免浮点误差)
 */
public class MathUtil {

    public static double add(String v1, String v2) {
        // Strings are parsed exactly, so add("0.1", "0.2") gives 0.3 where double addition gives
        // 0.30000000000000004. A non-numeric string throws NumberFormatException.
        return new BigDecimal(v1).add(new BigDecimal(v2)).doubleValue();
    }

    public static double sub(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        // BigDecimal.valueOf uses each double's shortest string form, so sub(1.1, 1.0) gives 0.1
        // rather than 0.10000000000000009.
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double subNums(String v1, String v2) {
        return sub(v1, v2);
    }
}
