// Stand-in for SlantedTextView: a corner ribbon, a slanted coloured band with its text along it.
package com.haozhang.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SlantedTextView extends View {
    private final Paint band = new Paint(Paint.ANTI_ALIAS_FLAG), pen = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;

    /** Reads android:textSize, android:textColor and android:text from the layout. */
    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library reads its own slanted* attributes and can put the ribbon in other corners,
        // while this stub reads only these three android attributes and draws the top-right corner
        // alone.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text});
        pen.setTextSize(a.getDimension(0, 12 * getResources().getDisplayMetrics().scaledDensity));
        pen.setColor(a.getColor(1, Color.WHITE));
        text = a.getString(2);
        a.recycle();
        pen.setTextAlign(Paint.Align.CENTER);
        band.setColor(0xFFFF9800);
    }

    public SlantedTextView setText(String s) {
        text = s;
        invalidate();
        return this;
    }

    public SlantedTextView setSlantedBackgroundColor(int color) {
        band.setColor(color);
        invalidate();
        return this;
    }

    /** The band runs from the top edge to the right edge, cutting off the top-right corner. */
    protected void onDraw(Canvas c) {
        float w = getWidth(), h = getHeight();
        Path p = new Path();
        p.moveTo(0, 0);
        p.lineTo(w / 2, 0);
        p.lineTo(w, h / 2);
        p.lineTo(w, h);
        p.close();
        c.drawPath(p, band);
        if (text == null) return;
        c.save();
        c.rotate(45, w * 5 / 8, h * 3 / 8);
        c.drawText(text, w * 5 / 8, h * 3 / 8 - (pen.ascent() + pen.descent()) / 2, pen);
        c.restore();
    }
}
