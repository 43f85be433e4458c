/*
 * Single-choice picker for one of four VPN settings, chosen by the "index" extra. onCreate reads
 * the title, the type and the current label from the intent, then builds the option list for that
 * type. A tap stores the tapped position in preferences and highlights the label. Back, either the
 * title-bar action or the hardware key, returns the selected label in the "str" extra with
 * RESULT_OK.
 */
package com.common.vpn.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.common.vpn.common.util.PreferenceHelper;
import com.common.vpn.common.util.ToastUtils;
import com.common.vpn.ui.adapter.LineSelectAdapter;
import com.common.vpn.ui.base.BaseGenericActivity;
import com.common.vpn.ui.bean.GridBean;
import com.et.vpn.R;

import java.util.LinkedList;
import java.util.List;

/**
 * @Description: 通用的设置界面
 */
public class SetLineActivity extends BaseGenericActivity implements AdapterView.OnItemClickListener {

    private String[] options;

    @Bind(R.id.layout_seting_list)
    ListView listView;

    private LineSelectAdapter adapter;
    private String selectedValue;
    private int settingType;

    /**
     * 保存选项或单选设置选中值
     */
    private void saveSetting(int position) {
        // Stores the list position, not the label; e.g. choosing "7次" for reconnect times stores
        // 2, and choosing "30秒" for wait time stores 0.
        switch (settingType) {
            case 0:
                //网络模式
                PreferenceHelper.putInt(this, "settingVpnConnectMode", position);
                break;
            case 1:
                //重连策略
                PreferenceHelper.putInt(this, "settingAbnormalReconnectPolicy", position);
                break;
            case 2:
                //重连次数
                PreferenceHelper.putInt(this, "settingAbnormalReconnectTimes", position);
                break;
            case 3:
                //等待时间
                PreferenceHelper.putInt(this, "settingWaitVpnResultTimeLimit", position);
                break;
            default:
                // Types outside 0 to 3, including the -1 default, store nothing.
                break;
        }
    }

    private void returnSelection() {
        Intent intent = new Intent();
        // Returns the label text, so callers get "TCP" and not its index.
        intent.putExtra("str", selectedValue);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void handleBack() {
        returnSelection();
    }

    @Override
    protected void initViews() {
        // Anything other than 0, 1 or 2 gets the wait-time list, in which 30秒 comes first, at
        // position 0.
        if (settingType == 0) {
            options = new String[]{"UDP", "TCP"};
        } else if (settingType == 1) {
            options = new String[]{"强制重新连接", "不连接，无动作", "不重连，并关闭设备网络"};
        } else if (settingType == 2) {
            options = new String[]{"3次", "5次", "7次", "10次"};
        } else {
            options = new String[]{"30秒", "15秒", "20秒", "40秒", "50秒", "60秒", "无时间限制"};
        }
        List<GridBean> netList = new LinkedList<>();
        for (int i = 0; i < options.length; i++) {
            GridBean bean = new GridBean();
            bean.setLineName(options[i]);
            netList.add(bean);
        }
        adapter = new LineSelectAdapter(this, netList);
        listView.setAdapter(adapter);
        registerReceivers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_seting_list;
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        listView.setOnItemClickListener(this);
        // The highlight is found by label text, so the "str" value passed in must match an option
        // string exactly to be marked.
        adapter.selectLine(selectedValue);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent mIntent = getIntent();
        if (mIntent != null) {
            setTitleText(mIntent.getStringExtra("title"));
            // settingType must be set before initViews, which builds the options from it.
            settingType = mIntent.getIntExtra("index", -1);
            selectedValue = mIntent.getStringExtra("str");
            initViews();
        } else {
            ToastUtils.showShortToast(SetLineActivity.this, "参数错误！请重新尝试");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        saveSetting(position);
        // The label is read back from the adapter's bean for that position, keeping it in step
        // with the saved index.
        selectedValue = adapter.getLineBean(position).getLineName();
        adapter.selectLine(selectedValue);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false after returnSelection means the key is not passed to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnSelection();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
