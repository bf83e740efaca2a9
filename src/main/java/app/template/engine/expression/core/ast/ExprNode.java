package app.template.engine.expression.core.ast;

import app.template.engine.expression.core.token.ValueType;

import java.util.Map;

import org.json.JSONObject;

/**
 * A node of a parsed expression: it formats back to expression text, has a value type, and
 * evaluates against the ad data, whose "default_key" entry is the root object.
 */
public interface ExprNode {

    String format();

    /**
     * Token kinds are told apart by this value, for example with OperatorType.isOperator.
     */
    ValueType getType();

    Object evaluate(Map<String, JSONObject> data);
}
