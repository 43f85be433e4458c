/*
 * Checks what BaseActivity gives every screen, using SetLineActivity and RouteChoiceActivity as
 * hosts under Robolectric. Each test builds a fresh screen, drives it through a launch intent, an
 * alert or a retry dialog, and reads the result from window flags, views or the latest dialog
 * through the AppTestBase helpers dialogShowing, dialogText and clickDialogButton.
 * RetryCountingActivity lets the test see whether the retry dialog reaches onRetry.
 */
package com.common.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.common.vpn.ui.activities.RouteChoiceActivity;
import com.common.vpn.ui.activities.SetLineActivity;
import com.common.vpn.ui.base.BaseActivity;
import com.et.vpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What every screen gets from BaseActivity and BaseGenericActivity. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends AppTestBase {

    /** A settings screen whose retry is counted. */
    public static class RetryCountingActivity extends SetLineActivity {
        /**
         * Starts at 0 on every built screen, so one cancel click must leave exactly 1.
         */
        int retries;

        @Override
        protected void onRetry() {
            retries++;
        }
    }

    @Test
    public void launchAimedAtAnotherPackageFinishes() {
        // The component names the expected class but a foreign package, so only a package check
        // can tell it apart from a normal launch; create() alone is enough for the screen to
        // finish.
        Intent intent = new Intent().setComponent(new ComponentName("com.other.app", RouteChoiceActivity.class.getName()));
        RouteChoiceActivity screen = Robolectric.buildActivity(RouteChoiceActivity.class, intent).create().get();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void setsUpStatusBarAndIdentity() {
        SetLineActivity screen = Robolectric.buildActivity(SetLineActivity.class).setup().get();
        // Tests the one bit rather than the whole flags value, since other window flags may be set
        // as well.
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_bar).getVisibility());
        assertFalse(screen.isFinishing());
        // Only the leading "a" is asserted, as with the device id in UtilsTest.
        assertTrue(BaseActivity.getCurrentIdentity().startsWith("a"));
    }

    @Test
    public void alertShowsAndItsButtonDismisses() {
        SetLineActivity screen = Robolectric.buildActivity(SetLineActivity.class).setup().get();
        screen.showAlert("提示", "内容");
        assertTrue(dialogShowing());
        // As the assertions show, dialogText joins the dialog's texts with each followed by "|":
        // the title, the message, then the single confirm button.
        assertEquals("提示|内容|确定|", dialogText());
        clickDialogButton("确定");
        assertFalse(dialogShowing());
    }

    @Test
    public void retryDialogCancelButtonCallsOnRetry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RetryCountingActivity.class);
        RetryCountingActivity screen = Robolectric.buildActivity(RetryCountingActivity.class, intent).setup().get();
        screen.showRetryDialog("连接失败");
        // A single text and no button label, so the retry dialog shows only its message.
        assertEquals("连接失败|", dialogText());
        // A progress dialog: the retry listens to the cancel button, which showCancelButton(false) hides
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertEquals(1, screen.retries);
    }
}
