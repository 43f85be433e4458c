/*
 * Handles changing the account's bound phone number with a two-step check: a local image captcha,
 * then a numeric SMS code. loadData shows the first captcha. Starting the TimerButton countdown
 * checks the phone and captcha, makes a random 5-digit code, stores it in the application-wide
 * VerifyCodeModel and sends it with session details in a chained request. On submit, the typed SMS
 * code is compared with that stored code, and on a match a BindPhoneTask runs on a new thread with
 * this activity's handler. BindResultHandler turns the returned error number into a success toast
 * or an alert. resetVerification clears the shared code and draws a new captcha after every
 * outcome.
 */
package com.common.vpn.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.common.vpn.VpnImp.task.BindPhoneTask;
import com.common.vpn.VpnImp.vpnms.thriftStruct.UserVerificationDataPacket;
import com.common.vpn.common.util.CaptchaManager;
import com.common.vpn.common.util.Md5Utils;
import com.common.vpn.common.util.StringUtils;
import com.common.vpn.common.util.ToastUtils;
import com.common.vpn.ui.base.BaseGenericActivity;
import com.common.vpn.ui.bean.CodeResult;
import com.common.vpn.ui.control.TimerButton;
import com.common.vpn.ui.model.VerifyCodeModel;
import com.et.vpn.ETApplication;
import com.et.vpn.R;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * @Description: 切换手机号码<br/>
 */
public class ResetPhoneActivity extends BaseGenericActivity {

    @Bind(R.id.iv_modify_code)
    ImageView iv_modify_code;

    @Bind(R.id.bt_send_code)
    TimerButton timerBtn;

    @Bind(R.id.et_replace_phone)
    EditText et_replace_phone;
    @Bind(R.id.et_replace_code)
    EditText et_replace_code;
    @Bind(R.id.et_modify_code)
    EditText et_modify_code;
    @Bind(R.id.tv_hotline)
    TextView tv_hotline;


    /**
     * The last generated SMS code, kept so requestSmsCode can send the same number that
     * generateAuthNum stored in the model.
     */
    private int randomCode;
    private String userId, sessionId, userName, appPassword;

    private VerifyCodeModel verifyInfo;
    /**
     * Lowercase text of the captcha now on screen; compared with equalsIgnoreCase, so the user's
     * letter case never matters.
     */
    private String verifyCode;
    private boolean codeSent;

    /**
     * Created when the activity is constructed, so the Handler attaches to the main thread's
     * Looper and handleMessage can show toasts and finish the activity.
     */
    private BindResultHandler resultHandler = new BindResultHandler(this);

    /**
     * 处理绑定手机返回结果
     */
    static class BindResultHandler extends Handler {
        /**
         * A weak reference lets a destroyed activity be collected while a bind task is still
         * running; a late message for it is simply dropped.
         */
        WeakReference<ResetPhoneActivity> activityRef;

        BindResultHandler(ResetPhoneActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ResetPhoneActivity mActivity = activityRef.get();
            if (mActivity == null) {
                return;
            }

            Bundle data = msg.getData();
            // 0 means success; -1 and 1 to 4 map to specific alerts, and any other value, for
            // example 7, shows the unknown-error text.
            byte errorNum = data.getByte("ErrorNum");
            if (errorNum == 0) {
                // 绑定成功
                mActivity.resetVerification();
                ToastUtils.showShortToast(mActivity, "绑定手机成功！");
                mActivity.finish();
            } else {
                // 绑定失败
                String errorMsg;
                switch (errorNum) {
                    case -1: {
                        errorMsg = "绑定手机异常！请再次尝试绑定";
                        break;
                    }
                    case 1: {
                        errorMsg = "绑定手机异常！请重新登录再尝试";
                        break;
                    }
                    case 2: {
                        errorMsg = "绑定手机异常！用户不存在";
                        break;
                    }
                    case 3: {
                        errorMsg = "绑定手机异常！该手机号码无效";
                        break;
                    }
                    case 4: {
                        errorMsg = "绑定手机异常！该手机号已绑定";
                        break;
                    }
                    default: {
                        errorMsg = "未知错误";
                        break;
                    }
                }
                mActivity.showAlert("提示", errorMsg);
            }
        }
    }

