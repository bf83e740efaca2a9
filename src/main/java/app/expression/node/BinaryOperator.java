package app.expression.node;

import app.template.engine.expression.core.ast.ExprNode;
import app.template.engine.expression.core.token.OperandType;
import app.template.engine.expression.core.token.OperatorType;
import app.template.engine.expression.core.token.ValueType;

/**
 * An operator with a left and a right operand. It formats in parentheses, so the text parses
 * back to the same tree whatever the precedence.
 */
public abstract class BinaryOperator implements ExprNode {

    protected final OperatorType operator;
    /**
     * Both sides are set by the parser after construction. format and every evaluate need both
     * set, or they throw NullPointerException.
     */
    protected ExprNode left;
    protected ExprNode right;

    public BinaryOperator(OperatorType operator) {
        this.operator = operator;
    }

    public void setLeft(ExprNode left) {
        this.left = left;
    }

    public void setRight(ExprNode right) {
        this.right = right;
    }

    @Override
    public String format() {
        // No spaces are added around the symbol, so a + b formats as (a+b).
        return "(" + left.format() + operator.symbol() + right.format() + ")";
    }

    @Override
    public ValueType getType() {
        return OperandType.OPERATOR_RESULT;
    }

    @Override
    public String toString() {
        return format();
    }
}
