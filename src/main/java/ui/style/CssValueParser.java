/*
 * Reads CSS-style color and gradient text into Android values. parseGradient splits
 * linear-gradient text into an angle and color stops. It turns the angle into a GradientDrawable
 * orientation through parseOrientation and each stop's color through parseColor. It returns them
 * in a GradientInfo with one color and one 0-to-1 position per stop. parseColor accepts three-,
 * six- and eight-digit hex forms, "transparent" and rgba(), and otherwise returns the given
 * default.
 */
package ui.style;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

public class CssValueParser {

    public static int countChar(String attr, char toSearch) {
        // Null or empty text counts as zero.
        if (TextUtils.isEmpty(attr)) {
            return 0;
        }
        int counter = 0;
        for (int i = 0; i < attr.length(); i++) {
            if (attr.charAt(i) == toSearch) {
                counter++;
            }
        }

        return counter;
    }

    public static GradientInfo parseGradient(String attr) {
        if (TextUtils.isEmpty(attr)) {
            return null;
        }
        // Takes everything between the first "(" and the last ")", so rgba() colors inside the
        // stops stay intact.
        String tempGradient = attr.substring(attr.indexOf("(") + 1, attr.lastIndexOf(")"));
        if (TextUtils.isEmpty(tempGradient)) {
            return null;
        }
        // one color stop per '%'
        int countColor = countChar(tempGradient, '%');
        // Example: "linear-gradient(90deg, #ff0000 0%, #00ff00 100%)" gives deg "90deg" and two
        // stops, one per "%".
        String deg = tempGradient.substring(0, tempGradient.indexOf(","));

        GradientInfo gradientInfo = new GradientInfo();
        gradientInfo.orientation = parseOrientation(deg);
        tempGradient = tempGradient.substring(tempGradient.indexOf(",") + 1);

        int[] colors = new int[countColor];
        float[] positions = new float[countColor];


        // Each pass cuts one stop ending at the next "%", then splits its color from its position
        // at the first space or, for rgba, at the closing ")". It then drops the "%" and the
        // following comma. In the example the stops give #ff0000 at 0 and #00ff00 at 1. The loop
        // stops when no text remains after a "%", leaving any unfilled array slots at 0.
        for (int i = 0; i < countColor; i++) {
            int percent = tempGradient.indexOf("%");
            String stop = tempGradient.substring(0, percent + 1).trim();

            int colorEnd = stop.contains("rgba") ? stop.indexOf(")") : stop.indexOf(" ");
            colors[i] = parseColor(stop.substring(0, colorEnd + 1).trim());
            // The percentage is parsed with 0 as the fallback and divided by 100, so 100% becomes
            // 1.
            positions[i] = FloatParser.toFloat(stop.substring(colorEnd + 1, stop.indexOf("%")).trim(), 0.0f) / 100;
            if (tempGradient.length() > percent + 2) {
                tempGradient = tempGradient.substring(percent + 2);
            } else {
                break;
            }
        }
        gradientInfo.colors = colors;
        gradientInfo.positions = positions;
        return gradientInfo;
    }

    public static GradientDrawable.Orientation parseOrientation(String orientation) {
        try {
            // Drops the last three characters and trims; text without "deg" is parsed as is,
            // untrimmed.
            if (orientation.contains("deg")) {
                orientation = orientation.substring(0, orientation.length() - 3).trim();
            }
            int deg = Integer.parseInt(orientation);
            if (deg == 90) {
                return GradientDrawable.Orientation.LEFT_RIGHT;
            } else if (deg == 180) {
                return GradientDrawable.Orientation.TOP_BOTTOM;
            } else if (deg == 270) {
                return GradientDrawable.Orientation.RIGHT_LEFT;
            } else if (deg == 135) {
                return GradientDrawable.Orientation.TL_BR;
            } else if (deg == 45) {
                return GradientDrawable.Orientation.BL_TR;
            } else {
                // Any other whole angle, including 0, gives BOTTOM_TOP, while text that does not
                // parse gives LEFT_RIGHT.
                return GradientDrawable.Orientation.BOTTOM_TOP;
            }
        } catch (Exception e) {
            return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }


    public static int parseColor(String color) {
        return parseColor(color, Color.BLACK);
    }

    public static int parseColor(String color, int def) {
        if (TextUtils.isEmpty(color)) {
            return def;
        }
        if (color.equals("transparent")) {
            return Color.TRANSPARENT;
        } else if (color.charAt(0) == '#' && color.length() == 4) {
            // Doubles each hex digit, so "#f0a" becomes "#ff00aa".
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("#");
            char[] chars = color.toCharArray();
            for (int i = 1; i < chars.length; i++) {
                stringBuilder.append(chars[i]).append(chars[i]);
            }
            return Color.parseColor(stringBuilder.toString());
        } else if (color.charAt(0) == '#' && color.length() == 7) {
            return Color.parseColor(color);
        } else if (color.charAt(0) == '#' && color.length() == 9) {
            // Color.parseColor reads eight digits with alpha first, as #AARRGGBB.
            return Color.parseColor(color);
        } else if (color.startsWith("rgba")) {
            String temp = color.substring(color.indexOf("(") + 1, color.indexOf(")"));
            String[] rgba = temp.split(",");
            if (rgba != null && rgba.length == 4) {
                int red = (int) Float.parseFloat(rgba[0]);
                int green = (int) Float.parseFloat(rgba[1]);
                int blue = (int) Float.parseFloat(rgba[2]);
                // Alpha is a 0-to-1 fraction scaled to 0-255 and rounded, so 0.5 gives 128; the
                // red, green and blue parts are truncated to whole numbers.
                int alpha = (int) (Float.parseFloat(rgba[3]) * 255f + 0.5f);
                return alpha << 24 | red << 16 | green << 8 | blue;
            }
        }
        // Any other form, including names other than "transparent", and rgba text that does not
        // split into exactly four parts, gives def.
        return def;
    }

    public static boolean isLinearGradient(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // Only a case-sensitive prefix with no leading space counts.
        if (content.startsWith("linear-gradient")) {
            return true;
        }
        return false;
    }

    /**
     * colors and positions are parallel arrays of equal length, one entry per color stop.
     */
    public static class GradientInfo {
        public GradientDrawable.Orientation orientation;
        public int[] colors;
        public float[] positions;
    }
}
