/*
 * Screen callbacks a presenter drives: loading, toasts, errors.
 */
package com.dorrezo.project.cooperative.system.base;

/**
 * @Description View的基类
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void onShowToast(int toast);

    void onShowToast(String toast);

    void onError(Throwable t);

}
