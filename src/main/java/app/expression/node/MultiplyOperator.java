/*
 * Multiplication node: a numeric string becomes a Double in NumberUtil.toNumber, so "3" * 2 takes
 * the double path and gives 6.0, not 6.
 */
package app.expression.node;

import app.template.engine.expression.core.token.OperatorType;
import app.template.engine.expression.core.util.math.NumberUtil;

import java.util.Map;

import org.json.JSONObject;

public class MultiplyOperator extends BinaryOperator {

    public MultiplyOperator() {
        super(OperatorType.MULTI);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        return NumberUtil.calculate(operator, left.evaluate(data), right.evaluate(data));
    }
}
