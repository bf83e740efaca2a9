package app.template.engine.expression.core.util.math;

import app.template.engine.expression.core.token.OperatorType;

/**
 * Number helpers for the operators. Whole numbers (Integer, Long, Short, Byte) are computed as
 * long, anything else as double; a numeric string counts as its number.
 */
public class NumberUtil {

    /**
     * Only these four types count as whole; BigInteger, BigDecimal, Float and Double take the
     * double path.
     */
    private static boolean isWhole(Number number) {
        return number instanceof Integer || number instanceof Long
                || number instanceof Short || number instanceof Byte;
    }

    public static boolean isEqual(Number a, Number b) {
        // A null argument throws NullPointerException, because compare then returns null and
        // unboxing it fails.
        return compare(a, b) == 0;
    }

    /**
     * The number a value stands for, or null when it is none.
     */
    public static Number toNumber(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            try {
                // Any numeric text becomes a Double, even '3', so string operands always take the
                // double path. Double.valueOf also accepts ' 3 ', 'NaN' and '1e3'.
                return Double.valueOf((String) value);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Compares two values as numbers, or as strings when both are strings that aren't numbers;
     * null when they can't be compared.
     */
    public static Integer compare(Object left, Object right) {
        Number a = toNumber(left);
        Number b = toNumber(right);
        if (a != null && b != null) {
            // Two whole values compare as long, which stays exact beyond 2^53. Otherwise they
            // compare as double, where NaN sorts above every number.
            return isWhole(a) && isWhole(b) ? Long.compare(a.longValue(), b.longValue())
                    : Double.compare(a.doubleValue(), b.doubleValue());
        }
        // Reached only when a side isn't numeric, so '10' against 'abc' compares as text.
        if (left instanceof String && right instanceof String) {
            return ((String) left).compareTo((String) right);
        }
        return null;
    }

    /**
     * Applies an arithmetic operator; null when either side is not a number. A whole division
     * that leaves a remainder gives a double, so 25000 / 10000 is 2.5.
     */
    public static Number calculate(OperatorType operator, Object left, Object right) {
        Number a = toNumber(left);
        Number b = toNumber(right);
        if (a == null || b == null) {
            return null;
        }
        // Whole arithmetic wraps on overflow: Long.MAX_VALUE + 1 gives Long.MIN_VALUE.
        if (isWhole(a) && isWhole(b)) {
            long x = a.longValue();
            long y = b.longValue();
            switch (operator) {
                case PLUS:
                    return x + y;
                case MINUS:
                    return x - y;
                case MULTI:
                    return x * y;
                case DIVISION:
                    // Only exact division stays long. A zero divisor also falls through to the
                    // double path.
                    if (y != 0 && x % y == 0) {
                        return x / y;
                    }
                    break;
                case MOD:
                    // A zero divisor falls through to double, where x % 0.0 is NaN.
                    if (y != 0) {
                        return x % y;
                    }
                    break;
                // Anything other than the five arithmetic operators is rejected, == for example.
                default:
                    throw new UnsupportedOperationException(operator.symbol());
            }
        }
        double x = a.doubleValue();
        double y = b.doubleValue();
        switch (operator) {
            case PLUS:
                return x + y;
            case MINUS:
                return x - y;
            case MULTI:
                return x * y;
            case DIVISION:
                // There is no zero check here: 1 / 0 gives Infinity and 0 / 0 gives NaN.
                return x / y;
            case MOD:
                return x % y;
            default:
                throw new UnsupportedOperationException(operator.symbol());
        }
    }
}
