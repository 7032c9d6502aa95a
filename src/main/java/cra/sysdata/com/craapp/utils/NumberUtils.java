/*
 * Compares boxed floats or doubles within a fixed tolerance of 1e-7; a null on either side counts
 * as not equal, even when both are null.
 */
package cra.sysdata.com.craapp.utils;

public class NumberUtils {

    public static boolean isApproxEqualFloat(Float a, Float b) {
        if (a == null)
            return false;
        if (b == null)
            return false;
        return Math.abs(a - b) < 0.0000001f;
    }

    public static boolean isApproxEqualDouble(Double a, Double b) {
        if (a == null)
            return false;
        if (b == null)
            return false;
        return Math.abs(a - b) < 0.0000001f;
    }
}
