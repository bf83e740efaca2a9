package com.brarefen.basics.utils;

import android.content.Context;

import com.abokyd.ec.R;

public class VTBStringUtils {

    /**
     * Why the storage permission is needed, shown in the permission dialog before it is asked.
     */
    public static String getPersmissionsPrompt(Context context) {
        // This is read from resources on each call, so it follows the current locale.
        return context.getString(R.string.permission_prompt);
    }
}
