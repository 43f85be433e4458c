/*
 * Home screen. Without a session loadData returns early; otherwise its first callback takes the
 * shop and goods addresses, and the goods answer in loadPlans fills the RecyclerView. Setting and
 * route rows start pickers for a result, which onActivityResult writes back into the row text. The
 * other rows open ResetPhoneActivity or ask UrlFetcher for a page, which is opened outside the
 * app. A receiver for the cannot-tunnel broadcast lives from registerReceivers until onDestroy.
 */
package com.common.vpn.ui.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.vpn.common.util.UrlFetcher;
import com.common.vpn.ui.adapter.PayAdapter;
import com.common.vpn.ui.base.BaseGenericActivity;
import com.common.vpn.ui.bean.Pay;
import com.common.vpn.ui.bean.Pays;
import com.common.vpn.ui.bean.WebUrl;
import com.common.vpn.ui.bean.WebUrls;
import com.common.vpn.ui.broadcast.VpnCanNotTunBcReceiver;
import com.common.vpn.ui.enumeration.PayItemModel;
import com.common.vpn.ui.listener.OnPayItemClickListener;
import com.et.vpn.R;
import com.google.gson.Gson;
import com.zhy.a.a.a_2;
import com.zhy.a.a.b.b;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @Description: 首页：连接设置、更换手机号、线路选择、网页记录与套餐<br/>
 */
