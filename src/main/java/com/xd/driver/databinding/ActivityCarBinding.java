/*
 * Abstract data-binding class for the activity_car layout, exposing each view with an id as a
 * public final field that a subclass assigns once through the constructor. Static inflate methods
 * build a new tree from the layout, and bind methods wrap an existing one, each delegating to
 * ViewDataBinding with R.layout.activity_car. vs1 and vs2 are held as plain View, so widget
 * methods on them need a cast.
 */
package com.xd.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xd.driver.R;

public abstract class ActivityCarBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityWodeData;

  @NonNull
  public final TextView bangding;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView del;

  @NonNull
  public final TextView number;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final RelativeLayout r2;

  @NonNull
  public final RelativeLayout r3;

  @NonNull
  public final RelativeLayout r4;

  @NonNull
  public final RelativeLayout r5;

  @NonNull
  public final RelativeLayout r6;

  @NonNull
  public final RelativeLayout r7;

  @NonNull
  public final RelativeLayout r8;

  @NonNull
  public final RelativeLayout r9;

  @NonNull
  public final ImageButton returnBtn;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView type;

  @NonNull
  public final View vs1;

  @NonNull
  public final View vs2;

  @NonNull
  public final TextView xState;

  /**
   * Fields are set in parameter order, so a subclass must pass views in the order declared here,
   * from activityWodeData first to xState last.
   */
  protected ActivityCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityWodeData, TextView bangding, ImageView carImage, TextView del,
      TextView number, RelativeLayout r1, RelativeLayout r2, RelativeLayout r3, RelativeLayout r4,
      RelativeLayout r5, RelativeLayout r6, RelativeLayout r7, RelativeLayout r8, RelativeLayout r9,
      ImageButton returnBtn, TextView state, TextView type, View vs1, View vs2, TextView xState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityWodeData = activityWodeData;
    this.bangding = bangding;
    this.carImage = carImage;
    this.del = del;
    this.number = number;
    this.r1 = r1;
    this.r2 = r2;
    this.r3 = r3;
    this.r4 = r4;
    this.r5 = r5;
    this.r6 = r6;
    this.r7 = r7;
    this.r8 = r8;
    this.r9 = r9;
    this.returnBtn = returnBtn;
    this.state = state;
    this.type = type;
    this.vs1 = vs1;
    this.vs2 = vs2;
    this.xState = xState;
  }

  /**
   * Shortest form: no parent, not attached, default component.
   */
  @NonNull
  public static ActivityCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attach is false, so the view is returned unattached for the caller to
    // place.
    return ViewDataBinding.<ActivityCarBinding>inflateInternal(inflater, R.layout.activity_car, null, false, component);
  }

  /**
   * Pass the parent that will hold the view so its layout params apply; attachToRoot true also
   * adds the view to it.
   */
  @NonNull
  public static ActivityCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCarBinding>inflateInternal(inflater, R.layout.activity_car, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from activity_car, using the default component.
   */
  public static ActivityCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind is typed as ViewDataBinding.
    return (ActivityCarBinding)bind(component, view, R.layout.activity_car);
  }
}
