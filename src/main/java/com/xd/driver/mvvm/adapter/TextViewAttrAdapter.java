/*
 * Binding adapter that applies an int android:textColor expression as a color value, not as a
 * resource id.
 */
package com.xd.driver.mvvm.adapter;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class TextViewAttrAdapter {

    @BindingAdapter("android:textColor")
    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
    }
}
