package app.template.engine.expression.core.token;

/**
 * Words that are keywords, not variables; matched ignoring case, as KeywordNode reads them.
 */
public enum ReservedWords {
    TRUE,
    FALSE,
    NULL;

    public static ReservedWords lookup(String word) {
        for (ReservedWords reserved : values()) {
            // Case is ignored, so True, TRUE and true all match.
            if (reserved.name().equalsIgnoreCase(word)) {
                return reserved;
            }
        }
        // null means the word is not reserved.
        return null;
    }
}
