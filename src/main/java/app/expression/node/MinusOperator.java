/*
 * Subtraction node: NumberUtil.calculate subtracts as long when both sides are whole numbers, else
 * as double. For example, 5 - 7.5 gives -2.5.
 */
package app.expression.node;

import app.template.engine.expression.core.token.OperatorType;
import app.template.engine.expression.core.util.math.NumberUtil;

import java.util.Map;

import org.json.JSONObject;

public class MinusOperator extends BinaryOperator {

    public MinusOperator() {
        super(OperatorType.MINUS);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        // A side that is absent or not a number gives null, not an exception.
        return NumberUtil.calculate(operator, left.evaluate(data), right.evaluate(data));
    }
}
