/*
 * A booking form for viewing a new house. It collects a name and a phone number, and a guest also
 * enters an SMS code; the values are posted as a list of FilterBean objects together with the
 * house id. initData reads the "id" extra and picks logged-in mode (phone filled in and locked,
 * code hidden) or guest mode. onClick validates the fields and starts SendAppiontTask, or
 * GetVerificationCodeAsyncTask for the code button. The code task's result starts a 60-second
 * CountDownTimer on that button, and onDestroy cancels the timer.
 */
package com.jalrarix.fang100.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.core.util.ActivityUtil;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.api.User;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.interfaces.DealResultListener;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTask;
import com.jalrarix.fang100.ui.model.FilterBean;

import java.util.ArrayList;
import java.util.List;

public class NewHouseAppointActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Taken from the "id" intent extra in initData and sent as the "house_id" filter; it is null
     * when the extra is absent.
     */
    private String house_id;

    Button positiveButton;
    ImageView negativeButton;

    EditText user_name, phone, yanzm;
    Button btn_send;
    private TextView btn_man, btn_woman;
    private boolean isman = true;

    /**
     * Each bean is rebuilt on every valid submit. fcode is assigned only in guest mode, so for a
     * logged-in user it keeps whatever it held before.
     */
    private FilterBean fname, fphone, fcode, fhouse;

    /**
     * Held in a field so onDestroy can cancel it; otherwise onTick would keep writing to the
     * button after the screen closes.
     */
    private CountDownTimer vcodeTimer;

    @Override
    protected void preparedCreate(Bundle savedInstanceState) {
        // The layout inflated here holds every id that initView looks up.
        setContentView(R.layout.dialog_kanfang_layout);
    }

    @Override
    protected void onDestroy() {
        if (vcodeTimer != null) {
            vcodeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Every clickable view uses this activity as its listener, so all taps arrive at onClick and
     * are told apart by view id.
     */
    protected void initView() {
        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (ImageView) findViewById(R.id.negativeButton);

        user_name = (EditText) findViewById(R.id.use_name);
        phone = (EditText) findViewById(R.id.phone);
        yanzm = (EditText) findViewById(R.id.yanzm);
        btn_send = (Button) findViewById(R.id.btn_send);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        btn_send.setOnClickListener(this);

        btn_man = (TextView) findViewById(R.id.btn_man);
        btn_man.setOnClickListener(this);
        btn_woman = (TextView) findViewById(R.id.btn_woman);
        btn_woman.setOnClickListener(this);

    }

    protected void initData() {

        house_id = getIntent().getStringExtra("id");

        // A logged-in user's phone comes from the account and cannot be edited, so the code step
        // is hidden. Note that `+ ""` turns a null nickname into the text "null".
        if (MLSApplication.getInstance().isLogin) {
            User user = MLSApplication.getInstance().getUser_2();
            btn_send.setVisibility(View.GONE);
            yanzm.setVisibility(View.GONE);
            phone.setEnabled(false);
            user_name.setText(user.getNickname() + "");
            phone.setText(user.getPhone() + "");
        } else {
            btn_send.setVisibility(View.VISIBLE);
            yanzm.setVisibility(View.VISIBLE);
            phone.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {

        // These trimmed values are read once and shared by every branch below.
        String username = user_name.getText().toString().trim();
        String telphone = phone.getText().toString().trim();
        String vcode = yanzm.getText().toString().trim();
        switch (v.getId()) {
            case R.id.positiveButton:

                // Checks run in order: name, phone present, code (guests only), then phone length.
                // The first failure shows a toast and stops the submit.
                if (!checkNikeName(username)) {
                    return;
                }

                if (TextUtils.isEmpty(telphone)) {
                    ActivityUtil.showToast(thisInstance, "请输入手机号码");
                    return;
                }
                if (!MLSApplication.getInstance().isLogin) {
                    if (TextUtils.isEmpty(vcode)) {
                        ActivityUtil.showToast(thisInstance, "请输入验证码");
                        return;
                    } else if (vcode.length() < 6) {
                        ActivityUtil.showToast(thisInstance, "验证码不足6位");
                        return;
                    }
                }
                // This is a length test only: a 10-character number such as "1380013800" fails,
                // and any 11 or more characters pass.
                if (telphone.length() < 11) {
                    ActivityUtil.showToast(thisInstance, "手机号码格式不正确");
                    return;
                }

                // The beans take the untrimmed field text, while the checks above used the trimmed
                // copies.
                fname = new FilterBean(user_name.getText().toString(), "uname",
                        user_name.getText().toString());
                fphone = new FilterBean(phone.getText().toString(), "phone",
                        phone.getText().toString());

                if (!MLSApplication.getInstance().isLogin) {
                    if (!TextUtils.isEmpty(vcode)) {
                        fcode = new FilterBean(yanzm.getText().toString(),
                                "validcode", yanzm.getText().toString());
                    }
                }

                List<FilterBean> list = new ArrayList<FilterBean>();
                // The list order is code, name, phone, house. When logged in, the first entry is
                // whatever fcode last held, which is null if it was never set.
                list.add(fcode);
                list.add(fname);
                list.add(fphone);
                // Unlike the other beans, the house bean passes an empty string as its third
                // argument.
                fhouse = new FilterBean(house_id, "house_id", "");
                list.add(fhouse);
                // The screen stays open after the request; SendAppiontTask closes it only when the
                // server returns result 1.
                new SendAppiontTask(this, list).execute();
                break;
            case R.id.negativeButton:
                finish();
                break;
            case R.id.btn_man:
                isman = true;
                refresh(isman);
                break;
            case R.id.btn_woman:
                isman = false;
                refresh(isman);
                break;
            case R.id.btn_send:
                // The code button repeats only the phone checks; the name is not needed to request
                // a code.
                if (TextUtils.isEmpty(telphone)) {
                    ActivityUtil.showToast(thisInstance, "请输入手机号码");
                    return;
                }
                if (telphone.length() < 11) {
                    ActivityUtil.showToast(thisInstance, "手机号码格式不正确");
                    return;
                }
                // The "newhouse_apnt" type goes with the phone number. btn_send is passed along so
                // the task can disable it and later restart or re-enable it.
                new GetVerificationCodeAsyncTask(phone.getText().toString(), "newhouse_apnt", btn_send).execute();
                break;
        }
    }

    /**
     * Swaps the orange and white styles between the two toggles so that exactly one looks
     * selected.
     */
    private void refresh(boolean manSelected) {
        if (manSelected) {
            btn_man.setBackgroundResource(R.drawable.shape_appointment_bg_orange);
            btn_man.setTextColor(getResources().getColor(R.color.White));
            btn_woman.setBackgroundResource(R.drawable.shape_appointment_bg_white);
            btn_woman.setTextColor(getResources().getColor(R.color.orange));
        } else {
            btn_woman.setBackgroundResource(R.drawable.shape_appointment_bg_orange);
            btn_woman.setTextColor(getResources().getColor(R.color.White));
            btn_man.setBackgroundResource(R.drawable.shape_appointment_bg_white);
            btn_man.setTextColor(getResources().getColor(R.color.orange));
        }
    }

    /**
     * Builds the same beans as the submit branch, using toasts and no length checks. It returns
     * true only when the name passes, the phone is non-empty and, for a guest, a code is present.
     */
    private boolean check() {
        boolean isPost = false;
        if (checkNikeName(user_name.getText().toString().trim())) {
            fname = new FilterBean(user_name.getText().toString(), "uname",
                    user_name.getText().toString());
            if (TextUtils.isEmpty(phone.getText().toString())) {
                Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            } else {
                fphone = new FilterBean(phone.getText().toString(), "phone",
                        phone.getText().toString());
                if (!MLSApplication.getInstance().isLogin) {
                    if (TextUtils.isEmpty(yanzm.getText().toString())) {
                        Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                        return isPost;
                    } else {
                        fcode = new FilterBean(yanzm.getText().toString(),
                                "validcode", yanzm.getText().toString());
                    }
                }
                isPost = true;
            }
        }
        return isPost;
    }

    /**
     * Posts the filter list through SendNewHouseAppoint. The listener handles a returned User, and
     * onAfterDoInBackgroup reports the message.
     */
    public class SendAppiontTask extends HasHeadAsyncTask<User> {

        public SendAppiontTask(Context context, List<FilterBean> list) {
            super(context, new DealResultListener<User>() {
                @Override
                public void dealResult(User result) {
                    // For a guest, a non-null user is passed to saveLoginInfo together with the
                    // phone and code text read from the fields when the result arrives, not at
                    // submit time.
                    if (result != null) {
                        if (!MLSApplication.getInstance().isLogin) {
                            String telphone = phone.getText().toString().trim();
                            String vcode = yanzm.getText().toString().trim();
                            saveLoginInfo(telphone, vcode, result);
                        }
                    }
                }
            }, new User());
            // The list field initializer runs after super returns and before this line, so the
            // field is non-null here. The caller's items are copied into the task's own list.
            this.list.clear();
            this.list.addAll(list);
        }

        List<FilterBean> list = new ArrayList<FilterBean>();

        @Override
        public HasHeadResult onDoInBackgroup()
                throws NetworkUnavailableException, HtppApiException,
                HttpParseException {

            return MLSApplication.getInstance().getApi()
                    .SendNewHouseAppoint(list);
        }

        @Override
        public void onAfterDoInBackgroup(HasHeadResult result) {
            super.onAfterDoInBackgroup(result);
            // The server message is always shown. A result of 1 closes the form; any other value
            // leaves it open for correction.
            if (result != null) {
                ActivityUtil.showToast(context, result.getMsg());
                if (result.getResult() == 1)
                    finish();
            }
        }
    }

    // Disables the button and counts down 60 seconds before re-enabling it
    private void dealVCodeButton(final Button button) {
        vcodeDisenable(button);
        // The timer runs 60000 ms in 1000 ms ticks. A tick at 59000 ms gives "59s", which is
        // formatted into the get_vcode_again string.
        vcodeTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String time = millisUntilFinished / 1000 + "s";
                String sFormat = MLSApplication.getInstance().getResources().getString(R.string.get_vcode_again);
                String sFinal = String.format(sFormat, time);
                button.setText(sFinal);
            }

            @Override
            public void onFinish() {
                vcodeEnable(button);
            }
        }.start();
    }

    public class GetVerificationCodeAsyncTask extends HasHeadAsyncTask<HasHeadResult> {
        private String mTelphone;
        private String mType;
        private Button mButton;

        public GetVerificationCodeAsyncTask(String telphone, String type, Button button) {
            // No listener is given; the result is handled in the override below.
            super(thisInstance, null, new HasHeadResult());
            mTelphone = telphone;
            mType = type;
            mButton = button;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The button is disabled before the request goes out, so repeated taps do not send
            // several codes. The countdown or a failure enables it again.
            vcodeDisenable(mButton);
        }

        @Override
        public void onAfterDoInBackgroup(HasHeadResult result) {
            super.onAfterDoInBackgroup(result);
            if (result != null) {
                // Result 1 starts the countdown, and any other value re-enables the button at
                // once. With a null result neither branch runs and the button stays disabled.
                if (result.getResult() == 1 && mButton != null) {
                    dealVCodeButton(mButton);
                } else {
                    if (mButton != null) {
                        vcodeEnable(mButton);
                    }
                }
            }
        }

        @Override
        public void failError(String errorMsg) {
            super.failError(errorMsg);
            // A failed request restores the button so the user can try again.
            if (mButton != null) {
                vcodeEnable(mButton);
            }
        }

        @Override
        public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException {
            return MLSApplication.getInstance().getApi().getPhoneCode(mTelphone, mType);
        }

    }

    /**
     * Restores the default label and orange style. vcodeDisenable keeps the current text, which
     * the countdown then overwrites each tick.
     */
    private void vcodeEnable(Button button) {
        button.setEnabled(true);
        button.setText(MLSApplication.getInstance().getResources().getString(R.string.get_vcode));
        button.setBackgroundResource(R.drawable.shape_orange_border_button);
        button.setTextColor(MLSApplication.getInstance().getResources().getColor(R.color.text_orange));
    }

    private void vcodeDisenable(Button button) {
        button.setEnabled(false);
        button.setBackgroundResource(R.drawable.shape_gray_border_button);
        button.setTextColor(MLSApplication.getInstance().getResources().getColor(R.color.gray_999999));
    }

}
