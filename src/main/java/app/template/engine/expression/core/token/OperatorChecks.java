package app.template.engine.expression.core.token;

/**
 * Type references: the value type of a node that names a kind of value and has none itself, so
 * it may not stand among an expression's tokens.
 */
public enum OperatorChecks implements ValueType {
    NUMBER("number"),
    STRING("string"),
    BOOLEAN("boolean");

    private final String identifier;

    OperatorChecks(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * True for a type reference, which must not appear among an expression's tokens.
     */
    public static boolean isInvalid(ValueType type) {
        return type instanceof OperatorChecks;
    }
}
