package app.template.engine.expression.core.token;

/**
 * The kind of value a node stands for: an operand, an operator token, an invocation or a type
 * reference.
 */
public interface ValueType {
}
