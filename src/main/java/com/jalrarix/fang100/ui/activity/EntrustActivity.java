/*
 * Runs a two-page form that entrusts a property for sale. The first page takes a building (picked
 * through SearchBlockActivity), a total price and an area, and "next" checks those before swapping
 * to the owner page, which takes a name, a gender, a phone number and an SMS code. The phone
 * watcher and GetVerificationCodeAsyncTask control the send-code button, which after a successful
 * request counts down 60 seconds. Commit checks the owner fields, gathers every value as
 * FilterBean entries and posts them through SendEntruct. A result of 1 opens EntrustListActivity
 * and closes this screen.
 */
package com.jalrarix.fang100.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.core.util.ActivityUtil;
import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.api.User;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.interfaces.DealResultListener;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTask;
import com.jalrarix.fang100.ui.model.FilterBean;
import com.jalrarix.fang100.ui.model.SearchInfoModel;

import java.util.ArrayList;
import java.util.List;

public class EntrustActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Title texts for the two pages, set by changeToBlockPage and changeToUserPage.
	 */
	public static final String INFO_HOUSE = "房源信息";
	public static final String INFO_USER = "业主信息";
	private TextView info;
	private TextView block;
	private EditText price;
	private EditText area;
	private TextView next;
	private LinearLayout bg_search_block;
	private LinearLayout user_info;
	private LinearLayout block_info;
	private ImageView back;
	private TextView btn_man;
	private TextView btn_woman;
	private EditText user_name;
	private EditText phone;
	private EditText yanzm;
	private Button btn_send;
	/**
	 * Gender choice, starting as male; refresh redraws the two buttons to match it.
	 */
	private boolean isman = true;

	/**
	 * Request code for the building search, matched in onActivityResult.
	 */
	public static final int REQUEST_BLOCK = 1001;
	private TextView block_avg;
	
	private LinearLayout bg_yzm;

	/**
	 * Carries the chosen building's "comt_id"; it is null when the search result had no block id,
	 * and then commit leaves it out of the list.
	 */
	private FilterBean id;

	@Override
	protected void preparedCreate(Bundle savedInstanceState) {
		setContentView(R.layout.entrust_layout);
	}

	@Override
	protected void initView() {
		info = (TextView) findViewById(R.id.title);
		block = (TextView) findViewById(R.id.block_name);
		bg_search_block = (LinearLayout) findViewById(R.id.bg_search_block);
		bg_search_block.setOnClickListener(this);
		price = (EditText) findViewById(R.id.price);
		block_avg = (TextView) findViewById(R.id.block_avg);
		area = (EditText) findViewById(R.id.area);
		next = (TextView) findViewById(R.id.next);
		next.setOnClickListener(this);

		user_info = (LinearLayout) findViewById(R.id.user_info);
		block_info = (LinearLayout) findViewById(R.id.block_info);

		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		btn_man = (TextView) findViewById(R.id.btn_man);
		btn_man.setOnClickListener(this);
		btn_woman = (TextView) findViewById(R.id.btn_woman);
		btn_woman.setOnClickListener(this);

		user_name = (EditText) findViewById(R.id.use_name);
		user_name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The filtered text is written back only when it differs, because setText fires
				// afterTextChanged again; on that second pass the text is already filtered, so the
				// loop stops. The cursor is moved to the end because setText resets it.
				String editable = user_name.getText().toString();
				String str = ConfigStatic.stringFilter(editable.toString());
				if (!editable.equals(str)) {
					user_name.setText(str);
					user_name.setSelection(str.length());
				}
			}

		});

		phone = (EditText) findViewById(R.id.phone);
		yanzm = (EditText) findViewById(R.id.yanzm);
		btn_send = (Button) findViewById(R.id.btn_send);
		bg_yzm = (LinearLayout) findViewById(R.id.bg_yzm);
		btn_send.setOnClickListener(this);
		// Turns the send-code button on or off as the phone number is typed.
		phone.addTextChangedListener(new TelphoneEditTextWatcher(btn_send));
		findViewById(R.id.commit).setOnClickListener(this);
	}
	
	
	public class TelphoneEditTextWatcher implements TextWatcher{
		private Button mButton;
		
		public TelphoneEditTextWatcher(Button button){
			mButton = button;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if(s != null){
				// Only a length of exactly 11 turns the button on; for example, 10 or 12
				// characters give the gray, disabled style.
				if(s.length() == 11){
					mButton.setBackgroundResource(R.drawable.shape_orange_border_button);
					mButton.setTextColor(getResources().getColor(
							R.color.text_orange));
					mButton.setEnabled(true);
				}else{
					mButton.setBackgroundResource(R.drawable.shape_gray_border_button);
					mButton.setTextColor(getResources().getColor(
							R.color.gray_999999));
					mButton.setEnabled(false);
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
		
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// The back icon follows the same rule as the back key in onKeyDown: from the owner
			// page it returns to the building page instead of closing.
			if (user_info.getVisibility() == View.VISIBLE) {
				changeToBlockPage();
			} else {
				finish();
			}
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
			// "entsell" is the same SMS type that SendEntruct sends with the entrust request, so
			// the code and the submission belong to one flow.
			if(!TextUtils.isEmpty(phone.getText().toString()) && phone.getText().toString().length() == 11){
				new GetVerificationCodeAsyncTask(phone.getText().toString(), "entsell", btn_send).execute();
			}else{
				if(phone.getText().toString().length() < 11){
					Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
				} else if(TextUtils.isEmpty(phone.getText().toString())){
					Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.commit:
			if (checkUser()) {
				// Order of entries: comt_id (when present), realname, phone, validcode, comt_name,
				// hprice, area. The values are taken untrimmed from the fields.
				List<FilterBean> list = new ArrayList<FilterBean>();
				if (id != null) {
					list.add(id);
				}
				list.add(new FilterBean(user_name.getText().toString(),
						"realname", ""));
				list.add(new FilterBean(phone.getText().toString(), "phone", ""));
				list.add(new FilterBean(yanzm.getText().toString(), "validcode",
						""));
				list.add(new FilterBean(block.getText().toString(), "comt_name",
						""));
				list.add(new FilterBean(price.getText().toString(), "hprice", ""));
				list.add(new FilterBean(area.getText().toString(), "area", ""));
				new SendEntruct(this, list).execute();
			}

			break;
		case R.id.bg_search_block:
			// The chosen building comes back through onActivityResult under REQUEST_BLOCK.
			Intent search = new Intent(thisInstance, SearchBlockActivity.class);
			search.putExtra("type", SearchBlockActivity.TYPE_ZDY);
			startActivityForResult(search, EntrustActivity.REQUEST_BLOCK);
			break;
		case R.id.next:
			if (checkBlockInfo()) {
				changeToUserPage();
			}

			break;
		}
	}

	/**
	 * Checks run in order and stop at the first failure with a toast: the name via checkNikeName,
	 * a non-empty phone, then, only when logged out, a code that is present and at least 6 long,
	 * and finally a phone length of at least 11. For example, a logged-out user entering "12345"
	 * sees "验证码不足6位" and gets false.
	 */
	private boolean checkUser() {
		boolean result = false;
		String nickname = user_name.getText().toString().trim();
		String uphone = phone.getText().toString().trim();
		String vcode = yanzm.getText().toString().trim();

		if (checkNikeName(nickname)) {
			if (TextUtils.isEmpty(uphone)) {
				ActivityUtil.showToast(thisInstance, "请输入手机号码");
			} else {
				if(!MLSApplication.getInstance().isLogin){
					if(TextUtils.isEmpty(vcode)){
						ActivityUtil.showToast(thisInstance, "请输入验证码");
						return  result;
					}
					if(vcode.length() < 6){
						ActivityUtil.showToast(thisInstance, "验证码不足6位");
						return  result;
					}
				}
				// Only a lower bound is applied here, while the send-code path needs exactly 11
				// characters.
				if(uphone.length()<11){
					ActivityUtil.showToast(thisInstance, "手机号码格式不正确");
				}else{
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * The selected gender gets the orange fill with white text, and the other gets the white fill
	 * with orange text.
	 */
	private void refresh(boolean man) {
		if (man) {
			btn_man.setBackgroundResource(R.drawable.shape_appointment_bg_orange);
			btn_man.setTextColor(getResources().getColor(R.color.White));

			btn_woman
					.setBackgroundResource(R.drawable.shape_appointment_bg_white);
			btn_woman.setTextColor(getResources().getColor(R.color.orange));
		} else {
			btn_woman
					.setBackgroundResource(R.drawable.shape_appointment_bg_orange);
			btn_woman.setTextColor(getResources().getColor(R.color.White));
			btn_man.setBackgroundResource(R.drawable.shape_appointment_bg_white);
			btn_man.setTextColor(getResources().getColor(R.color.orange));
		}
	}

	private void changeToUserPage() {
		info.setText(INFO_USER);
		block_info.setVisibility(View.GONE);
		user_info.setVisibility(View.VISIBLE);
		
		// A logged-in user's name and phone are filled in, and the code controls are hidden, which
		// matches checkUser skipping the code check when logged in.
		if(MLSApplication.getInstance().isLogin){
			User user = MLSApplication.getInstance().getUser_2();
			btn_send.setVisibility(View.GONE);
			bg_yzm.setVisibility(View.GONE);
			phone.setEnabled(false);
			user_name.setText(user.getNickname());
			phone.setText(user.getPhone());
		}else{
			btn_send.setVisibility(View.VISIBLE);
			bg_yzm.setVisibility(View.VISIBLE);
			phone.setEnabled(true);
		}
	}

	/**
	 * Fields only have to be non-empty; the text is not trimmed, so input made only of spaces
	 * passes.
	 */
	private boolean checkBlockInfo() {
		boolean result = false;
		if (TextUtils.isEmpty(block.getText().toString())) {
			ActivityUtil.showToast(thisInstance, "请输入楼盘名称");
		} else if (TextUtils.isEmpty(price.getText().toString())) {
			ActivityUtil.showToast(thisInstance, "请输入销售总价");
		} else if (TextUtils.isEmpty(area.getText().toString())) {
			ActivityUtil.showToast(thisInstance, "请输入房源面积");
		} else {
			result = true;
		}
		return result;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key is handled here without calling super; every other key goes to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (user_info.getVisibility() == View.VISIBLE) {
				changeToBlockPage();
			} else {
				finish();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void changeToBlockPage() {
		info.setText(INFO_HOUSE);
		block_info.setVisibility(View.VISIBLE);
		user_info.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled search returns no OK result and leaves the building fields unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_BLOCK:
				SearchInfoModel result = (SearchInfoModel) data
						.getSerializableExtra("result");
				if (result != null) {
					block.setText(result.getBlock_name());
					if (!TextUtils.isEmpty(result.getBlock_id())) {
						// An average of "0" shows the no-average text; for example, "15000" shows
						// "15000元/㎡".
						if (result.getAverprice().equals("0")) {
							block_avg.setText("暂无均价");
						} else {
							block_avg.setText(result.getAverprice() + "元/㎡");
						}
						block_avg.setVisibility(View.VISIBLE);
						// The block id serves both as this entry's value and as its third
						// constructor argument.
						id = new FilterBean(result.getBlock_id(), "comt_id",
								result.getBlock_id());
					} else {
						// A result with no block id hides the average and clears id, so a typed-in
						// name is sent only as comt_name.
						block_avg.setVisibility(View.GONE);
						id = null;
					}
				}
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Posts the gathered form entries; the listener handles the returned User, and
	 * onAfterDoInBackgroup handles the status.
	 */
	public class SendEntruct extends HasHeadAsyncTask<User> {
		List<FilterBean> list = new ArrayList<FilterBean>();

		public SendEntruct(Context context, List<FilterBean> list) {
			super(context, R.string.loading,
					new DealResultListener<User>() {

						@Override
						public void dealResult(User result) {
							// When the user was not logged in and a User came back, the phone
							// number and code that were just used are passed with it to
							// saveLoginInfo.
							if(!MLSApplication.getInstance().isLogin && result != null){
								// 登陆成功后存储信息
								String telphone = phone.getText().toString().trim();
								String vcode = yanzm.getText().toString().trim();
								saveLoginInfo(telphone, vcode, result);
							}
							
						}
					}, new User());
			// Copies the caller's entries into the task's own list.
			this.list.clear();
			this.list.addAll(list);
		}

		@Override
		public void onAfterDoInBackgroup(HasHeadResult result) {
			super.onAfterDoInBackgroup(result);
			if (result != null) {
				// The server message is shown for every result, but only result 1 leaves for the
				// entrust list.
				ActivityUtil.showToast(context, result.getMsg());
				if (result.getResult() == 1) {
					Intent i = new Intent(EntrustActivity.this,
							EntrustListActivity.class);
					startActivity(i);
					finish();
				}
			}
		}

		@Override
		public HasHeadResult onDoInBackgroup()
				throws NetworkUnavailableException, HtppApiException,
				HttpParseException {
			String sms_type = "entsell";
			return MLSApplication.getInstance().getApi()
					.SendEntruct(list,sms_type);
		}

	}

	/**
	 * 获取验证码task
	 */
	public class GetVerificationCodeAsyncTask extends
			HasHeadAsyncTask<HasHeadResult> {

		private String mTelphone;
		private String mType;
		private Button mButton;

		public GetVerificationCodeAsyncTask(String telphone, String type, Button button) {
			super(thisInstance, null, new HasHeadResult());
			this.mTelphone = telphone;
			this.mType = type;
			this.mButton = button;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The button is disabled before the request is sent, so repeated taps cannot start
			// overlapping requests.
			vcodeDisenable(btn_send);
		}

		@Override
		public void onAfterDoInBackgroup(HasHeadResult result) {
			super.onAfterDoInBackgroup(result);
			if (result != null) {
				// Success starts the countdown; any other result turns the button back on at once.
				if ((result.getResult() == 1) && (mButton != null)) {
					dealVCodeButton(mButton);
				} else if (mButton != null) {
					vcodeEnable(mButton);
				}

			}
		}

		@Override
		public void failError(String errorMsg) {
			super.failError(errorMsg);
			// After a failure the button is enabled again so the user can retry.
			if (mButton != null) {
				vcodeEnable(mButton);
			}
		}

		@Override
		public HasHeadResult onDoInBackgroup()
				throws NetworkUnavailableException, HtppApiException,
				HttpParseException {
			return MLSApplication.getInstance().getApi()
					.getPhoneCode(mTelphone, mType);
		}
	}

	/**
	 * 处理获取验证码的按钮
	 * 
	 * @param button
	 */
	private void dealVCodeButton(final Button button) {
		vcodeDisenable(button);
		// Runs 60 seconds in 1-second ticks; for example, 45000 ms left gives "45s", which is put
		// into the get_vcode_again format.
		vcodeTimer = new CountDownTimer(60 * 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				String time = millisUntilFinished / 1000 + "s";
				String sFormat = getResources().getString(
						R.string.get_vcode_again);
				String sFinal = String.format(sFormat, time);
				button.setText(sFinal);
			}

			@Override
			public void onFinish() {
				// When the countdown ends, the button returns to its normal send-code text and
				// style.
				vcodeEnable(button);
			}
		}.start();
	}

	/**
	 * Kept so that onDestroy can cancel it; each successful request replaces it with a new timer.
	 */
	private CountDownTimer vcodeTimer;

	@Override
	protected void onDestroy() {
		// Cancelling stops ticks from updating the button after the activity is destroyed.
		if (vcodeTimer != null) {
			vcodeTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Restores the send-code label and orange style, and turns the button on.
	 */
	private void vcodeEnable(Button button) {
		button.setEnabled(true);
		button.setText(getString(R.string.get_vcode));
		button.setBackgroundResource(R.drawable.shape_orange_border_button);
		button.setTextColor(getResources().getColor(R.color.text_orange));
	}

	/**
	 * Disables the button and grays it out but leaves its text, so the countdown label stays
	 * visible.
	 */
	private void vcodeDisenable(Button button) {
		button.setEnabled(false);
		button.setBackgroundResource(R.drawable.shape_gray_border_button);
		button.setTextColor(getResources().getColor(R.color.gray_999999));
	}

}
