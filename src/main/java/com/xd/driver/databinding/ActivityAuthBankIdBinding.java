/*
 * Abstract data-binding class for the activity_auth_bank_id layout: each view there with an id is
 * a public final field, so callers reach views without findViewById. The static inflate methods
 * create a new view tree from the layout, and the bind methods wrap one that is already inflated.
 * Both go through ViewDataBinding, which returns a concrete subclass whose constructor supplies
 * every field. Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.xd.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xd.driver.R;

public abstract class ActivityAuthBankIdBinding extends ViewDataBinding {
  @NonNull
  public final EditText address;

  @NonNull
  public final EditText bankName;

  @NonNull
  public final EditText bankNumber;

  @NonNull
  public final RadioGroup bankType;

  @NonNull
  public final EditText busId;

  @NonNull
  public final EditText busName;

  @NonNull
  public final EditText dateTime;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText number;

  @NonNull
  public final RadioButton radio0;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final ImageButton returnBtn;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView tvImg1;

  @NonNull
  public final TextView tvImg2;

  @NonNull
  public final TextView tvImg3;

  @NonNull
  public final TextView tvImg4;

  @NonNull
  public final TextView tvTs;

  /**
   * Called only by subclasses, which pass views already found in the tree; _localFieldCount tells
   * the base class how many observable fields to track.
   */
  protected ActivityAuthBankIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText address, EditText bankName, EditText bankNumber, RadioGroup bankType,
      EditText busId, EditText busName, EditText dateTime, ImageView img1, ImageView img2,
      ImageView img3, ImageView img4, EditText name, EditText number, RadioButton radio0,
      RadioButton radio1, ImageButton returnBtn, Button submit, TextView tvImg1, TextView tvImg2,
      TextView tvImg3, TextView tvImg4, TextView tvTs) {
    // Java requires the base call first; the base class keeps the root view and the component.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.bankName = bankName;
    this.bankNumber = bankNumber;
    this.bankType = bankType;
    this.busId = busId;
    this.busName = busName;
    this.dateTime = dateTime;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.name = name;
    this.number = number;
    this.radio0 = radio0;
    this.radio1 = radio1;
    this.returnBtn = returnBtn;
    this.submit = submit;
    this.tvImg1 = tvImg1;
    this.tvImg2 = tvImg2;
    this.tvImg3 = tvImg3;
    this.tvImg4 = tvImg4;
    this.tvTs = tvTs;
  }

  /**
   * Inflates a fresh tree with no parent and attach false, so the root's layout params from the
   * XML are not applied until the caller adds it to a parent.
   */
  @NonNull
  public static ActivityAuthBankIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For callers that pass their own component; it fixes root to null and attach to false.
   */
  @NonNull
  @Deprecated
  public static ActivityAuthBankIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthBankIdBinding>inflateInternal(inflater, R.layout.activity_auth_bank_id, null, false, component);
  }

  /**
   * With a non-null root, the new view's layout params come from that parent; attachToRoot true
   * adds the view to it at once, and false leaves adding it to the caller.
   */
  @NonNull
  public static ActivityAuthBankIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthBankIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthBankIdBinding>inflateInternal(inflater, R.layout.activity_auth_bank_id, root, attachToRoot, component);
  }

  /**
   * The view should come from activity_auth_bank_id, since the layout id passed on selects the
   * binding class.
   */
  public static ActivityAuthBankIdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthBankIdBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this type.
    return (ActivityAuthBankIdBinding)bind(component, view, R.layout.activity_auth_bank_id);
  }
}