public class MainActivity extends BaseGenericActivity implements View.OnClickListener, UrlFetcher.Callback,
        OnPayItemClickListener, VpnCanNotTunBcReceiver.CanNotTunListener {

    /**
     * SETTING_TITLES, SETTING_ROWS and settingValues are parallel arrays: each setting has one
     * index, which is also its request code.
     */
    private static final String[] SETTING_TITLES = {"网络模式", "重连策略", "重连次数", "等待时间"};
    private static final int[] SETTING_ROWS = {R.id.tv_main_mode, R.id.tv_main_policy, R.id.tv_main_times, R.id.tv_main_wait};
    private static final String[] ROUTE_TITLES = {"动态线路", "静态线路"};
    private static final int[] ROUTE_ROWS = {R.id.tv_main_route_mix, R.id.tv_main_route_static};
    private static final int[] OTHER_ROWS = {R.id.tv_main_phone, R.id.tv_main_usage, R.id.tv_main_recharge, R.id.tv_main_coupon};
    /**
     * Route requests are this plus CurrentIndex; setting requests are the setting's index.
     */
    private static final int REQUEST_ROUTE = 10;

    private final String[] settingValues = {"", "", "", ""};
    private UrlFetcher urlFetcher;
    private PayAdapter payAdapter;
    /**
     * Set from the init answer, and plans are requested only after that, so plan rows appear only
     * once this has been assigned.
     */
    private String shopUrl;
    private VpnCanNotTunBcReceiver canNotTunReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void handleBack() {
        finish();
    }

    @Override
    protected void loadData() {
        if (getETApplication().userSession == null) {
            redirectToLogin();
            return;
        }
        a_2.d().a("https://www.vpnproxy.example/Wap/App/init").a().b(new b() {
            @Override
            public void onResponse(String data, int i) {
                // The shop address is kept for plan taps, and the goods address is requested next.
                WebUrl urls = new Gson().fromJson(data, WebUrls.class).getUrl_list();
                shopUrl = urls.getShop();
                loadPlans(urls.getGoods_list());
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                showError("获取套餐失败！请重试");
            }
        });
    }

    private void loadPlans(String goodsUrl) {
        a_2.d().a(goodsUrl).a().b(new b() {
            @Override
            public void onResponse(String data, int i) {
                List<PayItemModel> plans = new ArrayList<>();
                for (Pay pay : new Gson().fromJson(data, Pays.class).getData().values()) {
                    // Price and original price are cast to int, which drops any fraction: 19.9
                    // becomes 19.
                    plans.add(new PayItemModel(pay.getEffectDays(), (int) pay.getCostprice(), (int) pay.getAmount()));
                }
                payAdapter.replaceAll(plans);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                showError("获取套餐失败！请重试");
            }
        });
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.app_name));
        // Rows show their titles with empty values until a picker returns.
        for (int i = 0; i < SETTING_ROWS.length; i++) {
            showRow(SETTING_ROWS[i], SETTING_TITLES[i], settingValues[i]);
        }
        urlFetcher = new UrlFetcher(this);
        payAdapter = new PayAdapter(this, this);
        RecyclerView payList = findViewById(R.id.rv_main_pays);
        payList.setLayoutManager(new LinearLayoutManager(this));
        payList.setAdapter(payAdapter);
    }

    @Override
    protected void initListeners() {
        // One listener serves all rows; onClick tells them apart by view id.
        for (int[] rows : new int[][]{SETTING_ROWS, ROUTE_ROWS, OTHER_ROWS}) {
            for (int row : rows) {
                findViewById(row).setOnClickListener(this);
            }
        }
    }

    @Override
    protected void registerReceivers() {
        super.registerReceivers();
        canNotTunReceiver = new VpnCanNotTunBcReceiver();
        canNotTunReceiver.setListener(this);
        // Unregistered in onDestroy; the null check there covers a destroy that happens before
        // this ran.
        registerReceiver(canNotTunReceiver, new IntentFilter("com.wanchen.et.BC_USER_CANNOT_TUN"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (canNotTunReceiver != null) {
            unregisterReceiver(canNotTunReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        for (int i = 0; i < SETTING_ROWS.length; i++) {
            if (id == SETTING_ROWS[i]) {
                Intent intent = new Intent(this, SetLineActivity.class);
                intent.putExtra("title", SETTING_TITLES[i]);
                intent.putExtra("index", i);
                intent.putExtra("str", settingValues[i]);
                startActivityForResult(intent, i);
            }
        }
        for (int i = 0; i < ROUTE_ROWS.length; i++) {
            if (id == ROUTE_ROWS[i]) {
                // For example, the static row at index 1 starts RouteChoiceActivity with
                // CurrentIndex 1 and request code REQUEST_ROUTE+1 = 11.
                startActivityForResult(new Intent(this, RouteChoiceActivity.class).putExtra("CurrentIndex", i), REQUEST_ROUTE + i);
            }
        }
        if (id == R.id.tv_main_phone) {
            startActivity(new Intent(this, ResetPhoneActivity.class));
        } else if (id == R.id.tv_main_usage) {
            urlFetcher.queryUsageLog();
        } else if (id == R.id.tv_main_recharge) {
            urlFetcher.queryRechargeList(0);
        } else if (id == R.id.tv_main_coupon) {
            urlFetcher.queryCoupon();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data leaves the row as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode < SETTING_ROWS.length) {
            settingValues[requestCode] = data.getStringExtra("str");
            showRow(SETTING_ROWS[requestCode], SETTING_TITLES[requestCode], settingValues[requestCode]);
        } else {
            // For example, code 11 gives kind 1, so the static route row shows the returned
            // LineName; ServerID is not read here.
            int kind = requestCode - REQUEST_ROUTE;
            showRow(ROUTE_ROWS[kind], ROUTE_TITLES[kind], data.getStringExtra("LineName"));
        }
    }

    /**
     * Writes the title, a full-width colon and the value; a missing "str" or "LineName" extra is
     * null and prints as "null".
     */
    private void showRow(int row, String title, String value) {
        ((TextView) findViewById(row)).setText(title + "：" + value);
    }

    private void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * All three UrlFetcher callbacks just open the given address; the recharge tab index is
     * unused.
     */
    @Override
    public void showUsageLog(String url) {
        openUrl(url);
    }

    @Override
    public void showRechargeList(String url, int tabIndex) {
        openUrl(url);
    }

    @Override
    public void showCoupon(String url) {
        openUrl(url);
    }

    @Override
    public void showError(String message) {
        showAlert("提示", message);
    }

    /**
     * Every plan opens the same shop page; the tapped item is not used.
     */
    @Override
    public void onPayItemClick(PayItemModel item) {
        openUrl(shopUrl);
    }

    @Override
    public void onCanNotTun() {
        showAlert("提示", "无法建立VPN隧道！请检查网络后重试");
    }
}
