// Stand-in for the youth banner 1.4 view: image pages in a ViewPager with the current title, auto-played.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final TextView title;
    private ImageLoader loader;
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private int delay = 2000;
    private boolean auto = true;
    private OnBannerListener listener;
    private final Runnable next = new Runnable() {
        public void run() {
            // After the last page, the modulo sends the pager straight back to page 0, whereas the
            // real Banner loops on seamlessly through extra pages at the ends.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            postDelayed(this, delay);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0x44000000);
        int p = (int) (8 * getResources().getDisplayMetrics().density);
        title.setPadding(p, p / 2, p, p / 2);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
    }

    public void setImageLoader(ImageLoader l) {
        loader = l;
    }

    public void setImages(List<?> list) {
        images = list;
    }

    public void setBannerTitles(List<String> list) {
        titles = list;
    }

    /**
     * Ignored in this stub, so pages change with the ViewPager's default slide rather than the
     * chosen transformer.
     */
    public void setBannerAnimation(int transformer) {
    }

    public void setDelayTime(int ms) {
        delay = ms;
    }

    public void isAutoPlay(boolean b) {
        auto = b;
    }

    /**
     * Empty here, so no indicator is drawn, unlike the real Banner, which places its indicator by
     * this gravity.
     */
    public void setIndicatorGravity(int gravity) {
    }

    public void setOnBannerListener(OnBannerListener l) {
        listener = l;
    }

    /** Builds the pages from the images given and starts the auto-play. */
    public void start() {
        pager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return images.size();
            }

            public boolean isViewFromObject(View v, Object o) {
                return v == o;
            }

            public Object instantiateItem(ViewGroup c, int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setOnClickListener(v -> {
                    if (listener != null) listener.OnBannerClick(position);
                });
                c.addView(iv);
                if (loader != null) loader.displayImage(getContext(), images.get(position), iv);
                return iv;
            }

            public void destroyItem(ViewGroup c, int position, Object o) {
                c.removeView((View) o);
            }
        });
        showTitle(0);
        removeCallbacks(next);
        if (auto && images.size() > 1) postDelayed(next, delay);
    }

    private void showTitle(int position) {
        title.setText(position < titles.size() ? titles.get(position) : "");
        title.setVisibility(position < titles.size() ? VISIBLE : GONE);
    }
}
