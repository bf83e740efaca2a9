/*
 * Checks the parsing of CSS colour strings into ARGB ints, with a fallback colour for anything
 * unreadable, and of linear-gradient strings into a drawable orientation, colours and stop
 * positions.
 */
package ui.style;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CssValueParserTest {

    @Test
    public void readsEachColourForm() {
        assertEquals(Color.TRANSPARENT, CssValueParser.parseColor("transparent"));
        // Three hex digits double each digit, so f0a becomes ff00aa, with full alpha added in
        // front.
        assertEquals(0xffff00aa, CssValueParser.parseColor("#f0a"));
        assertEquals(0xff1a73e8, CssValueParser.parseColor("#1A73E8"));
        // Eight hex digits are read with the alpha first.
        assertEquals(0x50000000, CssValueParser.parseColor("#50000000"));
        // Alpha 0.34 times 255 is 86.7, rounded to 87, which is 0x57.
        assertEquals(0x57161823, CssValueParser.parseColor("rgba(22, 24, 35, 0.34)"));
        // Colour names are not recognized, so red gives the fallback, as do an empty string and
        // rgba with only three parts.
        assertEquals(Color.WHITE, CssValueParser.parseColor("red", Color.WHITE));
        assertEquals(Color.WHITE, CssValueParser.parseColor("", Color.WHITE));
        assertEquals(Color.WHITE, CssValueParser.parseColor("rgba(1, 2, 3)", Color.WHITE));
    }

    @Test
    public void readsAGradientsAngleAndStops() {
        String css = "linear-gradient(90deg, #ff0000 0%, rgba(0, 0, 255, 0.5) 40%, #00ff00 100%)";
        assertTrue(CssValueParser.isLinearGradient(css));
        assertFalse(CssValueParser.isLinearGradient("#fff"));
        CssValueParser.GradientInfo info = CssValueParser.parseGradient(css);
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, info.orientation);
        // Alpha 0.5 times 255 is 127.5, rounded up to 128, or 0x80.
        assertArrayEquals(new int[]{0xffff0000, 0x800000ff, 0xff00ff00}, info.colors);
        // Percent stops become fractions, so 40% gives 0.4.
        assertArrayEquals(new float[]{0f, 0.4f, 1f}, info.positions, 0.0001f);
        assertNull(CssValueParser.parseGradient(""));
        assertEquals(GradientDrawable.Orientation.TL_BR, CssValueParser.parseOrientation("135deg"));
        // A bare number without deg is accepted and gives BOTTOM_TOP.
        assertEquals(GradientDrawable.Orientation.BOTTOM_TOP, CssValueParser.parseOrientation("10"));
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, CssValueParser.parseOrientation("to right"));
    }
}
