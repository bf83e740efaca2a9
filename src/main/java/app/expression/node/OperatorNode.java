/*
 * Holds a bare operator token while tokens are being reduced: it prints as the operator's symbol
 * and reports the OperatorType itself as its type, which is how the parser spots and folds it;
 * evaluating it throws.
 */
package app.expression.node;

import app.template.engine.expression.core.ast.ExprNode;
import app.template.engine.expression.core.token.OperatorType;
import app.template.engine.expression.core.token.ValueType;

import java.util.Map;

import org.json.JSONObject;

public class OperatorNode implements ExprNode {

    private final OperatorType token;

    public OperatorNode(OperatorType token) {
        this.token = token;
    }

    @Override
    public String format() {
        return token.symbol();
    }

    @Override
    public ValueType getType() {
        return token;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> renderer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return format();
    }
}
