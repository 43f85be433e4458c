/*
 * startStandIn starts a StandInServer and points ServerConfig and the a_2.ORIGIN_PROPERTY system
 * property at the ports the server reports. The @After hook drains the main looper, stops the
 * server and clears the property. waitFor idles the Robolectric main looper while polling, because
 * work posted from worker threads runs only when the looper is idled. The remaining helpers walk a
 * view tree for visible texts or buttons, mostly in the latest dialog.
 */
package com.common.vpn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.vpn.ui.activities.LoginActivity;
import com.common.vpn.ui.config.ServerConfig;
import com.et.vpn.ETApplication;
import com.et.vpn.R;
import com.zhy.a.a.a_2;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Starts the stand-ins and points the app's settings at them; helpers to wait and read screens.
 */
public abstract class AppTestBase {
    protected StandInServer server;

    protected StandInServer startStandIn() throws Exception {
        server = new StandInServer().start(0, 0);
        ServerConfig.serverHost = "127.0.0.1";
        // ServerConfig is static and read in the VpnMsClient constructor, so every client made
        // afterwards, on any thread, uses this server.
        ServerConfig.serverPort = server.thriftPort;
        System.setProperty(a_2.ORIGIN_PROPERTY, "http://127.0.0.1:" + server.httpPort);
        return server;
    }

    /** Lets queued main-thread work run, such as the re-enabling of debounced clicks. */
    @After
    public void stopStandIn() {
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) {
            server.stop();
        }
        System.clearProperty(a_2.ORIGIN_PROPERTY);
    }

    protected static ETApplication app() {
        return (ETApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time; the 10 ms sleep between checks gives worker threads
        // time to answer.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails with "timed out" once the deadline passes without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Logs in through LoginActivity as the stand-in's demo account. */
    protected static LoginActivity logIn(String user, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_name)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        // Returns on either outcome, a finished login or a loading dialog; callers check which one
        // they got.
        waitFor(() -> login.isFinishing() || login.isLoadingDialogShowing());
        return login;
    }

    protected static boolean dialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // False when no dialog has been shown or the latest one was dismissed.
        return dialog != null && dialog.isShowing();
    }

    /** The texts of the latest dialog, joined by "|". */
    protected static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        // Walks depth-first in child order, putting a view's text before its children's. Only
        // TextViews are checked for visibility, so children of a hidden layout are still read.
        // Buttons are TextViews, so their labels appear too.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Clicks the latest dialog's visible button with that word. */
    protected static void clickDialogButton(String word) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word);
    }

    private static boolean click(View view, String word) {
        // Only an exact, case-sensitive match of the whole label counts.
        if (view instanceof Button && view.getVisibility() == View.VISIBLE && word.equals(((Button) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Stops at the first click reported. performClick returns false for a button
                // without a click listener, so the search goes on past such a button.
                if (click(((ViewGroup) view).getChildAt(i), word)) {
                    return true;
                }
            }
        }
        return false;
    }
}
