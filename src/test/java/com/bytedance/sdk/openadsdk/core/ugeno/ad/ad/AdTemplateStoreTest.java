/*
 * Checks which main template AdTemplateStore picks for an ad's type and image mode. Modes 3, 5 and
 * 16 share a flex layout, 15 gets a frame layout, and 4 gets a row whose first child is 138 wide.
 * Modes 2, 7 and 166 fall back to a root template, and for mode 7 a type of 1 or 9 gives identical
 * text.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.ad.ad;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.core.model.AdInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTemplateStoreTest {

    /**
     * getTemplate returns JSON text, so this parses it and keeps only its main_template object.
     */
    private static JSONObject main(int type, int mode) throws Exception {
        return new JSONObject(new AdTemplateStore().getTemplate(new AdInfo(type, mode))).getJSONObject("main_template");
    }

    @Test
    public void theModeChoosesTheTemplateAndOtherModesGetTheDefault() throws Exception {
        for (int mode : new int[]{3, 5, 16}) {
            assertEquals("flex_layout", main(1, mode).getString("id"));
        }
        assertEquals("frame_layout", main(1, 15).getString("id"));
        JSONObject row = main(1, 4);
        assertEquals(138, row.getJSONArray("children").getJSONObject(0).getInt("width"));
        for (int mode : new int[]{2, 7, 166}) {
            JSONObject fallback = main(mode, mode);
            assertEquals("root", fallback.getString("id"));
            assertEquals("c54c94", fallback.getJSONArray("children").getJSONObject(0).getString("id"));
        }
        assertEquals(main(1, 7).toString(), main(9, 7).toString());
    }
}
