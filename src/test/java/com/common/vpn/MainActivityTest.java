/*
 * Exercises the start screen after a demo login: its setting and route rows, the usage, recharge
 * and coupon pages, the plan list, and the broadcasts that close it or warn the user. openLoggedIn
 * logs in, discards the intent the login queued, builds MainActivity and waits for its three
 * plans. clickRow then taps a row, runs the main looper and returns the intent the tap started.
 * Results from child screens go back in through receiveResult and are read from the row labels.
 * The last test builds the two status receivers on their own, with no screen.
 */
package com.common.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.common.vpn.ui.activities.LoginActivity;
import com.common.vpn.ui.activities.MainActivity;
import com.common.vpn.ui.activities.ResetPhoneActivity;
import com.common.vpn.ui.activities.RouteChoiceActivity;
import com.common.vpn.ui.activities.SetLineActivity;
import com.common.vpn.ui.base.BaseViewHolder;
import com.common.vpn.ui.broadcast.BroadcastSender;
import com.common.vpn.ui.broadcast.VpnStatusChangedBcReceiver;
import com.common.vpn.ui.broadcast.WebUrlChangedBcReceiver;
import com.et.vpn.R;
import com.zhy.a.a.a_2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start screen with its broadcasts, web pages and plans. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MainActivityTest extends AppTestBase {
    /**
     * Set by openLoggedIn or by the test itself, so every test works on its own screen.
     */
    private MainActivity main;
    /**
     * The plan list, whose adapter fills only after the plans arrive from the server.
     */
    private RecyclerView plans;

    @Before
    public void setUp() throws Exception {
        startStandIn();
    }

    private void openLoggedIn() throws InterruptedException {
        // Robolectric keeps one queue of started intents for the whole app, so the MainActivity
        // intent logIn left would otherwise be the first thing the later getNextStartedActivity
        // calls return.
        shadowOf(logIn("demo", "demo123")).clearNextStartedActivities();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        plans = main.findViewById(R.id.rv_main_pays);
        // Waits for the count of three plans rather than racing the request.
        waitFor(() -> plans.getAdapter().getItemCount() == 3);
        // Another 100 ms of main-looper time lets work posted after the data arrived run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private Intent clickRow(int row) {
        main.findViewById(row).performClick();
        // Runs whatever the click posted, so the started intent is queued before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private String row(int row) {
        return ((TextView) main.findViewById(row)).getText().toString();
    }

    @Test
    public void withoutSessionGoesToLogin() {
        // No logIn here, so there is no session and the screen hands over to login straight away.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("goLoginDoAction", 0));
        assertTrue(main.isFinishing());
    }

    @Test
    public void rowsStartTheirScreensAndShowWhatComesBack() throws Exception {
        openLoggedIn();
        int[] settings = {R.id.tv_main_mode, R.id.tv_main_policy, R.id.tv_main_times, R.id.tv_main_wait};
        String[] titles = {"网络模式", "重连策略", "重连次数", "等待时间"};
        // Row i opens SetLineActivity with index i and its own title; str stays empty until a
        // choice has come back.
        for (int i = 0; i < 4; i++) {
            Intent setting = clickRow(settings[i]);
            assertEquals(SetLineActivity.class.getName(), setting.getComponent().getClassName());
            assertEquals(titles[i], setting.getStringExtra("title"));
            assertEquals(i, setting.getIntExtra("index", -1));
            assertEquals("", setting.getStringExtra("str"));
        }
        Intent times = clickRow(R.id.tv_main_times);
        // The returned value is shown after the row title and a full-width colon, and the next
        // launch of that row passes it back in str.
        shadowOf(main).receiveResult(times, Activity.RESULT_OK, new Intent().putExtra("str", "7次"));
        assertEquals("重连次数：7次", row(R.id.tv_main_times));
        assertEquals("7次", clickRow(R.id.tv_main_times).getStringExtra("str"));

        assertEquals(ResetPhoneActivity.class.getName(), clickRow(R.id.tv_main_phone).getComponent().getClassName());

        // The mixed-route row opens the route screen with CurrentIndex 0 and the static row with
        // 1; a returned LineName lands in the static row's label.
        assertEquals(0, clickRow(R.id.tv_main_route_mix).getIntExtra("CurrentIndex", -1));
        Intent route = clickRow(R.id.tv_main_route_static);
        assertEquals(RouteChoiceActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(1, route.getIntExtra("CurrentIndex", -1));
        shadowOf(main).receiveResult(route, Activity.RESULT_OK, new Intent().putExtra("LineName", "杭州静态"));
        assertEquals("静态线路：杭州静态", row(R.id.tv_main_route_static));
    }

    @Test
    public void webPagesOpenTheServiceUrlsOrTellTheFailure() throws Exception {
        openLoggedIn();
        // The page addresses are built on the server's HTTP port, so the expected URLs follow the
        // running server.
        String origin = "http://127.0.0.1:" + server.httpPort;
        int[] rows = {R.id.tv_main_usage, R.id.tv_main_recharge, R.id.tv_main_coupon};
        String[] paths = {"/Wap/User/usagelog", "/Wap/User/rechargeList", "/Wap/User/coupon"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // The address is fetched before the page opens, so the test waits until an intent is
            // queued.
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(origin + paths[i], page.getDataString());
        }

        // With the origin on port 1, which the test expects to be unreachable, the coupon fetch
        // fails and an alert appears instead of a page.
        System.setProperty(a_2.ORIGIN_PROPERTY, "http://127.0.0.1:1");
        main.findViewById(R.id.tv_main_coupon).performClick();
        waitFor(AppTestBase::dialogShowing);
        assertTrue(dialogText().contains("查询优惠劵失败！请重试"));
    }

    @Test
    public void plansShowTheirTermsAndPricesAndATapOpensTheShop() throws Exception {
        openLoggedIn();
        // Position 1 is the monthly plan; a holder exists only for a row that is laid out, and the
        // h800dp qualifier on the class leaves room for it.
        BaseViewHolder month = (BaseViewHolder) plans.findViewHolderForAdapterPosition(1);
        assertEquals("按月购买", ((TextView) month.findView(R.id.item_paylist_tv_type)).getText().toString());
        assertEquals("一月使用期限", ((TextView) month.findView(R.id.item_paylist_tv_time)).getText().toString());
        assertEquals("15元", ((TextView) month.findView(R.id.item_paylist_tv_money)).getText().toString());
        TextView original = month.findView(R.id.item_paylist_tv_money2);
        assertEquals("原价：30元", original.getText().toString());
        // The strike-through is a paint flag, so the flag bit is tested rather than the text.
        assertTrue((original.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        month.findView(R.id.item_paylist_rl).performClick();
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("http://127.0.0.1:" + server.httpPort + "/Wap/Shop/index", shop.getDataString());
    }

    @Test
    public void crowdedOfflineClosesOpenScreens() throws Exception {
        openLoggedIn();
        // A second screen built separately must close too, so the broadcast has to reach every
        // open screen and not only the start screen.
        SetLineActivity setting = Robolectric.buildActivity(SetLineActivity.class).setup().get();
        BroadcastSender.sendCrowdedOfflineBroadcast(main);
        // Broadcasts are delivered through the main looper, so it must run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setting.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void tunnelRefusedTellsTheUser() throws Exception {
        openLoggedIn();
        BroadcastSender.sendCanNotTunBroadcast(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogShowing());
        // A refused tunnel gives an alert and leaves the screen open.
        assertTrue(dialogText().contains("无法建立VPN隧道"));
    }

    @Test
    public void statusReceiversHandTheStatusToTheirListeners() {
        List<Integer> statuses = new ArrayList<>();
        VpnStatusChangedBcReceiver vpn = new VpnStatusChangedBcReceiver();
        vpn.setListener(statuses::add);
        // The VPN receiver passes the vpnstatus extra, here 3, to its listener.
        vpn.onReceive(app(), new Intent().putExtra("vpnstatus", 3));
        WebUrlChangedBcReceiver url = new WebUrlChangedBcReceiver();
        url.setListener(statuses::add);
        // An intent with no extras reaches the URL listener as -1, so the list ends as [3, -1].
        url.onReceive(app(), new Intent());
        assertEquals(Arrays.asList(3, -1), statuses);
    }
}
