/*
 * Evaluates an equality node: both operands are evaluated against the same renderer map, null
 * equals only null, two Numbers go through NumberUtil.isEqual, and any other pair uses the left
 * operand's equals.
 */
package app.expression.node;

import app.template.engine.expression.core.token.OperatorType;
import app.template.engine.expression.core.util.math.NumberUtil;

import java.util.Map;

import org.json.JSONObject;

public class EqualOperator extends BinaryOperator {

    public EqualOperator() {
        super(OperatorType.EQ);
    }


    @Override
    public Object evaluate(Map<String, JSONObject> renderer) {
        Object leftObj = left.evaluate(renderer);
        Object rightObj = right.evaluate(renderer);

        if (leftObj == null && rightObj == null) {
            return Boolean.TRUE;
        }
        if (leftObj == null && rightObj != null) {
            return Boolean.FALSE;
        }
        if (leftObj != null && rightObj == null) {
            return Boolean.FALSE;
        }

        // Numbers skip plain equals, under which Integer 1 and Long 1 differ.
        if (leftObj instanceof Number && rightObj instanceof Number) {
            return NumberUtil.isEqual((Number) leftObj, (Number) rightObj);
        }

        // Mixed kinds, such as a String against a Number, fall to here.
        return leftObj.equals(rightObj);
    }
}
