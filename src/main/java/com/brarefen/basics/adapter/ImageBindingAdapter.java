package com.brarefen.basics.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ImageBindingAdapter {

    /**
     * Loads the picture at url into the view, with corners rounded by radius dp: cropped to a
     * centerCrop view, else fitted whole.
     */
    public static void loadImage(ImageView view, String url, int radius) {
        // The scale transform comes first, so the corners are rounded on the final crop; Glide
        // applies the transforms in order. The radius is converted from dp to pixels.
        Glide.with(view).load(url)
                .transform(view.getScaleType() == ImageView.ScaleType.CENTER_CROP ? new CenterCrop() : new FitCenter(),
                        new RoundedCorners(ConvertUtils.dp2px(radius)))
                .into(view);
    }
}
