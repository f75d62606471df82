package com.xd.driver.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base of ItemTestBindingImpl; the layout has no views with ids and no variables.
 */
public abstract class ItemTestBinding extends ViewDataBinding {
  protected ItemTestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
