/*
 * Plus node: it evaluates each side once, then either joins them as text or hands the pair to
 * NumberUtil.calculate.
 */
package app.expression.node;

import app.template.engine.expression.core.token.OperatorType;
import app.template.engine.expression.core.util.math.NumberUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Adds numbers; joins the two sides as text when either is a string.
 */
public class PlusOperator extends BinaryOperator {

    public PlusOperator() {
        super(OperatorType.PLUS);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        Object l = left.evaluate(data);
        Object r = right.evaluate(data);
        // A numeric string still joins as text, so "3" + 4 gives "34". A null side joins as
        // "null", so null + "x" gives "nullx".
        if (l instanceof String || r instanceof String) {
            return String.valueOf(l) + r;
        }
        return NumberUtil.calculate(operator, l, r);
    }
}
