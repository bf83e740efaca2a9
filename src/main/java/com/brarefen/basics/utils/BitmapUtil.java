/*
 * Renders a view into a new bitmap.
 */
package com.brarefen.basics.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class BitmapUtil {

    /**
     * The view as drawn now, at its size.
     */
    public static Bitmap loadBitmapFromView(View view) {
        // A view not yet laid out has zero size, which createBitmap rejects, so each side is at
        // least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
