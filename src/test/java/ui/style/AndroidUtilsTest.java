/*
 * Checks dp and pixel conversions at xhdpi, density 2, where each result gets 0.5 added before any
 * truncation to int.
 */
package ui.style;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AndroidUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dimensionsScaleByDensityAndRound() {
        // 10 dp times 2 is 20, plus 0.5 gives 20.5, whether or not the dp suffix is written.
        assertEquals(20.5f, AndroidUtils.parseDimension(context, "10"), 0.001f);
        assertEquals(20.5f, AndroidUtils.parseDimension(context, "10dp"), 0.001f);
        assertEquals(3.5f, AndroidUtils.dpToPx(context, 1.5f), 0.001f);
        assertEquals(5, AndroidUtils.pxToDp(context, 10f));
        assertEquals(2, AndroidUtils.pxToDp(context, 3f));
        // pxToDp(3) is 3 / 2 + 0.5 = 2.0, giving 2; pxToDp(-3) is -1.5 + 0.5 = -1, so negatives
        // are not rounded away from zero.
        assertEquals(-1, AndroidUtils.pxToDp(context, -3f));
    }
}
