/*
 * A bare View subclass that only forwards the inflation constructor, so it draws nothing of its
 * own.
 */
package com.xd.driver.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Placeholder view of the wallet card's ring; nothing sets it.
 */
public class CircularProgressView extends View {
    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
