package ui.style;

/**
 * Number parsing that gives the default on missing or unparsable text.
 */
public class FloatParser {

    public static int parseInt(String text, int def) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public static float toFloat(String text, float def) {
        try {
            return Float.parseFloat(text.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }
}
