/*
 * Rounds a double to an integral value under a java.math RoundingMode, and roundToLong converts
 * that result to a long after a range check. roundToDouble throws ArithmeticException for NaN or
 * infinity before any mode is considered.
 */
package unnamed;

import java.math.RoundingMode;

public abstract class DoubleRounding {
    public static final double LN_2 = Math.log(2.0);

    // 52 is the number of explicitly stored significand bits of a double.
    public static boolean isMathematicalInteger(double d) {
        return DoubleBits.isFinite(d)
                && (d == 0.0 || 52 - Long.numberOfTrailingZeros(DoubleBits.getSignificand(d)) <= Math.getExponent(d));
    }

    public static double roundToDouble(double d, RoundingMode mode) {
        if (!DoubleBits.isFinite(d)) {
            throw new ArithmeticException("input is infinite or NaN");
        }

        switch (mode) {
            case UNNECESSARY:
                RoundingChecks.checkUnnecessary(isMathematicalInteger(d));
                return d;
            case FLOOR:
                if (d >= 0.0 || isMathematicalInteger(d)) {
                    return d;
                } else {
                    return (long) d - 1L;
                }
            case CEILING:
                if (d <= 0.0 || isMathematicalInteger(d)) {
                    return d;
                } else {
                    return (long) d + 1L;
                }
            case DOWN:
                return d;
            case UP:
                if (isMathematicalInteger(d)) {
                    return d;
                } else {
                    return (long) d + (d > 0 ? 1 : -1);
                }
            case HALF_EVEN:
                return Math.rint(d);
            // rint sends ties to the even neighbour, so an exact half is pushed away from zero
            // instead: 2.5 gives rint 2.0 at distance 0.5, so the result is 3.0, and -2.5 gives
            // -3.0.
            case HALF_UP: {
                double roundFloor = Math.rint(d);
                if (Math.abs(d - roundFloor) == 0.5) {
                    return d + Math.copySign(0.5, d);
                } else {
                    return roundFloor;
                }
            }
            case HALF_DOWN: {
                double roundFloor = Math.rint(d);
                if (Math.abs(d - roundFloor) == 0.5) {
                    return d;
                } else {
                    return roundFloor;
                }
            }
            default:
                throw new AssertionError();
        }
    }

    public static final double[] BIG_POWERS = {
            1.0,
            2.0922789888E13,
            2.631308369336935E35,
            1.2413915592536073E61,
            1.2688693218588417E89,
            7.156945704626381E118,
            9.916779348709496E149,
            1.974506857221074E182,
            3.856204823625804E215,
            5.5502938327393044E249,
            4.7147236359920616E284
    };

    public static long roundToLong(double x, RoundingMode mode) {
        double z = roundToDouble(x, mode);
        // The result must lie within the long range taken as doubles; the non-short-circuit &
        // always evaluates both comparisons.
        RoundingChecks.checkInRange(
                -9.223372036854776E18 - z < 1.0
                        & z < 9.223372036854776E18,
                x, mode);
        return (long) z;
    }

}
