/*
 * Concrete binding for activity_auth_bank_id: it walks the inflated tree once, puts the root
 * LinearLayout and 22 views with ids into an array at fixed slots, and passes them to the parent
 * constructor as typed fields. No binding variables or expressions are handled here, so a rebind
 * only clears a dirty flag and touches no view. The flag is read and written inside blocks
 * synchronized on the instance.
 */
package com.xd.driver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xd.driver.R;

public class ActivityAuthBankIdBindingImpl extends ActivityAuthBankIdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot; slot 0 belongs to the root, so the ids take 1 through 22
        // and the array size passed to mapBindings is 23.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.return_btn, 1);
        sViewsWithIds.put(R.id.img1, 2);
        sViewsWithIds.put(R.id.tv_img1, 3);
        sViewsWithIds.put(R.id.img2, 4);
        sViewsWithIds.put(R.id.tv_img2, 5);
        sViewsWithIds.put(R.id.img3, 6);
        sViewsWithIds.put(R.id.tv_img3, 7);
        sViewsWithIds.put(R.id.img4, 8);
        sViewsWithIds.put(R.id.tv_img4, 9);
        sViewsWithIds.put(R.id.tv_ts, 10);
        sViewsWithIds.put(R.id.name, 11);
        sViewsWithIds.put(R.id.number, 12);
        sViewsWithIds.put(R.id.address, 13);
        sViewsWithIds.put(R.id.date_time, 14);
        sViewsWithIds.put(R.id.bank_type, 15);
        sViewsWithIds.put(R.id.radio0, 16);
        sViewsWithIds.put(R.id.radio1, 17);
        sViewsWithIds.put(R.id.bank_name, 18);
        sViewsWithIds.put(R.id.bank_number, 19);
        sViewsWithIds.put(R.id.bus_Id, 20);
        sViewsWithIds.put(R.id.bus_name, 21);
        sViewsWithIds.put(R.id.submit, 22);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    public ActivityAuthBankIdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 23 from the tree, placing each view found in sViewsWithIds
        // at its slot; the private constructor then reads the slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ActivityAuthBankIdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent's parameter order, not slot order: address comes from slot 13
        // and bankName from 18, matching the map, so changing the map means changing these
        // indexes.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[13]
                , (android.widget.EditText) bindings[18]
                , (android.widget.EditText) bindings[19]
                , (android.widget.RadioGroup) bindings[15]
                , (android.widget.EditText) bindings[20]
                , (android.widget.EditText) bindings[21]
                , (android.widget.EditText) bindings[14]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.EditText) bindings[11]
                , (android.widget.EditText) bindings[12]
                , (android.widget.RadioButton) bindings[16]
                , (android.widget.RadioButton) bindings[17]
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.Button) bindings[22]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
        );
        // Starts with every bit set so the binding counts as pending at once; invalidateAll then
        // narrows it to 0x1.
        this.mDirtyFlags = -1;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout placed on the root for mapBindings; setRootTag then ties the
        // root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used, and any nonzero value means a rebind is pending.
            mDirtyFlags = 0x1L;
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
        // No variables exist, so the id and value are ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given 0 observable fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind, since no expressions apply to views;
        // hasPendingBindings then returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
