package app.expression.node;

import app.template.engine.expression.core.token.OperatorType;
import app.template.engine.expression.core.util.math.NumberUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Represents a not equals expression.
 */
public class NotEqualsNode extends BinaryOperator {

    /**
     * Constructor.
     */
    public NotEqualsNode() {
        super(OperatorType.NOT_EQ);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {

        final Object l = left.evaluate(data);
        final Object r = right.evaluate(data);

        // Two nulls count as equal, so the result is false; one null against a non-null value is
        // always not equal.
        if ((l == null) && (r == null)) {
            return Boolean.FALSE;
        }
        if ((l == null) && (r != null)) {
            return Boolean.TRUE;
        }
        if ((l != null) && (r == null)) {
            return Boolean.TRUE;
        }

        // Numbers go through NumberUtil.isEqual so mixed numeric types can compare; anything else
        // falls back to equals.
        if (l instanceof Number && r instanceof Number) {
            return !NumberUtil.isEqual((Number) l, (Number) r);
        }
        return !l.equals(r);
    }
}
