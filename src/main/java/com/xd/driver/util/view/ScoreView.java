package com.xd.driver.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Placeholder view of the waybill's score; nothing sets it.
 */
public class ScoreView extends View {
    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
