/*
 * A RatingBar subclass that only forwards the inflation constructor, keeping RatingBar's rating,
 * stars and touch behaviour unchanged.
 */
package com.xd.driver.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A waybill's score in stars (the evaluation screen's ratings).
 */
public class ScoreView extends RatingBar {
    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
