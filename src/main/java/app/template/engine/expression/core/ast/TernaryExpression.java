/*
 * A conditional node, built by setting its three parts after construction.
 */
package app.template.engine.expression.core.ast;

/**
 * {@code condition ? ifTrue : ifFalse}.
 */
public interface TernaryExpression extends ExprNode {

    void setCondition(ExprNode condition);

    void setIfTrue(ExprNode ifTrue);

    void setIfFalse(ExprNode ifFalse);
}
