/*
 * Tests the settings picker. The intent's title sets the header, index chooses the setting and its
 * option list, and str marks the current option. A tap stores the tapped position under that
 * setting's preference key and moves the check. Leaving by the back key or by the title bar's back
 * button returns the option text now chosen, in str, with RESULT_OK.
 */
package com.common.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.common.vpn.common.util.PreferenceHelper;
import com.common.vpn.ui.activities.SetLineActivity;
import com.et.vpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Picking a connection setting. */
@RunWith(RobolectricTestRunner.class)
public class SetLineActivityTest extends AppTestBase {

    private static SetLineActivity open(String title, int index, String str) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetLineActivity.class)
                .putExtra("title", title).putExtra("index", index).putExtra("str", str);
        return Robolectric.buildActivity(SetLineActivity.class, intent).setup().get();
    }

    private static boolean checked(ListView list, int position) {
        // Builds the row fresh from the adapter, so the check reflects the adapter's current state
        // rather than an old laid-out view.
        View row = list.getAdapter().getView(position, null, list);
        return row.findViewById(R.id.setline_img).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tapSavesAndMovesTheCheckAndBackReturnsTheChoice() {
        SetLineActivity screen = open("重连次数", 2, "5次");
        ListView list = screen.findViewById(R.id.layout_seting_list);
        assertEquals("重连次数", ((TextView) screen.findViewById(R.id.tv_generic_title)).getText().toString());
        assertEquals(4, list.getAdapter().getCount());
        // "5次" is option 1 of the four reconnect-count options, so str chooses the starting check
        // by its text.
        assertTrue(checked(list, 1));

        shadowOf(list).performItemClick(3);
        // The stored value is the position, 3, not the option text.
        assertEquals(3, PreferenceHelper.getInt(screen, "settingAbnormalReconnectTimes"));
        assertTrue(checked(list, 3));
        assertTrue(!checked(list, 1));

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Position 3 is "10次", so the result carries the text of the tapped option.
        assertEquals("10次", shadowOf(screen).getResultIntent().getStringExtra("str"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void titleBarBackReturnsTheUnchangedChoice() {
        SetLineActivity screen = open("网络模式", 0, "TCP");
        screen.findViewById(R.id.rl_generic_back).performClick();
        // Nothing was tapped, so the text passed in comes back unchanged.
        assertEquals("TCP", shadowOf(screen).getResultIntent().getStringExtra("str"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachSettingHasItsOptionsAndKey() {
        String[] keys = {"settingVpnConnectMode", "settingAbnormalReconnectPolicy", "settingAbnormalReconnectTimes", "settingWaitVpnResultTimeLimit"};
        // Indexes 0 to 3 have 2, 3, 4 and 7 options; tapping position 1 must store 1 under the
        // matching key.
        int[] counts = {2, 3, 4, 7};
        for (int index = 0; index < 4; index++) {
            SetLineActivity screen = open("设置", index, "");
            ListView list = screen.findViewById(R.id.layout_seting_list);
            assertEquals(counts[index], list.getAdapter().getCount());
            shadowOf(list).performItemClick(1);
            assertEquals(1, PreferenceHelper.getInt(screen, keys[index]));
        }
    }
}
