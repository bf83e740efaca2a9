package com.brarefen.basics.utils;

import android.content.Context;

import com.abokyd.ec.R;

public class VTBStringUtils {

    /**
     * What to tell a user who refused a permission.
     */
    public static String getPersmissionsPrompt(Context context) {
        return context.getString(R.string.permission_prompt);
    }
}
