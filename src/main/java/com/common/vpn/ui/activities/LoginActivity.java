/*
 * Validates the name and password fields, calls the management server's login on a new thread and
 * handles the answer back on the main thread. On success it stores the returned packet as the app
 * session through startSession, opens MainActivity and finishes this screen. On failure it shows
 * an alert and leaves the user here.
 */
package com.common.vpn.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.common.vpn.VpnImp.vpnms.VpnMsClient;
import com.common.vpn.VpnImp.vpnms.thriftStruct.LoginResult;
import com.common.vpn.common.util.Logger;
import com.common.vpn.common.util.MainThreadUtils;
import com.common.vpn.ui.base.BaseActivity;
import com.et.vpn.R;

/**
 * @Description: 登录：用户名和密码由管理服务器验证<br/>
 */
public class LoginActivity extends BaseActivity {

    private EditText et_login_name;
    private EditText et_login_password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        et_login_name = findViewById(R.id.et_login_name);
        et_login_password = findViewById(R.id.et_login_password);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Only the name is trimmed; the password is sent exactly as typed.
        final String userName = et_login_name.getText().toString().trim();
        final String password = et_login_password.getText().toString();
        if (userName.isEmpty()) {
            showAlert("提示", "请输入用户名");
            return;
        }
        if (password.isEmpty()) {
            showAlert("提示", "请输入密码");
            return;
        }
        // Read on the main thread before the worker starts, so the thread captures only final
        // locals.
        final String deviceId = getCurrentIdentity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginResult result = null;
                try (VpnMsClient client = new VpnMsClient()) {
                    result = client.service.login(userName, password, deviceId);
                } catch (Exception e) {
                    Logger.logError("login: " + e);
                }
                // result is assigned inside the try, so it is copied to a final local for the
                // main-thread Runnable; it stays null when the call threw.
                final LoginResult answer = result;
                MainThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onLoginResult(userName, answer);
                    }
                });
            }
        }).start();
    }

    private void onLoginResult(String userName, LoginResult result) {
        // Null means no answer came, such as when the server is unreachable; any non-zero ErrorNum
        // is shown as a wrong name or password.
        if (result == null) {
            showAlert("提示", "登录失败！无法连接服务器");
        } else if (result.getErrorNum() != 0) {
            showAlert("提示", "登录失败！用户名或密码错误");
        } else {
            getETApplication().startSession(userName, result.getPacket());
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
