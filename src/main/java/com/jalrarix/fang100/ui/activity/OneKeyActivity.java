/*
 * Collects a one-key housing request: a district from a popup list, a room count from five toggle
 * buttons, and price and area ranges from range bars, with the title and the visible price bar
 * chosen by the ISRENT intent extra. Each control writes only into this activity's fields. Only
 * the next button copies them into the OneKeyModel held by MLSApplication and starts
 * OneKeyNextActivity. Leaving through the top bar's left button or the back key resets that shared
 * model instead. initData configures views that initView looked up and builds the popup, so
 * initView has to run first.
 */
package com.jalrarix.fang100.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarix.core.adapter.BaseListAdapter;
import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.ui.model.Dist;
import com.jalrarix.fang100.ui.model.OneKeyModel;
import com.jalrarix.fang100.ui.view.Topbar;
import com.jalrarix.fang100.ui.view.rangebar.RangeBar;
import com.jalrarix.fang100.ui.view.rangebar.RangeBar.OnRangeBarChangeListener;

import java.util.ArrayList;
import java.util.List;

public class OneKeyActivity extends BaseActivity implements OnClickListener {
	/**
	 * Intent extra key for rent mode. It is read with a default of false, so a caller that omits
	 * it gets buy mode.
	 */
	public static final String ISRENT = "is_rent";
	private View parentview;
	private Topbar topbar;
	private RangeBar price_rangebar;
	private RangeBar rent_rangebar;
	private RangeBar area_rangebar;
	private RelativeLayout area_layout;
	private ListView dist_listview;
	private ListView street_listview;
	private TextView yixiangquyu_edittext;
	private TextView oneroom_textview;
	private TextView tworoom_textview;
	private TextView threeroom_textview;
	private TextView fourroom_textview;
	private TextView fiveroom_textview;
	private LinearLayout buy_price_view;
	private LinearLayout rent_price_view;
	private TextView buy_price_textview;
	private TextView rent_price_textview;
	private TextView area_textview;
	private Button next_button;
	/**
	 * Assigned in initData to the very object stored in MLSApplication, so every setter call here
	 * changes the application-wide model.
	 */
	public OneKeyModel oneKeyModel;
	private PopupWindow popupWindow;
	// 区块适配器
	private DistListAdapter distListAdapter;
	/**
	 * Holds a copy of the configured district list and stays empty when ConfigStatic has no
	 * district config.
	 */
	private List<Dist> dists = new ArrayList<Dist>();
	private View popView;
	/**
	 * Starts as an empty Dist and is replaced by the row the user taps. The next button copies it
	 * into the model.
	 */
	private Dist selectedDist = new Dist();
	/**
	 * Static, so it is shared by every instance of this activity. initData and onResume both put
	 * it back to false so that a fresh launch is not closed at once.
	 */
	public static boolean pubSuccess = false;
	private boolean isRent = false;
	/**
	 * Each limit equals the bar's top index times the listener's scale factor: 50 * 10 = 500 for
	 * area and buy price, and 50 * 100 = 5000 for rent. The labels compare against these to print
	 * the no-limit text, so changing the tick count or a factor without changing the limit breaks
	 * that check.
	 */
	public static int LIMTED_MAX_AREA = 500;
	public static int LIMTED_MAX_BUY_PRICE = 500;
	public static int LIMTED_MAX_RENT_PRICE = 5000;

	/**
	 * Draws each district name in a reused row and highlights the row whose index matches the
	 * selected position.
	 */
	class DistListAdapter extends BaseListAdapter<Dist> {
		private LayoutInflater inflater;
		/**
		 * -1 means no row is highlighted.
		 */
		private int _selectedPos = -1;

		public DistListAdapter(Context c) {
			super(c);
			this.inflater = LayoutInflater.from(context);
		}

		public void setSelectedPosition(int i) {
			this._selectedPos = i;
		}

