/*
 * Base screen for the MVVM layer. onCreate sets the layout a subclass names, builds the view model
 * typed by the subclass's first generic argument, then runs the binding, view and data hooks in
 * that order. The view model gets this activity as its BaseView, whose loading and toast methods
 * are empty here. Picked or captured images come back through onActivityResult and are compressed
 * with hd passed along.
 */
package com.xd.driver.mvvm;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.xd.driver.R;
import com.xd.driver.util.ImageUtil.GetImageAlert;
import com.xd.driver.util.ImageUtil.ImageUriUtil;
import com.xd.driver.util.file.ImageFileCompressUtil;
import com.xd.driver.util.titleutil.StatusBarUtil;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<VM extends BaseViewModel, VDB extends ViewDataBinding> extends AppCompatActivity implements BaseView {
    public GetImageAlert gia = new GetImageAlert();
    protected Context con;
    protected VM mViewModel;
    protected VDB binding;
    /**
     * Returning false lets the Handler's own handleMessage run after msgMethod; subclasses
     * override msgMethod to receive each message.
     */
    public Handler hd = new Handler(msg -> {
        msgMethod(msg);
        return false;
    });

    public void msgMethod(Message msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.touming(getWindow());
        con = this;
        // The binding must exist before createViewModel and the hooks below, which can read it.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        createViewModel();
        initBinding();
        initView();
        // initData never gets null: with no intent or no extras it receives an empty Bundle.
        initData(getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
    }

    public void createViewModel() {
        if (mViewModel == null) {
            // Only a direct subclass that fills in the type arguments yields a ParameterizedType;
            // otherwise a plain BaseViewModel is created.
            Type type = getClass().getGenericSuperclass();
            Class modelClass;
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                modelClass = BaseViewModel.class;
            }
            // A provider keyed to this activity returns the same instance after a configuration
            // change, and setBaseView then points it at the new activity.
            mViewModel = (VM) new ViewModelProvider(this).get(modelClass);
            mViewModel.setBaseView(createBaseView());
        }
    }

    public void initBinding() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches close gia's dialog first; 11 turns the returned Uri into a file path, 12
        // reuses the file gia holds.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            gia.dis();
            ImageFileCompressUtil.imageFileCompress(con, new File(ImageUriUtil.uriTurnPath(uri, con)), hd);
        } else if (requestCode == 12 && resultCode == RESULT_OK) {
            gia.dis();
            ImageFileCompressUtil.imageFileCompress(con, new File(gia.getFile().getPath()), hd);
        }
    }

    public void init() {
        // onCreate does not call this; subclasses call it once their layout has a return_btn,
        // which then finishes the activity.
        if (findViewById(R.id.return_btn) != null) {
            findViewById(R.id.return_btn).setOnClickListener(v -> finish());
        }
    }

    protected abstract void initView();

    protected abstract void initData(Bundle bundle);

    protected abstract int getLayoutId();

    protected BaseView createBaseView() {
        return this;
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void refreshLoading(String msg) {
    }

    @Override
    public void showToast(String msg) {
    }
}
