// Stand-in for BannerViewPager: the adapter's pages in a ViewPager2, the neighbours showing by the reveal width.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private final ViewPager2 pager;
    private BaseBannerAdapter<T> adapter;
    private int margin, reveal;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Ignores the style in this stub, unlike BannerViewPager, which applies the chosen page style.
     */
    public void setPageStyle(int style) {
    }

    /**
     * Ignores the lifecycle here, while BannerViewPager uses it to stop and resume auto-play.
     */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        return this;
    }

    public BannerViewPager<T> setPageMargin(int px) {
        margin = px;
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int px) {
        reveal = px;
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> a) {
        adapter = a;
        return this;
    }

    public void create() {
        pager.setPageTransformer(new MarginPageTransformer(margin));
        RecyclerView rv = (RecyclerView) pager.getChildAt(0);
        rv.setPadding(reveal + margin, 0, reveal + margin, 0);
        rv.setClipToPadding(false);
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(adapter);
    }

    /** Replaces the pages; they are bound on the next layout pass. */
    public void refreshData(List<T> list) {
        adapter.data.clear();
        adapter.data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing in this stub, whereas BannerViewPager shows or hides its indicator.
     */
    public void setIndicatorVisibility(int visibility) {
    }
}
