/*
 * Looks up the web page URLs for the usage log, recharge list and coupon screens and hands them to
 * the hosting Context, which must implement Callback. Each query requests the same init URL and
 * parses the response text with Gson into WebUrls. One entry of its URL list then goes to the
 * matching callback method; on failure a fixed error message goes to showError.
 */
package com.common.vpn.common.util;

import android.content.Context;

import com.common.vpn.ui.bean.WebUrls;
import com.google.gson.Gson;
import com.zhy.a.a.a_2;
import com.zhy.a.a.b.b;

import okhttp3.Call;

public class UrlFetcher {
    private Callback callback;
    public interface Callback {
        void showUsageLog(String url);
        void showError(String message);
        void showRechargeList(String url, int tabIndex);
        void showCoupon(String url);
    }

    public UrlFetcher(Context context) {
        // The cast throws ClassCastException at construction if the context does not implement
        // Callback.
        callback = (Callback) context;
    }

    public void queryUsageLog() {
        String url = "https://www.vpnproxy.example/Wap/App/init";
        a_2.d().a(url).a().b(new b() {
            @Override
            public void onResponse(String data, int i) {
                // The whole response is parsed anew on every query, though only the usagelog entry
                // is used here.
                WebUrls webUrls = new Gson().fromJson(data, WebUrls.class);
                callback.showUsageLog(webUrls.getUrl_list().getUsagelog());
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                callback.showError("查询使用记录失败！请重试");
            }
        });
    }

    public void queryRechargeList(int tabIndex) {
        String url = "https://www.vpnproxy.example/Wap/App/init";
        a_2.d().a(url).a().b(new b() {
            @Override
            public void onResponse(String data, int i) {
                WebUrls webUrls = new Gson().fromJson(data, WebUrls.class);
                // tabIndex is captured and passed back unchanged, so the caller can tell which tab
                // the URL belongs to.
                callback.showRechargeList(webUrls.getUrl_list().getRechargeList(), tabIndex);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                callback.showError("查询购买记录失败！请重试");
            }
        });
    }

    public void queryCoupon() {
        String url = "https://www.vpnproxy.example/Wap/App/init";
        a_2.d().a(url).a().b(new b() {
            @Override
            public void onResponse(String data, int i) {
                WebUrls webUrls = new Gson().fromJson(data, WebUrls.class);
                callback.showCoupon(webUrls.getUrl_list().getCoupon());
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                callback.showError("查询优惠劵失败！请重试");
            }
        });
    }
}
