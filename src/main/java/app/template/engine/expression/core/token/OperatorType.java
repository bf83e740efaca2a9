package app.template.engine.expression.core.token;

/**
 * Operator tokens. The parser folds binary operators from precedence 5 down to 1; the ternary's
 * '?' and ':' (0) are reduced after them. Two-character symbols come before their one-character
 * prefixes, so the first symbol that matches is the longest.
 */
public enum OperatorType implements ValueType {
    EQ("==", 3),
    NOT_EQ("!=", 3),
    GT_EQ(">=", 3),
    LT_EQ("<=", 3),
    DOUBLE_AMP("&&", 2),
    DOUBLE_BAR("||", 1),
    /**
     * GT and LT must stay after GT_EQ and LT_EQ, because OperatorRule takes the first symbol that
     * matches, in this order.
     */
    GT(">", 3),
    LT("<", 3),
    MULTI("*", 5),
    DIVISION("/", 5),
    MOD("%", 5),
    PLUS("+", 4),
    MINUS("-", 4),
    /**
     * Precedence 0 keeps ? and : out of the binary folding.
     */
    QUESTION("?", 0),
    COLON(":", 0);

    private final String symbol;
    private final int precedence;

    OperatorType(String symbol, int precedence) {
        this.symbol = symbol;
        this.precedence = precedence;
    }

    public String symbol() {
        return symbol;
    }

    public int precedence() {
        return precedence;
    }

    public static boolean isOperator(ValueType type) {
        return type instanceof OperatorType;
    }
}