		/**
		 * Inflates broker_area_item only when no recycled view is passed in, and otherwise reuses
		 * the holder stored in the view's tag. Because rows are recycled, both branches of the
		 * highlight check must reset the colour and size.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHoler viewHoler;
			if (convertView == null) {
				viewHoler = new ViewHoler();
				convertView = inflater.inflate(R.layout.broker_area_item, null);
				viewHoler.textView = (TextView) convertView
						.findViewById(R.id.area_name_textview);
				convertView.setTag(viewHoler);
			} else {
				viewHoler = (ViewHoler) convertView.getTag();
			}

			viewHoler.textView.setText(list.get(position).getDist_name());
			if (_selectedPos == position) {
				viewHoler.textView.setTextColor(context.getResources()
						.getColor(R.color.black_333333));
				viewHoler.textView.setTextSize(14f);
			} else {
				viewHoler.textView.setTextColor(context.getResources().getColor(
						R.color.gray_999999));
				viewHoler.textView.setTextSize(12f);
			}

			return convertView;
		}
	}

	/**
	 * Caches the row's TextView in the view tag so getView skips findViewById on recycled rows.
	 */
	class ViewHoler {
		TextView textView;
	}

	/**
	 * -1 means no district chosen yet and blocks the next button. A row click turns any id of 0 or
	 * below into 0, which stands for no limit.
	 */
	private int district_id = -1;
	/**
	 * Every range field stays 0 until its range bar listener runs. The values are already scaled:
	 * area is in square metres, buy price in the bar's W units, and rent in yuan per month.
	 */
	private int min_area = 0;
	private int max_area = 0;
	private int min_buy_price = 0;
	private int max_buy_price = 0;
	private int min_rent_price = 0;
	private int max_rent_price = 0;
	/**
	 * 0 means no room count is chosen. The buttons set it to a value from 1 to 5.
	 */
	private int room = 0;

