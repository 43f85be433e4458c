/*
 * Covers the route-line screen. It opens with CurrentIndex 0 for mixed-dial lines or 1 for static
 * lines, fetches the lines for the logged-in session and lays them out in a grid, and a tap
 * returns the chosen line to the caller. lines() waits for the grid and its adapter, joins the
 * line names with "|" and checks that the first cell shows its name. The last two tests cover a
 * missing index and a session the server refuses.
 */
package com.common.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.common.vpn.VpnImp.vpnms.thriftStruct.UserVerificationDataPacket;
import com.common.vpn.ui.activities.RouteChoiceActivity;
import com.common.vpn.ui.bean.GridBean;
import com.et.vpn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Choosing a route line. */
@RunWith(RobolectricTestRunner.class)
public class RouteChoiceTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        // Every test but the missing-index one asks the server for lines, so it must be running.
        startStandIn();
    }

    private static RouteChoiceActivity open(Integer index) {
        Intent intent = new Intent(app(), RouteChoiceActivity.class);
        // A null index leaves CurrentIndex out of the intent entirely, which is how the
        // missing-index case is built.
        if (index != null) {
            intent.putExtra("CurrentIndex", index);
        }
        return Robolectric.buildActivity(RouteChoiceActivity.class, intent).setup().get();
    }

    /** Waits until the lines are laid out and gives their names. */
    private static String lines(RouteChoiceActivity screen) throws InterruptedException {
        // The grid and its adapter may not exist until the lines arrive, so both are checked
        // before the cast.
        waitFor(() -> screen.findViewById(R.id.route_lines_gv) != null
                && ((GridView) screen.findViewById(R.id.route_lines_gv)).getAdapter() != null);
        ListAdapter adapter = ((GridView) screen.findViewById(R.id.route_lines_gv)).getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.append(((GridBean) adapter.getItem(i)).getLineName()).append('|');
        }
        // Renders cell 0 afresh to check that the view binds the same name the adapter item holds.
        TextView first = adapter.getView(0, null, null).findViewById(R.id.route_gv_tv_city);
        assertEquals(((GridBean) adapter.getItem(0)).getLineName(), first.getText().toString());
        return names.toString();
    }

    @Test
    public void mixedDialLinesAndATapReturnsTheLine() throws Exception {
        logIn("demo", "demo123");
        RouteChoiceActivity screen = open(0);
        assertEquals("动态线路", ((TextView) screen.findViewById(R.id.tv_generic_title)).getText().toString());
        // For index 0 the server returns three mixed-dial lines to demo, and for index 1 two
        // static ones.
        assertEquals("上海混拨|广州混拨|北京混拨|", lines(screen));

        GridView grid = screen.findViewById(R.id.route_lines_gv);
        // Tapping position 1 finishes the screen with RESULT_OK and returns both the line name and
        // its server id.
        shadowOf(grid).performItemClick(1);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("广州混拨", shadowOf(screen).getResultIntent().getStringExtra("LineName"));
        assertEquals("m-gz-01", shadowOf(screen).getResultIntent().getStringExtra("ServerID"));
    }

    @Test
    public void staticLines() throws Exception {
        logIn("demo", "demo123");
        RouteChoiceActivity screen = open(1);
        assertEquals("静态线路", ((TextView) screen.findViewById(R.id.tv_generic_title)).getText().toString());
        assertEquals("杭州静态|成都静态|", lines(screen));
    }

    @Test
    public void missingIndexToastsAndCloses() {
        // No login is needed here: the missing index is caught before any request.
        RouteChoiceActivity screen = open(null);
        assertEquals("线路选择失败！操作异常，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sessionTheServerDidNotHandOutIsRefused() throws Exception {
        // The session is built here rather than by logIn, so the server does not know it and
        // refuses the line request.
        app().startSession("demo", new UserVerificationDataPacket("10001", "forged", "a"));
        RouteChoiceActivity screen = open(0);
        waitFor(() -> dialogText().contains("获取线路失败！请重试"));
        assertTrue(dialogShowing());
        // The refusal leaves the screen open with an alert instead of closing it.
        assertTrue(!screen.isFinishing());
    }
}
