package app.expression.node;

import app.template.engine.expression.core.ast.ExprNode;
import app.template.engine.expression.core.token.OperatorChecks;
import app.template.engine.expression.core.token.ValueType;

import java.util.Map;

import org.json.JSONObject;

/**
 * Contains a reference to a type; it cannot be evaluated.
 */
public class ReferenceNode implements ExprNode {

    /**
     * The referenced type doubles as this node's value type and supplies its text through
     * getIdentifier.
     */
    private OperatorChecks target;

    /**
     * Constructor to reference a particular type of expression identifier.
     * 
     * @param target the target to reference.
     */
    public ReferenceNode(final OperatorChecks target) {
        this.target = target;
    }

    @Override
    public String format() {
        return target.getIdentifier();
    }

    @Override
    public ValueType getType() {
        return this.target;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        // A reference only names a type, so evaluating it always throws; callers must read it
        // through getType or format instead.
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return format();
    }
}
