/*
 * Fragment base that delays its first data load until the fragment is both created and visible to
 * the user, as under a ViewPager, and shares one SweetAlertDialog for progress and error messages.
 * The visibility hint and onViewCreated can arrive in either order. Each one checks viewCreated or
 * getUserVisibleHint, so lazyLoad runs when the second of them arrives.
 */
package com.common.vpn.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 懒加载 + 弹窗封装
 */

public abstract class LazyFragment extends BaseFragment{
    /**
     * 是否加载完视图
     */
    public boolean viewCreated = false;

    /**
     * 是否加载完数据
     */
    public boolean dataLoaded = false;



    protected SweetAlertDialog dialog;

    /**
     * 延迟加载（如ViewPager的使用）
     */
    public void lazyLoad(boolean isVisibleToUser) {
        // dataLoaded is set only after lazyLoadData returns, and later visibility changes then do
        // nothing. For example, a true hint that comes before the view exists is ignored,
        // onViewCreated then loads, and any later true hints are skipped.
        if (isVisibleToUser && !dataLoaded) {
            lazyLoadData();
            dataLoaded = true;
        }
    }

    /**
     * 可重写此方法获取控件
     */
    public void initViews(){

    }

    /**
     * 首次可见时加载数据
     */
    protected void lazyLoadData(){

    }

    /**
     * 显示加载效果
     */
    public void showProgress(String content) {
        // Both dialog methods need getLoadingDialog to have run, as onViewCreated does, and need
        // the fragment to be attached to an activity.
        if (!getActivity().isFinishing()) {
            dialog.setTitleText(content)
                    .showContentText(false)
                    .showCancelButton(false)
                    .setCancelClickListener(null)
                    .setConfirmClickListener(null)
                    .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);

            dialog.show();

            // Set after show, so a back press can dismiss the progress dialog.
            dialog.setCancelable(true);
        }
    }

    /**
     * 显示弹窗
     */
    public void showAlert(String title , String content) {
        if (!getActivity().isFinishing()) {
            dialog
                    .setTitleText(title)
                    .setContentText(content)
                    .setConfirmText("确定")
                    .showCancelButton(false)
                    .setCancelClickListener(null)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            dialog.dismiss();
                        }
                    })
                    .changeAlertType(SweetAlertDialog.ERROR_TYPE);

            dialog.show();
        }
    }

    public SweetAlertDialog getLoadingDialog() {
        if (dialog == null) {
            dialog = new SweetAlertDialog(getActivity() , SweetAlertDialog.PROGRESS_TYPE).setTitleText("...");
        }
        return dialog;
    }

    public void dismissLoadingDialog(){
        this.dialog.dismiss();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        getLoadingDialog();
        viewCreated = true;
        if (getUserVisibleHint()) {
            lazyLoad(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are ignored here and picked up by onViewCreated
        // through getUserVisibleHint.
        if (viewCreated){
            lazyLoad(isVisibleToUser);
        }
    }
}
