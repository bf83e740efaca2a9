/*
 * Checks that isSuccess holds for code 0 only, whichever constructor built the result.
 */
package app.result;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiResultTest {

    @Test
    public void onlyZeroIsSuccess() {
        assertTrue(new ApiResult(0).isSuccess());
        assertTrue(new ApiResult(0, new JSONObject()).isSuccess());
        assertFalse(new ApiResult(1, "bad").isSuccess());
        // The cast picks the Throwable constructor, since a bare null would be ambiguous among the
        // overloads.
        assertFalse(new ApiResult(-1, (Throwable) null).isSuccess());
    }
}