    @Override
    protected void handleBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_replace_phone;
    }

    @Override
    protected void loadData() {
        setTitleText("更换手机号");
        tv_hotline.setText("\t400-555-0100");

        // Captcha is drawn before the user can type, so verifyCode is set before any check reads
        // it.
        refreshCaptcha();
        timerBtn.setText("获取验证码");
    }

    @Override
    protected void registerReceivers() {
        // 180 seconds must stay in step with the literal "180s" text that onResponse shows on a
        // successful send.
        timerBtn.setTimerDuration(180);
        timerBtn.setOnEverySecondListener(new TimerButton.EverySecondListener() {
            @Override
            public void onSecond(int seconds) {
                timerBtn.setText(seconds + "s秒后重试");
            }

            @Override
            public boolean onStart() {
                timerBtn.requestFocus(); // 获取焦点
                // Returns true only when validation passes and the request has been issued, so an
                // invalid form never sends an SMS.
                if (canRequestSmsCode()) {
                    requestSmsCode();
                    return true;
                }
                return false;
            }

            @Override
            public void onFinish() {
                timerBtn.setText("获取验证码");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown before the activity is torn down.
        if (timerBtn.isCounting()) {
            timerBtn.stopCounting();
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_modify_code)
    void onRefreshCode() {
        refreshCaptcha();
    }

    @OnClick(R.id.tv_replace_submit)
    void onReplaceSubmit() {
        // Checks run cheapest first: empty phone, phone format, empty captcha, empty SMS code,
        // captcha mismatch, and only then the stored SMS code.
        if (et_replace_phone.getText().length() < 1) {
            ToastUtils.showShortToast(this, "请输入手机号码");
        } else if (!isPhoneValid(et_replace_phone.getText().toString())) {
            ToastUtils.showShortToast(this, "请输入正确的手机号码");
        } else if (et_modify_code.getText().length() < 1) {
            ToastUtils.showShortToast(this, "验证码不能为空");
        } else if (et_replace_code.getText().length() < 1) {
            ToastUtils.showShortToast(this, "短信验证码不能为空");
        } else if (!et_modify_code.getText().toString().equalsIgnoreCase(verifyCode)) {
            ToastUtils.showShortToast(this, "验证码不正确");
        } else {
            // isValid on the shared model decides whether a usable SMS code exists; if it doesn't,
            // the user must request a new one.
            if (hasVerifyInfo()) {
                verifyInfo = getVerifyModel().getCurrent();
                // The typed text is turned into an int and compared with the number generated for
                // this request, e.g. typed "48213" matches only if 48213 was stored.
                if (StringUtils.toIntOrZero(et_replace_code.getText().toString()) == verifyInfo.getAuthNum()) {
                    bindPhone();
                } else {
                    // Only the SMS field is cleared on a wrong code; the phone and captcha stay
                    // filled so the user can retype.
                    et_replace_code.setText("");
                    ToastUtils.showShortToast(this, "绑定手机失败！短信验证码错误");
                }
            } else {
                // Also replaces the captcha, so the user must solve a new one before requesting
                // again.
                resetVerification();
                ToastUtils.showShortToast(this, "绑定手机失败！请重新获取短信验证码");
            }
        }
    }

    /**
     * 绑定手机
     */
    private void bindPhone() {
        UserVerificationDataPacket netData = getUserPacket();
        // The task receives the handler together with the session packet and the new number.
        BindPhoneTask task = new BindPhoneTask(resultHandler, netData, et_replace_phone.getText().toString());
        new Thread(task).start();
    }

    /**
     * 获取用户信息
     */
    private UserVerificationDataPacket getUserPacket() {
        return getETApplication().userSession.getVerificationPacket();
    }

    /**
     * 判断手机号是否有效
     */
    private boolean isPhoneValid(String phone) {
        // 11 digits in all: a 1, then 3x, 5x, 7x, 8x, 45, 47 or 49, then 8 more digits; e.g.
        // 13812345678 passes and 14612345678 fails.
        String telRegex = "^[1]([3][0-9]{1}|[5][0-9]{1}|[7][0-9]{1}|[8][0-9]{1}|45|47|49)[0-9]{8}$";
        // The pattern is anchored with ^ and $, so find() succeeds only when the whole string
        // matches.
        return Pattern.compile(telRegex).matcher(phone).find();
    }

    /**
     * @Description:请求短信验证码之前
     */
    private boolean canRequestSmsCode() {
        if (et_replace_phone.getText().length() < 1) {
            showAlert("提示", "请输入手机号码");
            return false;
        } else if (!isPhoneValid(et_replace_phone.getText().toString())) {
            showAlert("提示", "请输入正确的手机号码");
            return false;
        } else if (et_modify_code.getText().length() < 1) {
            showAlert("提示", "验证码不能为空");
            return false;
        } else if (!et_modify_code.getText().toString().equalsIgnoreCase(verifyCode)) {
            showAlert("提示", "验证码不正确");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 重置验证状态
     */
    private void resetVerification() {
        // Also used after network errors and failed sends, so every failure path leaves the user
        // with a fresh captcha and no stored code.
        clearVerifyInfo();
        refreshCaptcha();
    }

    /**
     * 刷新验证码
     */
    private void refreshCaptcha() {
        iv_modify_code.setImageBitmap(CaptchaManager.getInstance().getBitmap());  //获取验证码的位图
        // Lowercased once here so later comparisons need not normalise it again.
        verifyCode = CaptchaManager.getInstance().getCode().toLowerCase(); //获取验证码字符串
    }

    /**
     * 生成验证信息
     */
    private void generateAuthNum() {
        // nextInt(90000) gives 0 to 89999, so adding 10000 gives 10000 to 99999, always five
        // digits.
        randomCode = new SecureRandom().nextInt(90000) + 10000;
        getVerifyModel().setAuthNum(randomCode);
    }

    /**
     * 判断是否发送验证码
     */
    private boolean hasVerifyInfo() {
        return getVerifyModel().isValid();
    }

    /**
     * 清空验证信息
     */
    private void clearVerifyInfo() {
        getVerifyModel().clear();
    }

    /**
     * 获取验证Model
     */
    private VerifyCodeModel getVerifyModel() {
        // The model lives on the application object, so the generated code outlives this activity.
        return getETApplication().verifyCodeModel;
    }

    /**
     * 获取回话信息
     */
    private void loadSessionInfo() {
        ETApplication mApplication = getETApplication();
        userId = mApplication.userSession.getUserId();
        sessionId = mApplication.userSession.getSessionId();
        userName = mApplication.getUserName();
        // appPassword comes from the session id through md5Salted rather than from any user input.
        appPassword = Md5Utils.md5Salted(sessionId);
    }

    /**
     * @Description: 请求短信验证码
     */
    private void requestSmsCode() {
        generateAuthNum();
        // Session values are read again for every request, so each send carries the current
        // session.
        loadSessionInfo();
        // Sends the phone number, the generated authnum and the session fields as named values;
        // the callback below handles the outcome.
        com.zhy.a.a.a_2
                .e()
                .a("phone", et_replace_phone.getText() + "")
                .a("authnum", randomCode + "")
                .a("userId",userId)
                .a("sessionId", sessionId)
                .a("userName", userName)
                .a("appPassword", appPassword)
                .a("https://www.service.example/Api/Users/getPhoneCode")
                .a()
                .b(new com.zhy.a.a.b.b() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The countdown is stopped on failure so the button can be pressed
                            // again at once.
                            timerBtn.stopCounting();
                            showAlert("提示", "发送验证码失败！请重新尝试");
                            resetVerification();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // A blank body is ignored and the countdown keeps running.
                            if (!StringUtils.isBlank(response)) {
                                Gson gson = new Gson();
                                CodeResult mCodeBean = gson.fromJson(response, CodeResult.class);
                                // Only codes 0, 101 and 103 are handled; any other code leaves the
                                // timer and the stored SMS code unchanged.
                                switch (mCodeBean.getCode()) {
                                    case 0:
                                        timerBtn.setText("180s秒后重试");
                                        codeSent = true;
                                        ToastUtils.showShortToast(ResetPhoneActivity.this, mCodeBean.getMsg());
                                        break;
                                    // 101 and 103 both stop the timer, discard the stored code and
                                    // show the server's message.
                                    case 101:
                                        timerBtn.stopCounting();
                                        resetVerification();
                                        showAlert("提示", mCodeBean.getMsg());
                                        break;
                                    case 103:
                                        timerBtn.stopCounting();
                                        resetVerification();
                                        showAlert("提示", mCodeBean.getMsg());
                                        break;
                                }
                            }
                        }
                    });
    }

}
