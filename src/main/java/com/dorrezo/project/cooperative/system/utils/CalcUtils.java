package com.dorrezo.project.cooperative.system.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for money and rates.
 */
public final class CalcUtils {
    private CalcUtils() {
    }

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double sub(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    /** a / b rounded to scale decimals; ArithmeticException when b is 0. */
    public static double divide(double a, double b, int scale, RoundingMode mode) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, mode).doubleValue();
    }

    /** Two decimals, rounded half up: 12.345 gives "12.35", 3 gives "3.00". */
    public static String getDoubleTo2(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A number given as text; empty or non-numeric text gives "0.00". */
    public static String getDoubleTo2(String value) {
        try {
            return getDoubleTo2(Double.parseDouble(value.trim()));
        } catch (RuntimeException e) {
            return getDoubleTo2(0d);
        }
    }
}
