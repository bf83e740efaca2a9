package app.expression.node;

import app.template.engine.expression.core.token.OperatorType;
import expr.parse.ExpressionParser;

import java.util.Map;

import org.json.JSONObject;

/**
 * The right side is evaluated only when the left doesn't decide.
 */
public class OrOperator extends BinaryOperator {

    public OrOperator() {
        super(OperatorType.DOUBLE_BAR);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        // Always returns a Boolean, never one of the operand values itself.
        return ExpressionParser.isTruthy(left.evaluate(data)) || ExpressionParser.isTruthy(right.evaluate(data));
    }
}
