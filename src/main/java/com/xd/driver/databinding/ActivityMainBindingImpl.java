package com.xd.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xd.driver.R;
import com.xd.driver.mvvm.adapter.ImageViewAttrAdapter;
import com.xd.driver.mvvm.adapter.TextViewAttrAdapter;
import com.xd.driver.ui.main.MainActivity;
import com.xd.driver.ui.main.MainBottomTab;

/**
 * Tab i shows its _on image and the theme colour while model.keys[i] is true, else its plain
 * image and tab_off; a tap on tab i calls main.switchTab(i).
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private static final int[] IMG = {R.mipmap.tab_home, R.mipmap.tab_qianbao, R.mipmap.tab_news, R.mipmap.tab_my};
    private static final int[] IMG_ON = {R.mipmap.tab_home_on, R.mipmap.tab_qianbao_on, R.mipmap.tab_news_on, R.mipmap.tab_my_on};

    static {
        // Slot 0 is the root; the other views are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.body, 1);
        sViewsWithIds.put(R.id.tab0, 2);
        sViewsWithIds.put(R.id.tab1, 3);
        sViewsWithIds.put(R.id.tab2, 4);
        sViewsWithIds.put(R.id.tab3, 5);
        sViewsWithIds.put(R.id.tabImg0, 6);
        sViewsWithIds.put(R.id.tabImg1, 7);
        sViewsWithIds.put(R.id.tabImg2, 8);
        sViewsWithIds.put(R.id.tabImg3, 9);
        sViewsWithIds.put(R.id.tabText0, 10);
        sViewsWithIds.put(R.id.tabText1, 11);
        sViewsWithIds.put(R.id.tabText2, 12);
        sViewsWithIds.put(R.id.tabText3, 13);
    }

    @NonNull
    private final View mboundView0;
    private final View[] tabs;
    private final ImageView[] imgs;
    private final TextView[] texts;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
        );
        tabs = new View[]{tab0, tab1, tab2, tab3};
        imgs = new ImageView[]{tabImg0, tabImg1, tabImg2, tabImg3};
        texts = new TextView[]{tabText0, tabText1, tabText2, tabText3};
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There is no BR class here: the variables are set through setModel and setMain.
        return false;
    }

    @Override
    public void setModel(@Nullable MainBottomTab Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setMain(@Nullable MainActivity Main) {
        this.mMain = Main;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainBottomTab model = mModel;
        MainActivity main = mMain;
        if ((dirtyFlags & 0x5L) != 0) {
            boolean[] keys = model == null ? null : model.getKeys();
            for (int i = 0; i < 4; i++) {
                boolean on = keys != null && keys[i];
                ImageViewAttrAdapter.setSrc(imgs[i], on ? IMG_ON[i] : IMG[i]);
                TextViewAttrAdapter.setTextColor(texts[i], getColorFromResource(texts[i], on ? R.color.theme_color : R.color.tab_off));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            for (int i = 0; i < 4; i++) {
                int tab = i;
                tabs[i].setOnClickListener(main == null ? null : v -> main.switchTab(tab));
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): main
        flag 2 (0x4L): null
    flag mapping end*/
}
