/*
 * Base fragment for the MVVM layer. onCreateView inflates the layout a subclass names into binding
 * and returns its root. Nothing here builds the view model or calls initView and initData, so
 * subclasses must call createViewModel and their hooks themselves. createViewModel resolves the
 * model class from the first generic argument and hands this fragment to it as the BaseView.
 */
package com.xd.driver.mvvm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseFragment<VM extends BaseViewModel, VDB extends ViewDataBinding> extends Fragment implements BaseView {
    protected View mContentView;
    protected Activity mActivity;
    protected VM mViewModel;
    protected VDB binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context makes this cast throw.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        mContentView = binding.getRoot();
        return mContentView;
    }

    protected abstract int getLayoutId();

    protected abstract void initData(@Nullable Bundle savedInstanceState);

    protected abstract void initView(@NonNull View rootView, @Nullable Bundle savedInstanceState);

    protected BaseView createBaseView() {
        return this;
    }

    public void createViewModel() {
        if (mViewModel == null) {
            Type type = getClass().getGenericSuperclass();
            Class modelClass;
            if (type instanceof ParameterizedType) {
                modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                modelClass = BaseViewModel.class;
            }
            // The model is scoped to this fragment, not its activity, so fragments do not share a
            // model through this call.
            mViewModel = (VM) new ViewModelProvider(this).get(modelClass);
            mViewModel.setBaseView(createBaseView());
        }
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
        // Skipped once the host is gone or finishing; runOnUiThread lets callers on background
        // threads use it.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(this::closeLoadingDialog);
        }
    }

    private void showLoadingDialog(String message) {
    }

    private void closeLoadingDialog() {
    }

    @Override
    public void refreshLoading(String msg) {
    }

    @Override
    public void showToast(String msg) {
    }
}
