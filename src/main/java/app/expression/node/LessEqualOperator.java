/*
 * Node for <=. Both sides are always evaluated; two strings that are not numbers are compared
 * lexicographically.
 */
package app.expression.node;

import app.template.engine.expression.core.token.OperatorType;
import app.template.engine.expression.core.util.math.NumberUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * False when the two sides can't be compared.
 */
public class LessEqualOperator extends BinaryOperator {

    public LessEqualOperator() {
        super(OperatorType.LT_EQ);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        Integer order = NumberUtil.compare(left.evaluate(data), right.evaluate(data));
        // For example, "abc" <= "abd" gets a negative compareTo result, so it is true.
        return order != null && order <= 0;
    }
}
