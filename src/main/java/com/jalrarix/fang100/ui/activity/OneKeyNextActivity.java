/*
 * Second step of a one-key rent or buy request. It reads the search criteria from an
 * application-wide OneKeyModel shared with OneKeyActivity, collects name, phone, verification code
 * and sex, and sends everything to the API's onekeyEntruct call from OnkeyAsyncTask. The back key
 * and the top bar's left button both save the typed fields into the model and reopen
 * OneKeyActivity, so the first step and this one can pass the user back and forth without losing
 * input. A successful submit sets OneKeyActivity.pubSuccess, shows a confirmation dialog, and on
 * confirm clears the model and finishes. initData relies on the views that initView looks up.
 */
package com.jalrarix.fang100.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.core.inter.ConfirmDialogListener;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.api.User;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.interfaces.DealResultListener;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTask;
import com.jalrarix.fang100.tool.CustomDialogUtil;
import com.jalrarix.fang100.ui.model.OneKeyModel;
import com.jalrarix.fang100.ui.user.abs.AbsLoginActivity;
import com.jalrarix.fang100.ui.view.Topbar;

public class OneKeyNextActivity extends AbsLoginActivity implements
		View.OnClickListener {

	private Topbar topbar;
	private EditText name_edittext;
	private EditText telphone_edittext;
	private EditText vcode_edittext;
	private Button vcode_button;
	private Button man_button;
	private Button woman_button;
	private Button submit_button;
	private RelativeLayout vcode_layout;

	private OneKeyModel oneKeyModel;
	
	/**
	 * Copied from the model in initData; it picks the title, the SMS type and which price pair is
	 * sent.
	 */
	private boolean isRent;

	/**
	 * Filled from the model in initData. sex starts at 1, the same value the man button sets,
	 * while the woman button sets 2.
	 */
	private int district_id = 0, min_area = 0, max_area = 0,
			min_buy_price = 0, max_buy_price = 0, min_rent_price = 0,
			max_rent_price = 0, room = 0, sex = 1;

	/**
	 * These three are refreshed from the fields on every click and are read later by
	 * OnkeyAsyncTask in the background.
	 */
	private String name = "";
	private String telphone = "";
	private String vcode = "";

	@Override
	protected void preparedCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_onekeynext);
	}

	@Override
	protected void initView() {
		topbar = (Topbar) findViewById(R.id.topbar);
		name_edittext = (EditText) findViewById(R.id.name_edittext);
		telphone_edittext = (EditText) findViewById(R.id.telphone_edittext);
		vcode_edittext = (EditText) findViewById(R.id.vcode_edittext);
		vcode_button = (Button) findViewById(R.id.vcode_button);
		man_button = (Button) findViewById(R.id.man_button);
		woman_button = (Button) findViewById(R.id.woman_button);
		submit_button = (Button) findViewById(R.id.submit_button);
		vcode_layout = (RelativeLayout) findViewById(R.id.vcode_layout);
		telphone_edittext.addTextChangedListener(new TelphoneEditTextWatcher(
				vcode_button));
		setListener();
	}

	private void setListener() {
		man_button.setOnClickListener(this);
		woman_button.setOnClickListener(this);
		vcode_button.setOnClickListener(this);
		submit_button.setOnClickListener(this);

		// Saves the typed values into the shared model, as the back key does, so they are restored
		// when this screen opens again.
		topbar.getLeftButton().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// 将输入内容保存到oneKeyModel中
				oneKeyModel.setName(name_edittext.getText().toString().trim());
				oneKeyModel.setTelphone(telphone_edittext.getText().toString()
						.trim());
				oneKeyModel.setVcode(vcode_edittext.getText().toString().trim());

				// Passes the model's rent flag so OneKeyActivity reopens in the same rent or buy
				// mode.
				Intent intent = new Intent(OneKeyNextActivity.this, OneKeyActivity.class);
				intent.putExtra(OneKeyActivity.ISRENT, oneKeyModel.isRent());
				startActivity(intent);

				OneKeyNextActivity.this.finish();
			}
		});
	}

	@Override
	protected void initData() {
		oneKeyModel = MLSApplication.getInstance().oneKeyModel;
		// getSelectedDist() is dereferenced here, so a district must already be selected in the
		// model before this screen opens. clearOneKeyModel sets it to null.
		district_id = oneKeyModel.getSelectedDist().getDist_id();
		min_area = oneKeyModel.getMin_area();
		max_area = oneKeyModel.getMax_area();
		min_buy_price = oneKeyModel.getMin_buy_price();
		max_buy_price = oneKeyModel.getMax_buy_price();
		min_rent_price = oneKeyModel.getMin_rent_price();
		max_rent_price = oneKeyModel.getMax_rent_price();
		room = oneKeyModel.getRoom();
		isRent = oneKeyModel.isRent();
		
		if(isRent){
			topbar.setTitle("一键求租");
		}else{
			topbar.setTitle("一键求购");
		}

		// Logged-in users skip verification: the code views are hidden and the phone is locked to
		// the account's number.
		if (MLSApplication.getInstance().isLogin) {
			User user = MLSApplication.getInstance().getUser_2();
			vcode_button.setVisibility(View.GONE);
			vcode_layout.setVisibility(View.GONE);
			telphone_edittext.setEnabled(false);
			name_edittext.setText(user.getNickname());
			telphone_edittext.setText(user.getPhone());
		} else {
			vcode_button.setVisibility(View.VISIBLE);
			vcode_layout.setVisibility(View.VISIBLE);
			telphone_edittext.setEnabled(true);
		}

		// 从oneKeyModel中初始化用户之前输入内容
		if (!TextUtils.isEmpty(oneKeyModel.getName()))
			name_edittext.setText(oneKeyModel.getName());
		// The saved model values are applied after the account values, so any non-empty saved
		// name, phone or code replaces what was filled in above.
		if (!TextUtils.isEmpty(oneKeyModel.getTelphone()))
			telphone_edittext.setText(oneKeyModel.getTelphone());
		if (!TextUtils.isEmpty(oneKeyModel.getVcode()))
			vcode_edittext.setText(oneKeyModel.getVcode());

	}

	@Override
	public void onClick(View v) {

		// Reading the fields on every click means a submit sends exactly what is on screen at that
		// moment.
		name = name_edittext.getText().toString().trim();
		telphone = telphone_edittext.getText().toString().trim();
		vcode = vcode_edittext.getText().toString().trim();

		switch (v.getId()) {
		case R.id.vcode_button:

			// The code request uses the same seekrent or seeksell type that the submit later sends
			// as sms_type.
			if (checkTelphone(telphone)) {
				String type;
				if(isRent){
					type = "seekrent";
				}else{
					type = "seeksell";
				}
				new GetVerificationCodeAsyncTask(telphone,type, vcode_button).execute();
			}

			break;

		case R.id.man_button:
			// Each sex button takes the filled orange style and returns the other button to the
			// bordered style.
			sex = 1;
			man_button.setBackgroundColor(getResources().getColor(
					R.color.orange_ec6c00));
			woman_button.setBackground(getResources().getDrawable(
					R.drawable.shape_orange_border_textview));
			man_button.setTextColor(getResources().getColor(R.color.white_ffffff));
			woman_button.setTextColor(getResources().getColor(R.color.orange_ec6c00));
			break;

		case R.id.woman_button:
			sex = 2;
			woman_button.setBackgroundColor(getResources().getColor(
					R.color.orange_ec6c00));
			man_button.setBackground(getResources().getDrawable(
					R.drawable.shape_orange_border_textview));
			woman_button.setTextColor(getResources().getColor(
					R.color.white_ffffff));
			man_button.setTextColor(getResources().getColor(R.color.orange_ec6c00));
			break;

		case R.id.submit_button:
			// Checks run in order: nickname, then a non-empty phone of exactly 11 characters,
			// then, for guests only, a non-empty code of at least 6 characters. For example, a
			// 10-character phone stops at the format toast.
			if(checkNikeName(name)){
				if (TextUtils.isEmpty(telphone)) {
					Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
				} else if (telphone.length() != 11) {
					Toast.makeText(this, "请输入正确格式的手机号码", Toast.LENGTH_SHORT)
							.show();
				} else {
					if (!MLSApplication.getInstance().isLogin) {
						if (TextUtils.isEmpty(vcode)) {
							Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT)
									.show();
						} else if (vcode.length() < 6) {
							Toast.makeText(this, "验证码不足6位", Toast.LENGTH_SHORT)
									.show();
						} else {
							new OnkeyAsyncTask().execute();
						}
					} else {
						new OnkeyAsyncTask().execute();
					}
				}
			}
			break;

		default:
			break;
		}
	}

	// 监听返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here; other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 将输入内容保存到oneKeyModel中
			oneKeyModel.setName(name_edittext.getText().toString().trim());
			oneKeyModel.setTelphone(telphone_edittext.getText().toString()
					.trim());
			oneKeyModel.setVcode(vcode_edittext.getText().toString().trim());

			Intent intent = new Intent(this, OneKeyActivity.class);
			intent.putExtra(OneKeyActivity.ISRENT, oneKeyModel.isRent());
			startActivity(intent);

			this.finish();
			// Returning true consumes the back key, so the default handling does not also run
			// after this screen has finished itself.
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Submits the request. For a guest, a non-null User result is stored through saveLoginInfo,
	 * using the phone and code currently in the fields.
	 */
	class OnkeyAsyncTask extends HasHeadAsyncTask<User> {

		public OnkeyAsyncTask() {
			super(OneKeyNextActivity.this, R.string.submit_loading,
					new DealResultListener<User>() {
						@Override
						public void dealResult(User result) {
							if (!MLSApplication.getInstance().isLogin
									&& result != null) {
								String telphone = telphone_edittext.getText()
										.toString().trim();
								String vcode = vcode_edittext.getText()
										.toString().trim();
								saveLoginInfo(telphone, vcode, result);
							}
						}
					}, new User());
		}

		@Override
		public void onAfterDoInBackgroup(HasHeadResult headResult) {
			if (headResult != null) {
				if (headResult.getResult() == 1) {
					OneKeyActivity.pubSuccess = true;
					String content = "";
					if(isRent){
						content = "您的租房需求发送成功，请保持电话畅通，方便经纪人与您联系。";
					}else{
						content = "您的买房需求发送成功，请保持电话畅通，方便经纪人与您联系。";
					}
					CustomDialogUtil.showCustomerDialog(
							OneKeyNextActivity.this, "", content, "确定", "",
							new ConfirmDialogListener() {

								@Override
								public void onPositive(DialogInterface dialog) {
									// 清除oneKeyModel中的内容，并关闭当前页面
									clearOneKeyModel();
									OneKeyNextActivity.this.finish();
								}

								@Override
								public void onNegative(DialogInterface dialog) {
								}
							});
				}
			}
			super.onAfterDoInBackgroup(headResult);
		}

		@Override
		public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException {

			// The price pair is chosen by mode. A maximum equal to the OneKeyActivity limit is
			// sent as 0; for example, a rent range of 1000 to the limit is sent as 1000 and 0.
			int lprice, hprice;
			if (isRent) {
				lprice = min_rent_price;
				hprice = max_rent_price;
				if (max_rent_price == OneKeyActivity.LIMTED_MAX_RENT_PRICE)
					hprice = 0;
			} else {
				lprice = min_buy_price;
				hprice = max_buy_price;
				if (max_buy_price == OneKeyActivity.LIMTED_MAX_BUY_PRICE)
					hprice = 0;
			}

			// Unlike the prices, this writes 0 into the max_area field itself, so a later submit
			// from this screen also sends 0.
			if (max_area == OneKeyActivity.LIMTED_MAX_AREA)
				max_area = 0;
			
			// Must match the type used when the verification code was requested.
			String sms_type;
			if(isRent){
				sms_type = "seekrent";
			}else{
				sms_type = "seeksell";
			}
			return MLSApplication
					.getInstance()
					.getApi()
					.onekeyEntruct(district_id, min_area, max_area, lprice,
							hprice, room, name, telphone, vcode, sex,sms_type,isRent);
		}

	}

	/**
	 * Resets the shared model to its empty state: zero ranges and room, empty strings, no
	 * district, position -1 and buy mode. The same object is then stored back on the application.
	 */
	private void clearOneKeyModel() {

		oneKeyModel.setMax_area(0);
		oneKeyModel.setMax_buy_price(0);
		oneKeyModel.setMax_rent_price(0);
		oneKeyModel.setMin_area(0);
		oneKeyModel.setMin_buy_price(0);
		oneKeyModel.setMin_rent_price(0);
		oneKeyModel.setName("");
		oneKeyModel.setRoom(0);
		oneKeyModel.setSelectedDist(null);
		oneKeyModel.setSelectedPosition(-1);
		oneKeyModel.setTelphone("");
		oneKeyModel.setVcode("");
		oneKeyModel.setRent(false);

		MLSApplication.getInstance().oneKeyModel = oneKeyModel;

	}

}
