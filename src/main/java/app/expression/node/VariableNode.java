/*
 * Walks a dotted path one step at a time. Each step reads a key from the current object, then any
 * bracketed indexes from arrays. A step on the wrong kind of container makes the value null, and
 * it stays null for the rest of the walk.
 */
package app.expression.node;

import app.template.engine.expression.core.ast.ExprNode;
import app.template.engine.expression.core.token.OperandType;
import app.template.engine.expression.core.token.ValueType;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A path into the ad data, such as {@code app.app_name} or {@code image[0].url}, read from the
 * "default_key" object; null where any step is absent.
 */
public class VariableNode implements ExprNode {

    private final String path;

    public VariableNode(String path) {
        this.path = path;
    }

    @Override
    public String format() {
        return path;
    }

    @Override
    public ValueType getType() {
        return OperandType.VARIABLE;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        // A null map or a missing root makes the walk start at null, so the result is null.
        Object current = data == null ? null : data.get("default_key");
        // The path splits only on dots, so a key that contains a dot can't be reached.
        for (String step : path.split("\\.")) {
            int bracket = step.indexOf('[');
            String name = bracket < 0 ? step : step.substring(0, bracket);
            current = current instanceof JSONObject ? ((JSONObject) current).opt(name) : null;
            // Handles chained indexes. For "m[1][0]", bracket goes 1, then 4, then -1, which ends
            // the loop after reading indexes 1 and 0.
            while (bracket >= 0) {
                int close = step.indexOf(']', bracket);
                // A step with no closing ']' or with a non-numeric index throws, rather than
                // giving null.
                int index = Integer.parseInt(step.substring(bracket + 1, close));
                current = current instanceof JSONArray ? ((JSONArray) current).opt(index) : null;
                bracket = step.indexOf('[', close);
            }
        }
        // An explicit JSON null comes back as Java null, the same as a missing key.
        return current == JSONObject.NULL ? null : current;
    }

    @Override
    public String toString() {
        return format();
    }
}
