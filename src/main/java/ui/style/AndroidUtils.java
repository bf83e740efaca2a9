/*
 * Static helpers that convert between dp and pixels using the display density, blur a bitmap
 * through RenderScript, read the screen height, move work onto the main thread and load drawables
 * across API levels. The helpers share no state except the main-thread handler and a TypedValue
 * that the oldest drawable path reuses under a lock.
 */
package ui.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.TypedValue;

public class AndroidUtils {
    private static TypedValue cachedTypedValue;
    private static final Object LOCK = new Object();

    public static float parseDimension(Context context, String value) {
        float d = 0;
        final float densityFactor = context.getResources().getDisplayMetrics().density;

        try {
            // Values are in dp, with or without the "dp" unit, e.g. "10" or "10dp".
            d = Float.parseFloat(value.endsWith("dp") ? value.substring(0, value.length() - 2) : value);
        } catch (NumberFormatException e) {

        }
        // Returns pixels with 0.5 added for the caller's rounding: "10dp" at density 2 gives 20.5,
        // and text that does not parse gives 0.5.
        return d * densityFactor + 0.5f;
    }

    public static int pxToDp(Context context, float pxValue) {
        final float densityFactor = context.getResources().getDisplayMetrics().density;
        // A non-positive density is treated as 1 so the division below never divides by zero.
        float density = densityFactor > 0 ? densityFactor : 1;
        // Adding 0.5 before the int cast rounds positive values half up, e.g. 3 px at density 2
        // gives 2; negative values truncate toward zero, so -119 px gives -59.
        return (int) (pxValue / density + 0.5f);
    }

    public static float dpToPx(Context context, final float dpValue) {
        final float densityFactor = context.getResources().getDisplayMetrics().density;
        // Like parseDimension, the result keeps the added 0.5, so callers get rounding when they
        // cast to int.
        return dpValue * densityFactor + 0.5f;
    }


    /**
     * Returns a blurred bitmap at a fifth of the source size, or null below Android O or on any
     * failure; a 1000x500 source comes back as 200x100.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        RenderScript rs = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return null;
            }

            // Blur a copy scaled down to a fifth of the original size
            int scaledWidth = Math.round(bitmap.getWidth() * 0.2f);
            int scaledHeight = Math.round(bitmap.getHeight() * 0.2f);

            Bitmap smallerBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
            Bitmap outBitmap = Bitmap.createBitmap(smallerBitmap);
            rs = RenderScript.create(context);
            if (rs == null) {
                return null;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                Allocation tmpIn = Allocation.createFromBitmap(rs, smallerBitmap);
                Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);
                // ScriptIntrinsicBlur accepts radii above 0 and up to 25; a value outside that
                // range throws and lands in the catch, giving null.
                theIntrinsic.setRadius(radius);
                theIntrinsic.setInput(tmpIn);
                theIntrinsic.forEach(tmpOut);
                tmpOut.copyTo(outBitmap);
                return outBitmap;
            } else {
                return null;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            return null;
        } finally {
            // Destroying the context frees the script and allocations made in it.
            if (rs != null) {
                rs.destroy();
            }
        }
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Created when the class loads and bound to the main looper.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Runs the task immediately when already on the main thread and otherwise queues it, so
     * callers cannot assume it has finished on return.
     */
    public static void runOnMainThread(Runnable run) {
        if (isMainThread()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }


    public static Drawable getDrawableCompat(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getDrawable(resId);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return context.getResources().getDrawable(resId);
        }

        // LOCK guards the shared cachedTypedValue; getValue with resolveRefs true follows
        // references, so an alias id is replaced by the id it points to.
        synchronized (LOCK) {
            if (cachedTypedValue == null) {
                cachedTypedValue = new TypedValue();
            }
            context.getResources().getValue(resId, cachedTypedValue, true);
            resId = cachedTypedValue.resourceId;
        }

        return context.getResources().getDrawable(resId);
    }
}
