package app.expression.node;

import app.template.engine.expression.core.ast.ExprNode;
import app.template.engine.expression.core.token.OperandType;
import app.template.engine.expression.core.token.ValueType;

import java.util.Map;

import org.json.JSONObject;

public class NumberLiteral implements ExprNode {

    private Number value;

    public NumberLiteral(String value) {
        // A whole number takes the narrowest type that holds it.
        if (value.indexOf('.') > -1) {
            // A decimal point means a double, so "0.1" equals the 0.1 of the ad data.
            this.value = Double.valueOf(value);
        } else {
            try {
                // Values outside the int range, such as "3000000000", fail here and fall back to
                // Long; beyond the long range it still throws.
                this.value = Integer.valueOf(value);
            } catch (NumberFormatException e) {
                this.value = Long.valueOf(value);
            }
        }
    }

    @Override
    public String format() {
        return value.toString();
    }

    @Override
    public ValueType getType() {
        return OperandType.NUMBER;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> renderer) {
        return value;
    }

    @Override
    public String toString() {
        return format();
    }
}
