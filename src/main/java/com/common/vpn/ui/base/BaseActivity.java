/*
 * Base for the app's activities. onCreate refuses an intent aimed at a component of another
 * package unless allowExternalLaunch permits it. Otherwise it sets the layout, binds views, sizes
 * the status-bar spacer and runs the subclass hooks in a fixed order. One SweetAlertDialog per
 * activity serves as loading spinner, error alert and retry prompt. onResume stores the activity
 * in the static currentActivity, which getCurrentIdentity reads, and onResume and onPause report
 * to MobclickAgent.
 */
package com.common.vpn.ui.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.common.vpn.common.util.DeviceIdUtils;
import com.common.vpn.ui.activities.LoginActivity;
import com.et.vpn.ETApplication;
import com.et.vpn.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity {

    public static final List<BaseActivity> activityStack= new LinkedList<BaseActivity>();

    protected SweetAlertDialog dialog;
    private boolean visible= false;

    /**
     * Set only in onResume, so it keeps pointing at the last resumed activity even after that
     * activity pauses or is destroyed.
     */
    public static BaseActivity currentActivity= null;

    public ETApplication getETApplication(){
        return (ETApplication) getApplicationContext();
    }

    /**
     * On KitKat and later the status and navigation bars become translucent, and ll_bar is shown
     * at the status bar's height to pad the top. The layout must contain ll_bar as a LinearLayout
     * inside a RelativeLayout.
     */
    private void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//透明导航栏
            LinearLayout bar = findViewById(R.id.ll_bar);
            bar.setVisibility(View.VISIBLE);
            int statusBarHeight = getStatusBarHeight();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)bar.
                    getLayoutParams();
            lp.height = statusBarHeight;
            bar.setLayoutParams(lp);
        }
    }

    /**
     * Reads the status_bar_height id from the platform's internal dimension class by reflection
     * and converts it to pixels. Any failure is printed and yields 0, which gives a zero-height
     * spacer.
     */
    private int getStatusBarHeight() {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(o).toString());
            result = getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 返回用于当前上下文的设备标识符。
     */
    public static String getCurrentIdentity() {
        // Returns an empty string while no activity has resumed yet.
        if (BaseActivity.currentActivity == null) {
            return "";
        }

        return DeviceIdUtils.getDeviceId(BaseActivity.currentActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            if (getIntent() != null) {
                // Finishes at once, skipping the layout and all hooks, when the intent's component
                // belongs to another package and the subclass has not allowed external launch.
                if (!allowExternalLaunch() && !getIntent().getComponent().getPackageName().equals(getPackageName())) {
                    finish();
                } else {
                    setContentView(getLayoutId());
                    ButterKnife.bind(this);
                    super.onCreate(savedInstanceState);
                    setupStatusBar();

                    // Creates the dialog before the hooks run, so they and isLoadingDialogShowing
                    // can use dialog without a null check.
                    getLoadingDialog();

                    // Hooks run in this order: initData, loadData, initViews, registerReceivers,
                    // initListeners. Views are already bound by then.
                    initData(savedInstanceState);
                    loadData();
                    initViews();
                    registerReceivers();
                    initListeners();
                }
            } else {
                finish();
            }
        }

    /**
     * 允许外部调用
     * @return false
     */
    protected boolean allowExternalLaunch() {
        return false;
    }

    public abstract int getLayoutId();

    protected void initData(Bundle savedInstanceState) {

    }

    protected void loadData() {

    }

    protected void initViews() {

    }

    protected void registerReceivers() {

    }

    protected void initListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
        ButterKnife.unbind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    public void showAlert(String title, String content) {
        if (!isFinishing()) {
            getLoadingDialog();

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

    public void showRetryDialog(String content) {
        if (!isFinishing()) {
            getLoadingDialog();

            // Shows a progress-style prompt whose cancel listener calls onRetry; subclasses
            // override onRetry to repeat the failed work.
            dialog
                    .setTitleText(content)
                    .showContentText(false)
                    .showCancelButton(false)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            onRetry();
                        }
                    })
                    .setConfirmClickListener(null)
                    .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);

            dialog.show();
        }
    }

    protected void onRetry() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        visible= false;
    }

    public void redirectToLogin() {
        Intent i = new Intent(this, LoginActivity.class);
        // The two redirects differ only in the goLoginDoAction extra, 2 here and 3 in
        // redirectToLoginAlt. Both finish this activity after starting LoginActivity.
        i.putExtra("goLoginDoAction",2);
        startActivity(i);
        finish();
    }

    public void redirectToLoginAlt() {
        Intent i = new Intent(this, LoginActivity.class);
        i.putExtra("goLoginDoAction",3);
        startActivity(i);
        finish();
    }

    public SweetAlertDialog getLoadingDialog() {
        // A fresh dialog replaces one that is not showing. A visible dialog is kept, and showAlert
        // or showRetryDialog change it in place instead of stacking a second one.
        if (dialog == null || !isLoadingDialogShowing()) {
            this.dialog = new SweetAlertDialog(this , SweetAlertDialog.PROGRESS_TYPE).setTitleText("...");
        }
        return dialog;
    }

    public void dismissLoadingDialog(){
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Assumes dialog is non-null, which holds once onCreate has passed the launch check.
     */
    public boolean isLoadingDialogShowing() {
        return dialog.isShowing();
    }
}
