/*
 * Callbacks a view model uses to drive loading indicators and toast messages on its screen.
 */
package com.xd.driver.mvvm;

public interface BaseView {
    /**
     * 显示加载框
     */
    void showLoading(String loadingMessage);

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 更新加载框
     */
    void refreshLoading(String loadingMessage);

    /**
     * 传递数据时，作吐司提示
     */
    void showToast(String toastMessage);
}
