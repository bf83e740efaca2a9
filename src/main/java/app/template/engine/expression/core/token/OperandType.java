package app.template.engine.expression.core.token;

/**
 * VariableNode reports VARIABLE, and binary operators report OPERATOR_RESULT.
 */
public enum OperandType implements ValueType {
    NUMBER,
    STRING,
    /** true, false or null */
    CONSTANT,
    VARIABLE,
    /** the result of an operator or a conditional */
    OPERATOR_RESULT
}
