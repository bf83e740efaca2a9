package com.brarefen.basics.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ImageBindingAdapter {

    /**
     * Loads the picture at url into the view, cropped to it, with corners rounded by radius dp.
     */
    public static void loadImage(ImageView view, String url, int radius) {
        Glide.with(view).load(url)
                .transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(radius)))
                .into(view);
    }
}
