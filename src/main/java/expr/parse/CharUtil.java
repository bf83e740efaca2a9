/*
 * Character tests for parsing: isDigit accepts only ASCII 0 to 9, the other two follow Character's
 * Unicode rules.
 */
package expr.parse;

public class CharUtil {

    public static boolean isLetter(char ch) {
        return Character.isLetter(ch);
    }

    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    public static boolean isWhitespace(char ch) {
        return Character.isWhitespace(ch);
    }
}
