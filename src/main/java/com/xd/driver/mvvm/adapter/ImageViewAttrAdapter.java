/*
 * Binding adapters for android:src: a Bitmap is set directly, and an int is loaded as a drawable
 * resource id, chosen by the expression's type.
 */
package com.xd.driver.mvvm.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

public class ImageViewAttrAdapter {

    @BindingAdapter("android:src")
    public static void setSrc(ImageView view, Bitmap src) {
        view.setImageBitmap(src);
    }

    @BindingAdapter("android:src")
    public static void setSrc(ImageView view, int srcId) {
        view.setImageResource(srcId);
    }
}
