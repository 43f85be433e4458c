/*
 * Activity base with a shared title bar and a forced-offline signal. The title and back area come
 * from ButterKnife binding, and a back tap goes to the subclass's handleBack. A broadcast receiver
 * registered during onCreate finishes the activity when it reports onCrowdedOffline.
 */
package com.common.vpn.ui.base;

import android.content.IntentFilter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.common.vpn.ui.broadcast.UserCrowdedOfflineBcReceiver;
import com.et.vpn.R;

public abstract class BaseGenericActivity extends BaseActivity implements UserCrowdedOfflineBcReceiver.OfflineListener {

    @Bind(R.id.tv_generic_title)
    TextView tv_generic_title;
    @Bind(R.id.rl_generic_back)
    RelativeLayout rl_generic_back;

    private UserCrowdedOfflineBcReceiver offlineReceiver = null;


    protected abstract void handleBack();

    protected void setTitleText(String value) {
        tv_generic_title.setText(value);
    }

    /**
     * Runs as one of BaseActivity's onCreate hooks. A subclass that overrides it must call super,
     * or the receiver is never registered and onDestroy skips unregistering.
     */
    @Override
    protected void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.wanchen.et.USER_CROWDED_OFFLINE");
        offlineReceiver = new UserCrowdedOfflineBcReceiver();
        registerReceiver(offlineReceiver, intentFilter);
        offlineReceiver.setListener(this);
    }

    @Override
    public void onCrowdedOffline() {
        this.finish();
    }

    @Override
    public void onCrowdedRestart() {

    }

    /**
     * 返回按钮点击事件
     */
    @OnClick(R.id.rl_generic_back)
    void onBackClicked() {
        handleBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers activities that finished before the hooks ran.
        if (offlineReceiver != null) {
            this.unregisterReceiver(offlineReceiver);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
