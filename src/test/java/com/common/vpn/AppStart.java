/*
 * Launches MainActivity without a session and follows its Intent to LoginActivity. It types the
 * demo name and password and clicks log-in. It then builds the MainActivity that the login started
 * and waits for its plans before printing each screen.
 */
package com.common.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.common.vpn.ui.activities.LoginActivity;
import com.common.vpn.ui.activities.MainActivity;
import com.et.vpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (see the README), not a test: does the host's part. Starts the stand-ins,
 * points the app at them, launches the launcher under Robolectric, logs in as the stand-in's demo
 * account and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class AppStart extends AppTestBase {

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        // texts separates visible texts with "|"; turning that separator into newlines prints one
        // text per line.
        System.out.println(texts(screen.getWindow().getDecorView()).replace("|", "\n"));
    }

    @Test
    public void start() throws Exception {
        startStandIn();
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent toLogin = shadowOf(launcher).getNextStartedActivity();
        System.out.println("== " + launcher.getClass().getSimpleName() + ": no session, on to " + toLogin.getComponent().getShortClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_login_name)).setText("demo");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("demo123");
        show(login);
        login.findViewById(R.id.bt_login).performClick();
        // Login runs on its own thread, so the main looper is run until onLoginResult finishes the
        // activity.
        waitFor(login::isFinishing);

        // The Intent LoginActivity started is reused, so this MainActivity is built as it would be
        // after a real login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        RecyclerView plans = main.findViewById(R.id.rv_main_pays);
        // Both counts matter: the adapter can hold plans before the RecyclerView lays out a row,
        // and show reads only views.
        waitFor(() -> plans.getAdapter().getItemCount() > 0 && plans.getChildCount() > 0);
        show(main);
    }
}