	@Override
	protected void preparedCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_onekey);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared after finish() so that the next instance of this static state starts
		// false.
		if (pubSuccess) {
			finish();
			pubSuccess = false;
		}
	}

	@Override
	protected void initView() {
		topbar = (Topbar) findViewById(R.id.topbar);
		price_rangebar = (RangeBar) findViewById(R.id.price_rangebar);
		rent_rangebar = (RangeBar) findViewById(R.id.rent_rangebar);
		area_rangebar = (RangeBar) findViewById(R.id.area_rangebar);
		area_layout = (RelativeLayout) findViewById(R.id.area_layout);
		parentview = findViewById(R.id.parentview);
		yixiangquyu_edittext = (TextView) findViewById(R.id.yixiangquyu_edittext);
		oneroom_textview = (TextView) findViewById(R.id.oneroom_textview);
		tworoom_textview = (TextView) findViewById(R.id.tworoom_textview);
		threeroom_textview = (TextView) findViewById(R.id.threeroom_textview);
		fourroom_textview = (TextView) findViewById(R.id.fourroom_textview);
		fiveroom_textview = (TextView) findViewById(R.id.fiveroom_textview);
		buy_price_view = (LinearLayout) findViewById(R.id.buy_price_view);
		rent_price_view = (LinearLayout) findViewById(R.id.rent_price_view);
		next_button = (Button) findViewById(R.id.next_button);
		buy_price_textview = (TextView) findViewById(R.id.buy_price_textview);
		rent_price_textview = (TextView) findViewById(R.id.rent_price_textview);
		area_textview = (TextView) findViewById(R.id.area_textview);

		setListener();

	}

	private void setListener() {
		area_layout.setOnClickListener(this);
		oneroom_textview.setOnClickListener(this);
		tworoom_textview.setOnClickListener(this);
		threeroom_textview.setOnClickListener(this);
		fourroom_textview.setOnClickListener(this);
		fiveroom_textview.setOnClickListener(this);
		next_button.setOnClickListener(this);
		// The thumb index times 10 gives the price. For example, indexes 12 and 50 give 120 and
		// 500. The label then reads 120W-不限, because the max equals LIMTED_MAX_BUY_PRICE.
		price_rangebar
				.setOnRangeBarChangeListener(new OnRangeBarChangeListener() {
					@Override
					public void onIndexChangeListener(RangeBar rangeBar,
							int leftThumbIndex, int rightThumbIndex) {
						// 刻度索引换算为售价(万元)
						min_buy_price = leftThumbIndex * 10;
						max_buy_price = rightThumbIndex * 10;
						buy_price_textview.setText("售价\t\t" + min_buy_price + "W-"
								+ max_buy_price + "W");

						// These checks are separate ifs, not else-ifs, so a later match overwrites
						// an earlier label. With both thumbs at 0, the third check sets 不限-0W, and
						// then the equality check below replaces it with 0W.
						if (min_buy_price == 0
								&& max_buy_price == LIMTED_MAX_BUY_PRICE) {
							buy_price_textview.setText("售价\t\t不限");
						}

						if (min_buy_price > 0
								&& max_buy_price == LIMTED_MAX_BUY_PRICE) {
							buy_price_textview.setText("售价\t\t" + min_buy_price
									+ "W-不限");
						}

						if (min_buy_price == 0
								&& max_buy_price < LIMTED_MAX_BUY_PRICE) {
							buy_price_textview.setText("售价\t\t不限-"
									+ max_buy_price + "W");
						}

						// Runs last, so equal thumbs always show a single value. Both thumbs at
						// index 50 show 500W rather than 500W-不限.
						if (min_buy_price == max_buy_price) {
							buy_price_textview.setText("售价\t\t" + max_buy_price
									+ "W");
						}
					}
				});
		// The same label cascade as the buy price, with a factor of 100. For example, indexes 12
		// and 50 give 1200 and 5000, shown as 1200元/月-不限.
		rent_rangebar
				.setOnRangeBarChangeListener(new OnRangeBarChangeListener() {
					@Override
					public void onIndexChangeListener(RangeBar rangeBar,
							int leftThumbIndex, int rightThumbIndex) {
						// 刻度索引换算为租金(元/月)
						min_rent_price = leftThumbIndex * 100;
						max_rent_price = rightThumbIndex * 100;
						rent_price_textview.setText("租金\t\t" + min_rent_price
								+ "元/月-" + max_rent_price + "元/月");

						if (min_rent_price == 0
								&& max_rent_price == LIMTED_MAX_RENT_PRICE) {
							rent_price_textview.setText("租金\t\t不限");
						}

						if (min_rent_price > 0
								&& max_rent_price == LIMTED_MAX_RENT_PRICE) {
							rent_price_textview.setText("租金\t\t" + min_rent_price
									+ "元/月-不限");
						}

						if (min_rent_price == 0
								&& max_rent_price < LIMTED_MAX_RENT_PRICE) {
							rent_price_textview.setText("租金\t\t不限-"
									+ max_rent_price + "元/月");
						}

						if (min_rent_price == max_rent_price) {
							rent_price_textview.setText("租金\t\t" + max_rent_price
									+ "元/月");
						}
					}
				});
		// The same cascade again, with a factor of 10. For example, indexes 0 and 8 give 0 and 80
		// m², shown as 不限-80m².
		area_rangebar.setOnRangeBarChangeListener(new OnRangeBarChangeListener() {
			@Override
			public void onIndexChangeListener(RangeBar rangeBar,
					int leftThumbIndex, int rightThumbIndex) {
				// 刻度索引换算为面积(m²)
				min_area = leftThumbIndex * 10;
				max_area = rightThumbIndex * 10;
				area_textview
						.setText("面积\t\t" + min_area + "m²-" + max_area + "m²");

				if (min_area == 0 && max_area == LIMTED_MAX_AREA) {
					area_textview.setText("面积\t\t不限");
				}

				if (min_area > 0 && max_area == LIMTED_MAX_AREA) {
					area_textview.setText("面积\t\t" + min_area + "m²-不限");
				}

				if (min_area == 0 && max_area < LIMTED_MAX_AREA) {
					area_textview.setText("面积\t\t不限-" + max_area + "m²");
				}

				if (min_area == max_area) {
					area_textview.setText("面积\t\t" + max_area + "m²");
				}
			}
		});

		// Resets the shared model before closing, just as the back key does, so the next visit
		// starts from empty values.
		topbar.getLeftButton().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				clearOneKeyModel();
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		pubSuccess = false;
		oneKeyModel = MLSApplication.getInstance().oneKeyModel;
		// The rent flag picks the title and which price bar is shown. Both price listeners stay
		// active, and the hidden bar's fields remain 0 unless it is moved.
		isRent = getIntent().getBooleanExtra(ISRENT, false);
		if (isRent) {
			topbar.setTitle("一键求租");
			buy_price_view.setVisibility(View.GONE);
			rent_price_view.setVisibility(View.VISIBLE);

		} else {
			topbar.setTitle("一键求购");
			buy_price_view.setVisibility(View.VISIBLE);
			rent_price_view.setVisibility(View.GONE);
		}

		// 51 ticks give thumb indexes 0 to 50, which the listeners' factors map onto 0 to the
		// matching LIMTED_MAX value.
		price_rangebar.setmDefaultHeight(price_rangebar.getLayoutParams().height);
		price_rangebar.setTickCount(51);
		price_rangebar.setTickHeight(0f);
		price_rangebar.setBarWeight(2f);
		price_rangebar.setConnectingLineWeight(2f);
		price_rangebar.setBarColor(Color.parseColor("#B3B3B3"));
		price_rangebar.setConnectingLineColor(Color.parseColor("#EC6C00"));
		price_rangebar.setThumbImageNormal(R.drawable.img_setting);
		price_rangebar.setThumbImagePressed(R.drawable.img_setting);
		price_rangebar.setMaxValue(LIMTED_MAX_BUY_PRICE);
		price_rangebar.setMinValue(0f);

		rent_rangebar.setmDefaultHeight(price_rangebar.getLayoutParams().height);
		rent_rangebar.setTickCount(51);
		rent_rangebar.setTickHeight(0f);
		rent_rangebar.setBarWeight(2f);
		rent_rangebar.setConnectingLineWeight(2f);
		rent_rangebar.setBarColor(Color.parseColor("#B3B3B3"));
		rent_rangebar.setConnectingLineColor(Color.parseColor("#EC6C00"));
		rent_rangebar.setThumbImageNormal(R.drawable.img_setting);
		rent_rangebar.setThumbImagePressed(R.drawable.img_setting);
		rent_rangebar.setMaxValue(LIMTED_MAX_RENT_PRICE);
		rent_rangebar.setMinValue(0f);

		area_rangebar.setmDefaultHeight(price_rangebar.getLayoutParams().height);
		area_rangebar.setTickCount(51);
		area_rangebar.setTickHeight(0f);
		area_rangebar.setBarWeight(2f);
		area_rangebar.setConnectingLineWeight(2f);
		area_rangebar.setBarColor(Color.parseColor("#B3B3B3"));
		area_rangebar.setConnectingLineColor(Color.parseColor("#EC6C00"));
		area_rangebar.setThumbImageNormal(R.drawable.img_setting);
		area_rangebar.setThumbImagePressed(R.drawable.img_setting);
		area_rangebar.setMaxValue(LIMTED_MAX_AREA);
		area_rangebar.setMinValue(0f);

		// Only the room count is read back from the model below. The district and range fields
		// start from their declared defaults.
		initPopWindow();
		// Restores the room field and the button highlight from the saved model.
		room = oneKeyModel.getRoom();
		setSelectedRoom(room);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The popup is full-screen and anchored at the bottom of the root view.
		case R.id.area_layout:// 区域的下拉按钮
			popupWindow.showAtLocation(parentview, Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		// Each room button stores its count and redraws all five backgrounds, so exactly one
		// appears selected.
		case R.id.oneroom_textview:
			room = 1;
			setSelectedRoom(room);
			break;
		case R.id.tworoom_textview:
			room = 2;
			setSelectedRoom(room);
			break;
		case R.id.threeroom_textview:
			room = 3;
			setSelectedRoom(room);
			break;
		case R.id.fourroom_textview:
			room = 4;
			setSelectedRoom(room);
			break;
		case R.id.fiveroom_textview:
			room = 5;
			setSelectedRoom(room);
			break;
		case R.id.next_button:
			// Only the -1 sentinel is rejected. A no-limit choice, stored as 0, passes.
			if (district_id < 0) {
				Toast.makeText(this, "请选择意向区域", Toast.LENGTH_SHORT).show();
				return;
			}
			// Buy and rent ranges are both copied whatever the mode, and the rent flag tells the
			// model which one applies.
			oneKeyModel.setSelectedDist(selectedDist);
			oneKeyModel.setMin_area(min_area);
			oneKeyModel.setMax_area(max_area);
			oneKeyModel.setMin_buy_price(min_buy_price);
			oneKeyModel.setMax_buy_price(max_buy_price);
			oneKeyModel.setMin_rent_price(min_rent_price);
			oneKeyModel.setMax_rent_price(max_rent_price);
			oneKeyModel.setRoom(room);
			oneKeyModel.setRent(isRent);
			// The intent carries no extras, so the shared model is the only way these choices
			// reach the next screen.
			Intent intent = new Intent(this, OneKeyNextActivity.class);
			startActivity(intent);
			break;

		}
	}

	/**
	 * Any room value other than 1 to 5, including 0 from a cleared model, falls to the default
	 * branch and shows every button unselected.
	 */
	private void setSelectedRoom(int room) {
		switch (room) {
		case 1:
			oneroom_textview.setBackgroundResource(R.drawable.btn_s);
			tworoom_textview.setBackgroundResource(R.drawable.btn_n);
			threeroom_textview.setBackgroundResource(R.drawable.btn_n);
			fourroom_textview.setBackgroundResource(R.drawable.btn_n);
			fiveroom_textview.setBackgroundResource(R.drawable.btn_n);
			break;
		case 2:
			oneroom_textview.setBackgroundResource(R.drawable.btn_n);
			tworoom_textview.setBackgroundResource(R.drawable.btn_s);
			threeroom_textview.setBackgroundResource(R.drawable.btn_n);
			fourroom_textview.setBackgroundResource(R.drawable.btn_n);
			fiveroom_textview.setBackgroundResource(R.drawable.btn_n);
			break;
		case 3:
			oneroom_textview.setBackgroundResource(R.drawable.btn_n);
			tworoom_textview.setBackgroundResource(R.drawable.btn_n);
			threeroom_textview.setBackgroundResource(R.drawable.btn_s);
			fourroom_textview.setBackgroundResource(R.drawable.btn_n);
			fiveroom_textview.setBackgroundResource(R.drawable.btn_n);
			break;
		case 4:
			oneroom_textview.setBackgroundResource(R.drawable.btn_n);
			tworoom_textview.setBackgroundResource(R.drawable.btn_n);
			threeroom_textview.setBackgroundResource(R.drawable.btn_n);
			fourroom_textview.setBackgroundResource(R.drawable.btn_s);
			fiveroom_textview.setBackgroundResource(R.drawable.btn_n);
			break;
		case 5:
			oneroom_textview.setBackgroundResource(R.drawable.btn_n);
			tworoom_textview.setBackgroundResource(R.drawable.btn_n);
			threeroom_textview.setBackgroundResource(R.drawable.btn_n);
			fourroom_textview.setBackgroundResource(R.drawable.btn_n);
			fiveroom_textview.setBackgroundResource(R.drawable.btn_s);
			break;
		default:
			oneroom_textview.setBackgroundResource(R.drawable.btn_n);
			tworoom_textview.setBackgroundResource(R.drawable.btn_n);
			threeroom_textview.setBackgroundResource(R.drawable.btn_n);
			fourroom_textview.setBackgroundResource(R.drawable.btn_n);
			fiveroom_textview.setBackgroundResource(R.drawable.btn_n);
			break;
		}
	}

	/**
	 * Builds the district popup once per initData call. It fills the list from ConfigStatic and
	 * wires the dismiss, confirm, back-key and row-click handlers.
	 */
	private void initPopWindow() {
		popView = LayoutInflater.from(this).inflate(
				R.layout.broker_area_wheelview, null);
		popupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popView.setFocusable(true);
		popView.setFocusableInTouchMode(true);
		ImageView blank_imageview = (ImageView) popView
				.findViewById(R.id.blank_imageview);// 空白可点击区域
		Button cancel_button = (Button) popView.findViewById(R.id.cancel_button);
		Button ok_button = (Button) popView.findViewById(R.id.ok_button);
		RelativeLayout area_wheelview_popupwindow = (RelativeLayout) popView
				.findViewById(R.id.area_wheelview_popupwindow);
		dist_listview = (ListView) popView.findViewById(R.id.big_area_listview);
		street_listview = (ListView) popView
				.findViewById(R.id.small_area_listview);
		// Only the district level is used, so the street list stays hidden.
		street_listview.setVisibility(View.GONE);
		dists.clear();
		if (ConfigStatic.distConfig != null
				&& ConfigStatic.distConfig.getDist_list() != null) {
			dists.addAll(ConfigStatic.distConfig.getDist_list());
		}
		distListAdapter = new DistListAdapter(this);
		distListAdapter.getList().clear();
		distListAdapter.addAll(dists);
		// Row 0 is drawn highlighted before any tap, while selectedDist and district_id stay
		// unchanged until a row is clicked or OK is pressed.
		distListAdapter.setSelectedPosition(0);
		dist_listview.setAdapter(distListAdapter);

		blank_imageview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		cancel_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// Copies whatever selectedDist currently holds into district_id and the label. It skips
		// the no-limit normalisation that a row click applies.
		ok_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				district_id = selectedDist.getDist_id();
				yixiangquyu_edittext.setText(selectedDist.getDist_name());
				popupWindow.dismiss();
			}
		});

		// Returns false after dismissing, so the back key event still goes on to other handlers.
		area_wheelview_popupwindow.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					popupWindow.dismiss();
				}
				return false;
			}
		});

		dist_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// A tap commits the choice at once and closes the popup, so the OK button
						// is not needed for this path.
						selectedDist = (Dist) distListAdapter.getItem(position);
						distListAdapter.setSelectedPosition(position);
						distListAdapter.notifyDataSetChanged();
						district_id = selectedDist.getDist_id();
						// For example, a Dist with id -3 or 0 becomes district_id 0 with the label
						// 不限. This passes the next button's check, whereas the initial -1 does
						// not.
						if (district_id <= 0) {
							district_id = 0;
							yixiangquyu_edittext.setText("不限");
						} else {
							yixiangquyu_edittext.setText(selectedDist
									.getDist_name());
						}
						popupWindow.dismiss();
					}
				});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Clears the model and then lets the default handling close the activity, so the back key
		// matches the top bar's left button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			clearOneKeyModel();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Resets every model field, including ones this screen never sets, such as name, phone, code
	 * and selected position. Room becomes 0, district becomes null and the rent flag becomes
	 * false.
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
		// Writes the cleared model back into the application instance.
		MLSApplication.getInstance().oneKeyModel = oneKeyModel;
	}

}
