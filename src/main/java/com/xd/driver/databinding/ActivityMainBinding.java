package com.xd.driver.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.xd.driver.ui.main.MainActivity;
import com.xd.driver.ui.main.MainBottomTab;

/**
 * Binding for R.layout.activity_main: the fragment container body and the four bottom tabs, each
 * a tab, its image and its text. Variables: model (which tab is on) and main (the tabs' taps).
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout body;

  @NonNull
  public final LinearLayout tab0, tab1, tab2, tab3;

  @NonNull
  public final ImageView tabImg0, tabImg1, tabImg2, tabImg3;

  @NonNull
  public final TextView tabText0, tabText1, tabText2, tabText3;

  @Bindable
  protected MainBottomTab mModel;

  @Bindable
  protected MainActivity mMain;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout body, LinearLayout tab0, LinearLayout tab1, LinearLayout tab2,
      LinearLayout tab3, ImageView tabImg0, ImageView tabImg1, ImageView tabImg2,
      ImageView tabImg3, TextView tabText0, TextView tabText1, TextView tabText2,
      TextView tabText3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.tab0 = tab0;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tabImg0 = tabImg0;
    this.tabImg1 = tabImg1;
    this.tabImg2 = tabImg2;
    this.tabImg3 = tabImg3;
    this.tabText0 = tabText0;
    this.tabText1 = tabText1;
    this.tabText2 = tabText2;
    this.tabText3 = tabText3;
  }

  public abstract void setModel(@Nullable MainBottomTab model);

  @Nullable
  public MainBottomTab getModel() {
    return mModel;
  }

  public abstract void setMain(@Nullable MainActivity main);

  @Nullable
  public MainActivity getMain() {
    return mMain;
  }
}
