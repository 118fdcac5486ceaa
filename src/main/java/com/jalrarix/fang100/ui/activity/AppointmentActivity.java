/*
 * Shows one house passed in the intent, either second-hand or rental, and collects a viewing
 * appointment: a contact name, a phone number, an SMS code when the user is not logged in, and a
 * date and time slot picked in a popup. initData fills the header from the model and starts
 * GetDateTimeTask. Only when that task returns a non-null result does initPopWindow build the
 * two-list picker, whose clicks set the shared fdate and ftime fields. Commit runs check(), then
 * packs the collected FilterBeans with house_id for SendAppiontTask. The send-code button runs
 * GetVerificationCodeAsyncTask, whose success starts a 60 second CountDownTimer that onDestroy
 * cancels.
 */
package com.jalrarix.fang100.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.core.inter.ConfirmDialogListener;
import com.jalrarix.core.util.ActivityUtil;
import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.api.User;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.interfaces.DealResultListener;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTask;
import com.jalrarix.fang100.ui.adapter.TextAdapter;
import com.jalrarix.fang100.ui.model.DateTime;
import com.jalrarix.fang100.ui.model.DateTimeInfo;
import com.jalrarix.fang100.ui.model.FilterBean;
import com.jalrarix.fang100.ui.model.PicModel;
import com.jalrarix.fang100.ui.model.RentHouseModel;
import com.jalrarix.fang100.ui.model.SecondHouseModel;
import com.jalrarix.fang100.ui.user.MyOrderActivity;
import com.jalrarix.fang100.ui.util.CustomDialogUtil;
import com.jalrarix.fang100.ui.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class AppointmentActivity extends BaseActivity implements
		OnClickListener {
	private ImageView back;
	private TextView btn_man, btn_woman, time, price, avg, title, block_name,
			des;// 时间
	private EditText user_name, phone, yanzm;// 用户名、电话、验证码
	/**
	 * Read from the "is_rent" extra (default false) and only forwarded to MyOrderActivity after a
	 * successful appointment.
	 */
	public boolean isRent;
	private ImageView house_pic;
	/**
	 * From the TYPE extra, default 0. A value of 0 picks the sale price layout and the
	 * "oldhouse_apnt" code type; any other value picks "renthouse_apnt". It is also sent with the
	 * appointment.
	 */
	private int type;
	private SecondHouseModel secondHouseModel;
	private RentHouseModel rentHouseModel;
	private TextView mark1, mark2, mark3;
	/**
	 * Defaults to 0 when the extra is missing; it becomes the last entry of the appointment
	 * parameter list.
	 */
	private int house_id;
	/**
	 * Stays null until GetDateTimeTask delivers a result. initPopWindow reads it, so the picker
	 * can only be built after that callback.
	 */
	private DateTimeInfo dateTime;
	private LinearLayout bg_yzm;
	private Button btn_send;
	private boolean isman = true;// 默认男性

	public static final String TYPE = "AppointmentActivity.type";

	@Override
	protected void preparedCreate(Bundle savedInstanceState) {
		setContentView(R.layout.appointment_layout);

	}

	@Override
	protected void initView() {

		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		btn_man = (TextView) findViewById(R.id.btn_man);
		btn_man.setOnClickListener(this);
		btn_woman = (TextView) findViewById(R.id.btn_woman);
		btn_woman.setOnClickListener(this);

		findViewById(R.id.select_time).setOnClickListener(this);

		findViewById(R.id.commit).setOnClickListener(this);

		house_pic = (ImageView) findViewById(R.id.house_pic);
		title = (TextView) findViewById(R.id.title);
		des = (TextView) findViewById(R.id.describe);
		price = (TextView) findViewById(R.id.price);
		block_name = (TextView) findViewById(R.id.name);
		avg = (TextView) findViewById(R.id.avg);
		mark1 = (TextView) findViewById(R.id.mark1);
		mark2 = (TextView) findViewById(R.id.mark2);
		mark3 = (TextView) findViewById(R.id.mark3);
		time = (TextView) findViewById(R.id.time);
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
				// The filtered text is written back only when it differs from the current text.
				// Because setText fires this watcher again, this check keeps the rewrite from
				// repeating on text that is already filtered. The cursor is moved to the end after
				// the rewrite.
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
		btn_send.setOnClickListener(this);
		bg_yzm = (LinearLayout) findViewById(R.id.bg_yzm);
		// The watcher enables btn_send only while the phone field holds exactly 11 characters.
		phone.addTextChangedListener(new TelphoneEditTextWatcher(btn_send));
		// A logged-in user gets the name and phone prefilled from the stored user, the phone
		// locked and the code row hidden. check() then skips the code checks.
		if (MLSApplication.getInstance().isLogin) {
			User user = MLSApplication.getInstance().getUser_2();
			btn_send.setVisibility(View.GONE);
			bg_yzm.setVisibility(View.GONE);
			phone.setEnabled(false);
			user_name.setText(new StringBuilder().append(user.getNickname())
					.toString());
			phone.setText(new StringBuilder().append(user.getPhone())
					.toString());
		} else {
			btn_send.setVisibility(View.VISIBLE);
			bg_yzm.setVisibility(View.VISIBLE);
			phone.setEnabled(true);
		}
	}

	private PopupWindow popupWindow;
	private TextAdapter adapter1, adapter2;
	private View popView;
	private ListView listView1, listView2;// 时间段选择
	/**
	 * Each field holds one request parameter. fdate and ftime are set by the picker, fname, fphone
	 * and fcode by check(), and fsex by the commit branch with the "house_id" key.
	 */
	private FilterBean fphone, fname, fcode, fdate, ftime, fsex;

	private void initPopWindow() {
		popView = LayoutInflater.from(this).inflate(R.layout.date_time_view,
				null);
		// A full-screen, focusable window, so taps on its blank area and key events reach the
		// popup's own views.
		popupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popView.setFocusable(true);
		popView.setFocusableInTouchMode(true);
		final ImageView blank_imageview = (ImageView) popView
				.findViewById(R.id.blank_imageview);
		final Button cancel_button = (Button) popView
				.findViewById(R.id.cancel_button);
		final Button ok_button = (Button) popView
				.findViewById(R.id.ok_button);
		final RelativeLayout area_wheelview_popupwindow = (RelativeLayout) popView
				.findViewById(R.id.area_wheelview_popupwindow);
		listView1 = (ListView) popView.findViewById(R.id.listview1);
		listView2 = (ListView) popView.findViewById(R.id.listview2);

		// fb1 gets one entry per date, in getDate_time order. fb2 is the time list and is refilled
		// in place on each date click. Both lists back the adapters directly, so
		// notifyDataSetChanged is enough to redraw them.
		final List<FilterBean> fb1 = new ArrayList<FilterBean>();
		final List<FilterBean> fb2 = new ArrayList<FilterBean>();
		for (DateTime d : dateTime.getDate_time()) {
			FilterBean fb = new FilterBean(d.getSdate(), "sdate", d.getSdate());
			fb1.add(fb);
		}
		adapter1 = new TextAdapter(AppointmentActivity.this, fb1);
		adapter2 = new TextAdapter(AppointmentActivity.this, fb2);

		listView1.setAdapter(adapter1);
		listView2.setAdapter(adapter2);
		adapter1.setOnItemClickListener(new TextAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				// Picking a date rebuilds the time list from that date's getStime() values. It
				// also clears the time selection, both the highlight and ftime. Example: pick date
				// A and 10:00, then pick date B; ftime is now null, so OK refuses until a time for
				// B is chosen.
				fb2.clear();
				// The position indexes getDate_time() directly. This works because fb1 was built
				// from that same list in the same order.
				if (null != dateTime.getDate_time().get(position)) {
					List<String> month = dateTime.getDate_time().get(position)
							.getStime();
					for (String m : month) {
						FilterBean fb = new FilterBean(m, "stime", m);
						fb2.add(fb);
					}
				}
				adapter2.setSelectedPos(-1);
				ftime = null;
				adapter2.notifyDataSetChanged();
				fdate = (FilterBean) adapter1.getItem(position);
			}

		});
		adapter2.setOnItemClickListener(new TextAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				ftime = (FilterBean) adapter2.getItem(position);
			}

		});

		// Leaving through the blank area, Cancel or Back clears both fdate and ftime. check()
		// therefore demands a fresh pick after any dismissal without OK.
		blank_imageview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				if (fdate != null) {
					fdate = null;
				}
				if (ftime != null) {
					ftime = null;
				}
			}
		});
		cancel_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				if (fdate != null) {
					fdate = null;
				}
				if (ftime != null) {
					ftime = null;
				}
			}
		});
		ok_button.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// OK closes the popup only when both a date and a time are chosen. It shows them
				// as the date text, a space, then the time text.
				if (null != fdate && null != ftime) {
					time.setText(fdate.getShowText() + " " + ftime.getShowText());
					popupWindow.dismiss();
				} else {
					ActivityUtil.showToast(thisInstance, "请选择完整的时间");
				}
			}
		});
		area_wheelview_popupwindow.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					popupWindow.dismiss();
					if (fdate != null) {
						fdate = null;
					}
					if (ftime != null) {
						ftime = null;
					}
				}
				// Returning false lets the key event continue to other handlers after the
				// dismissal.
				return false;
			}
		});
	}

	@Override
	protected void initData() {
		type = getIntent().getIntExtra(TYPE, 0);
		isRent = getIntent().getBooleanExtra("is_rent", false);
		secondHouseModel = (SecondHouseModel) getIntent().getSerializableExtra(
				"secondHouseModel");
		rentHouseModel = (RentHouseModel) getIntent().getSerializableExtra(
				"rentHouseModel");
		house_id = getIntent().getIntExtra("house_id", 0);
		// Only the first picture is used. The header fields come straight from the second-hand
		// model.
		if (null != secondHouseModel) {
			String pic_url = "";
			List<PicModel> pics = secondHouseModel.getPics();
			if (null != pics && pics.size() > 0) {
				pic_url = pics.get(0).getUrl();
			}

			ImageLoaderUtil.getInstance().displayImage(pic_url, house_pic,
					R.drawable.pic_small);
			title.setText(secondHouseModel.getTitle());
			block_name.setText(secondHouseModel.getBlock_info().getCmt_name());
			String desc = new StringBuilder()
					.append(secondHouseModel.getRoom()).append("室")
					.append(secondHouseModel.getHall()).append("厅 ")
					.append(secondHouseModel.getBuildarea()).append("㎡ ")
					.append(secondHouseModel.getForward()).toString();
			des.setText(desc);
			// With type 0, price shows the total with 万 and avg shows the price per ㎡. Otherwise
			// the price view is hidden and avg shows the model's price string in orange.
			if (type == 0) {
				price.setText(new StringBuilder()
						.append(secondHouseModel.getPrice()).append("万")
						.toString());
				avg.setText(new StringBuilder()
						.append(secondHouseModel.getAvgprice()).append("元/㎡")
						.toString());
			} else {
				price.setVisibility(View.GONE);
				avg.setText(secondHouseModel.getPrice());
				avg.setTextColor(getResources().getColor(R.color.orange));
			}

			// Only the first three tags fill mark1 to mark3; any further tags are ignored. With
			// fewer tags, the remaining mark views keep their layout visibility.
			if (secondHouseModel.getSell_tag().size() > 0) {
				for (int i = 0; i < secondHouseModel.getSell_tag().size(); i++) {
					if (i == 0) {
						mark1.setText(secondHouseModel.getSell_tag().get(i));
						mark1.setVisibility(View.VISIBLE);
					} else if (i == 1) {
						mark2.setText(secondHouseModel.getSell_tag().get(i));
						mark2.setVisibility(View.VISIBLE);
					} else if (i == 2) {
						mark3.setText(secondHouseModel.getSell_tag().get(i));
						mark3.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		// This branch uses the same views as the second-hand branch. If both models were passed,
		// the rental values written here are the ones left on screen.
		if (rentHouseModel != null) {
			String pic_url = "";
			List<PicModel> pics = rentHouseModel.getPics();
			if (pics != null && pics.size() > 0) {
				pic_url = pics.get(0).getUrl();
			}

			ImageLoaderUtil.getInstance().displayImage(pic_url, house_pic,
					R.drawable.pic_small);
			title.setText(rentHouseModel.getTitle());
			block_name.setText(rentHouseModel.getBlock_info().getCmt_name());
			String desc = new StringBuilder()
					.append(rentHouseModel.getRoom()).append("室")
					.append(rentHouseModel.getHall()).append("厅 ")
					.append(rentHouseModel.getBuildarea()).append("㎡  ")
					.append(rentHouseModel.getForward()).toString();
			des.setText(desc);
			// The rental price is the number followed by the model's own unit text.
			price.setText(new StringBuilder()
					.append(rentHouseModel.getPrice())
					.append(rentHouseModel.getPrice_danwei()).toString());
			if (rentHouseModel.getRent_tag().size() > 0) {
				for (int i = 0; i < rentHouseModel.getRent_tag().size(); i++) {
					if (i == 0) {
						mark1.setText(rentHouseModel.getRent_tag().get(i));
						mark1.setVisibility(View.VISIBLE);
					} else if (i == 1) {
						mark2.setText(rentHouseModel.getRent_tag().get(i));
						mark2.setVisibility(View.VISIBLE);
					} else if (i == 2) {
						mark3.setText(rentHouseModel.getRent_tag().get(i));
						mark3.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		// The time-slot request starts last; the picker is built in its result callback.
		new GetDateTimeTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.select_time:
			// The keyboard is hidden before the picker opens. Until the date list has arrived
			// popupWindow is null, so this click does nothing.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			if (popupWindow != null) {
				popupWindow.showAtLocation((View) findViewById(R.id.all_page),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
			// The trimmed number must be non-empty and at least 11 characters; longer values pass
			// this check.
			String telphone = phone.getText().toString().trim();
			if (TextUtils.isEmpty(telphone)) {
				ActivityUtil.showToast(thisInstance, "请输入手机号码");
				return;
			}
			if (telphone.length() < 11) {
				ActivityUtil.showToast(thisInstance, "手机号码格式不正确");
				return;
			}
			if (type == 0) {
				new GetVerificationCodeAsyncTask(phone.getText().toString(),
						"oldhouse_apnt", btn_send).execute();
			} else {
				new GetVerificationCodeAsyncTask(phone.getText().toString(),
						"renthouse_apnt", btn_send).execute();

			}

			break;
		case R.id.commit:
			if (check()) {
				// Parameter order is fcode, fdate, fname, fphone, ftime, then house_id. For a
				// logged-in user check() never assigns fcode, so the field keeps whatever it
				// already held.
				List<FilterBean> list = new ArrayList<FilterBean>();
				list.add(fcode);
				list.add(fdate);
				list.add(fname);
				list.add(fphone);
				list.add(ftime);
				fsex = new FilterBean(house_id, "house_id", "");
				list.add(fsex);
				new SendAppiontTask(this, list).execute();
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in a fixed order: time slot, name via checkNikeName, phone non-empty, then, only
	 * when logged out, code non-empty and at least 6 characters. The first failure shows a toast
	 * and returns false, and beans built before it stay assigned. Example: code "12345" has length
	 * 5, fails the 6-character check, and returns false.
	 */
	private boolean check() {
		boolean flag = false;
		if (null == fdate || null == ftime) {
			Toast.makeText(this, "请选择预约时间", Toast.LENGTH_SHORT).show();
			return flag;
		}
		if (!checkNikeName(user_name.getText().toString().trim())) {
			return flag;
		}
		fname = new FilterBean(user_name.getText().toString(), "uname",
				user_name.getText().toString());
		if (TextUtils.isEmpty(phone.getText().toString())) {
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
			return flag;
		}
		fphone = new FilterBean(phone.getText().toString(), "phone", phone
				.getText().toString());
		if (!MLSApplication.getInstance().isLogin) {
			if (TextUtils.isEmpty(yanzm.getText().toString())) {
				Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
				return flag;
			}
			if (yanzm.getText().toString().length() < 6) {
				Toast.makeText(this, "验证码不足6位", Toast.LENGTH_SHORT).show();
				return flag;
			}
			fcode = new FilterBean(yanzm.getText().toString(), "validcode",
					yanzm.getText().toString());
		}
		flag = true;
		return flag;
	}

	// 选择性别刷新
	private void refresh(boolean man) {
		// Gives the chosen button the orange background with white text and the other the white
		// background with orange text.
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

	/**
	 * Reacts in onTextChanged on every edit: exactly 11 characters gives an orange, enabled
	 * button; 10 or 12 characters give a gray, disabled one.
	 */
	public class TelphoneEditTextWatcher implements TextWatcher {

		private Button mButton;

		public TelphoneEditTextWatcher(Button btn) {
			mButton = btn;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s != null) {
				if (s.length() == 11) {
					mButton.setBackgroundResource(R.drawable.shape_orange_border_button);
					mButton.setTextColor(getResources().getColor(
							R.color.text_orange));
					mButton.setEnabled(true);
				} else {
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

	/**
	 * Hands the base task a loading string, a result listener and an empty DateTimeInfo. The
	 * listener stores a non-null result in dateTime and then builds the picker.
	 */
	public class GetDateTimeTask extends HasHeadAsyncTask<DateTimeInfo> {

		public GetDateTimeTask(Context context) {
			super(context, R.string.loading, new DealResultListener<DateTimeInfo>() {
				@Override
				public void dealResult(DateTimeInfo result) {
					if (result != null) {
						dateTime = result;
						initPopWindow();
					}
				}
			}, new DateTimeInfo());
		}

		@Override
		public HasHeadResult onDoInBackgroup()
				throws NetworkUnavailableException, HtppApiException,
				HttpParseException {
			HasHeadResult result = MLSApplication.getInstance().getApi()
					.getDateTime();
			return result;
		}

	}

	public class GetVerificationCodeAsyncTask extends
			HasHeadAsyncTask<HasHeadResult> {

		/**
		 * mTelphone and mType are passed unchanged to getPhoneCode; mType is one of the two code
		 * type strings chosen in onClick.
		 */
		private String mTelphone, mType;
		private Button mButton;

		public GetVerificationCodeAsyncTask(String telphone, String type,
				Button btn) {
			super(thisInstance, null, new HasHeadResult());
			mTelphone = telphone;
			mType = type;
			mButton = btn;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// btn_send is disabled before the request starts, so repeated taps cannot send it
			// again while it is running. A result code of 1 starts the countdown; any other
			// result, or a failed request, enables the button again.
			vcodeDisenable(btn_send);
		}

		@Override
		public void onAfterDoInBackgroup(HasHeadResult result) {
			super.onAfterDoInBackgroup(result);
			// A null result skips both branches, so the button stays as onPreExecute left it:
			// disabled.
			if (result != null) {
				if (result.getResult() == 1) {
					if (mButton != null) {
						dealVCodeButton(mButton);
					}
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
			if (mButton != null) {
				vcodeEnable(mButton);
			}
		}

		@Override
		public HasHeadResult onDoInBackgroup()
				throws NetworkUnavailableException, HtppApiException,
				HttpParseException {
			HasHeadResult result = MLSApplication.getInstance().getApi()
					.getPhoneCode(mTelphone, mType);
			return result;
		}

	}

	/**
	 * Runs for 60000 ms in 1000 ms ticks. Each tick formats the seconds left, from integer
	 * division, into get_vcode_again; for example 42500 ms becomes "42s". onFinish restores the
	 * normal label and enables the button.
	 */
	private void dealVCodeButton(final Button button) {
		vcodeDisenable(button);
		vcodeTimer = new CountDownTimer(60 * 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				String time = new StringBuilder()
						.append((millisUntilFinished / 1000)).append("s")
						.toString();
				String sFormat = getResources().getString(
						R.string.get_vcode_again);
				String sFinal = String.format(sFormat, time);
				button.setText(sFinal);
			}

			@Override
			public void onFinish() {
				vcodeEnable(button);
			}
		}.start();
	}

	/**
	 * Only the latest timer is kept. It is cancelled in onDestroy so no tick or finish touches the
	 * button after the activity is gone.
	 */
	private CountDownTimer vcodeTimer;

	@Override
	protected void onDestroy() {
		if (vcodeTimer != null) {
			vcodeTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Unlike vcodeDisenable, this also resets the label to get_vcode, which undoes the countdown
	 * text.
	 */
	private void vcodeEnable(Button button) {
		button.setEnabled(true);
		button.setText(getString(R.string.get_vcode));
		button.setBackgroundResource(R.drawable.shape_orange_border_button);
		button.setTextColor(getResources().getColor(R.color.text_orange));
	}
	private void vcodeDisenable(Button button) {
		button.setEnabled(false);
		button.setBackgroundResource(R.drawable.shape_gray_border_button);
		button.setTextColor(getResources().getColor(
				R.color.gray_999999));
	}
	/**
	 * The constructor copies the caller's list into its own field. For a logged-out user who gets
	 * a non-null User back, the listener saves the phone and code as login info.
	 */
	public class SendAppiontTask extends HasHeadAsyncTask<User> {
		List<FilterBean> list = new ArrayList<FilterBean>();

		@SuppressWarnings("unchecked")
		public SendAppiontTask(Context context, List<FilterBean> list) {
			super(context, R.string.loading, new DealResultListener<User>() {

				@Override
				public void dealResult(User result) {
					if (result != null && !MLSApplication.getInstance().isLogin) {
						String telphone = phone.getText().toString().trim();
						String vcode = yanzm.getText().toString().trim();
						saveLoginInfo(telphone, vcode, result);
					}
				}
			}, new User());
			this.list.clear();
			this.list.addAll(list);
		}

		@Override
		public void onAfterDoInBackgroup(HasHeadResult result) {
			super.onAfterDoInBackgroup(result);
			if (null != result) {
				// Result 1 opens a dialog. The positive choice just finishes; the negative one
				// opens MyOrderActivity with is_rent and then finishes. Any other non-null result
				// shows its message as a toast.
				if (result.getResult() == 1) {
					CustomDialogUtil.showGlobalCustomerDialog(thisInstance, "",
							"您的看房请求发送成功,很快将会有服务人员与您联系,请保持电话畅通.", "确定", "查看我的预约",
							new ConfirmDialogListener() {

								@Override
								public void onPositive(DialogInterface dialog) {
									finish();
								}

								@Override
								public void onNegative(DialogInterface dialog) {
									Intent intent = new Intent(thisInstance,
											MyOrderActivity.class);
									intent.putExtra("is_rent", isRent);
									startActivity(intent);
									finish();
								}
							});
					
				} else {
					ActivityUtil.showToast(context, result.getMsg());
					
				}
			}
		}

		@Override
		public HasHeadResult onDoInBackgroup()
				throws NetworkUnavailableException, HtppApiException,
				HttpParseException {
			// Sends the collected parameter list together with type.
			return MLSApplication.getInstance().getApi()
					.SendAppoint(list, type);
		}

	}
}
