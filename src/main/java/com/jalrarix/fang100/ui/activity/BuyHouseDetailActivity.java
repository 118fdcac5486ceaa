/*
 * Shows the detail page of one second-hand house for sale and lets the user browse neighbouring
 * houses, share, collect, call or book a visit. preparedCreate reads the house id and an optional
 * id list from the launching Intent, and initView uses what it stores (open_type, page_current,
 * page_all) to set up the paging bar, so it must run first. initData starts GetHouseInfo, whose
 * listener writes the server's SecondHouseModel into the views that initView looked up and sets
 * the shared fields (house_id, share_url, coordinates, broker_id, phoneNum, collection_type) that
 * the click handlers read. The paging buttons and a successful CollectTask both start a fresh
 * GetHouseInfo, so every reload redraws the whole page.
 */
package com.jalrarix.fang100.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.core.util.ActivityUtil;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.interfaces.DealResultListener;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTask;
import com.jalrarix.fang100.ui.adapter.PictureViewPagerAdapter;
import com.jalrarix.fang100.ui.broker.BrokerInfoActivity;
import com.jalrarix.fang100.ui.calculator.LoanCalActivity;
import com.jalrarix.fang100.ui.model.ImageItem;
import com.jalrarix.fang100.ui.model.Metro;
import com.jalrarix.fang100.ui.model.PicModel;
import com.jalrarix.fang100.ui.model.SecondHouseInfo;
import com.jalrarix.fang100.ui.model.SecondHouseModel;
import com.jalrarix.fang100.ui.model.SellHouseModel;
import com.jalrarix.fang100.ui.model.TrustLevel;
import com.jalrarix.fang100.ui.user.LoginActivity;
import com.jalrarix.fang100.ui.util.ImageLoaderUtil;
import com.jalrarix.fang100.ui.view.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener and the ViewPager's page listener, so onClick dispatches
 * by view id and onPageSelected keeps the picture counter in step with the pager.
 */
public class BuyHouseDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	/**
	 * Read from the Intent under APPOINTMENT and passed on unchanged to AppointmentActivity. It is
	 * never filled from the server result.
	 */
	private SellHouseModel houseInfo;
	/**
	 * Used as the extra key both when reading houseInfo here and when forwarding it to
	 * AppointmentActivity.
	 */
	public static final String APPOINTMENT = "BuyHouseDetailActivity.appointment";
	private ImageView back;
	private ImageView collection;
	private ImageView share;
	private TextView call;
	private TextView yuyue;
	private LinearLayout gomap;
	private ViewPager pics;
	private TextView mark1;
	private TextView mark2;
	private TextView mark3;
	private TextView title;
	private TextView price;
	private TextView room;
	private TextView area;
	private TextView avg;
	private TextView floor;
	private TextView buildyear;
	private TextView forword;
	private TextView block_name;
	private TextView page_info;
	private TextView fitment;
	private LinearLayout traffic_bg;
	private LinearLayout traffic_bg1;
	private LinearLayout traffic_bg2;
	private LinearLayout traffic_bg3;
	private TextView subway;
	private TextView subway2;
	private TextView subway3;
	private TextView address;
	private TextView broker_name;
	private TextView company;
	private TextView mendian;
	private TextView phone;
	private ImageView broker_phone;
	private ImageView map;
	private TextView calculator;
	private ExpandableTextView bewrite;
	/**
	 * Stays 0 while no broker is known; the broker areas only open BrokerInfoActivity when this is
	 * above 0.
	 */
	int broker_id;
	/**
	 * Dialled by the call button. It is set to empty when the house has no broker, so the dial
	 * Intent then carries just "tel:".
	 */
	private String phoneNum;
	/**
	 * Copied from the result's collect flag. 0 makes the collection button send an add request;
	 * any other value sends a cancel.
	 */
	int collection_type;
	/**
	 * After a load the larger of the two block coordinates is held here. 0 in either field means
	 * no location, which hides the map and makes map clicks do nothing.
	 */
	double a_ratio;// 纬度
	double b_ratio;// 经度
	private View parent_view;
	private TextView page;
	private RatingBar diamond_rating;
	private RatingBar heart_rating;

	/**
	 * Number of ids in the passed list; it stays 0 when the page was not opened from a list, which
	 * disables both paging buttons.
	 */
	private int page_all;
	/**
	 * Zero-based index into pos of the house now shown; the label shows it plus one.
	 */
	private int page_current;

	/**
	 * Picture count from the last load, used as the denominator of the "n/N" picture counter.
	 */
	private int pic_size;
	private PictureViewPagerAdapter adapter;
	private SecondHouseModel secondHouseModel;
	private LinearLayout page_bg;
	/**
	 * Nonzero means the page was opened from a list and may page through pos; 0 means a single
	 * house, whose community name then goes into the title bar.
	 */
	private int open_type = 0;
	/**
	 * Rebuilt on every load and handed to the picture adapter together with the ImageItem list.
	 */
	private List<String> imgUrls = new ArrayList<String>();
	// 页面传递数据
	ArrayList<Integer> pos;
	/**
	 * Id of the house being shown. The paging buttons change it before a reload, and each result
	 * overwrites it with the id the server returns.
	 */
	int house_id;
	/**
	 * Stays empty until the first result arrives; the share button is disabled until then.
	 */
	String share_url = "";

	@Override
	protected void preparedCreate(Bundle savedInstanceState) {
		setContentView(R.layout.buy_house_detail);
		// Defaults to 0 when the launcher gives no "id" extra.
		house_id = getIntent().getIntExtra("id", 0);
		houseInfo = (SellHouseModel) getIntent().getSerializableExtra(APPOINTMENT);
		open_type = getIntent().getIntExtra("open_type", 0);
		// Finds where the clicked id sits in the list. With list [12, 7, 30] and id 7, page_all is
		// 3 and page_current is 1, so the label reads "2/3套". If the id is missing, page_current
		// stays 0.
		if (open_type > 0) {
			pos = getIntent().getIntegerArrayListExtra("list");
			if (pos != null) {
				page_all = pos.size();
				for (int i = 0; i < pos.size(); i++) {// 找出用户所点击的position
					if (house_id == pos.get(i)) {
						page_current = i;
						break;
					}
				}
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 释放背景
		pics.setBackgroundResource(0);
		gomap.setBackgroundResource(0);
		broker_phone.setBackgroundResource(0);

		// 释放数据
		if (imgUrls != null) {
			imgUrls.clear();
			imgUrls = null;
		}
		if (pos != null) {
			pos.clear();
			pos = null;
		}
		if (pics != null) {
			pics.removeAllViews();
			pics.removeCallbacks(null);
			pics = null;
		}
	}

	@Override
	protected void initView() {
		// page
		page_bg = (LinearLayout) findViewById(R.id.page_bg);
		// The paging bar is only useful when a list of ids was passed in.
		if (open_type != 0) {
			page_bg.setVisibility(View.VISIBLE);
		} else {
			page_bg.setVisibility(View.GONE);
		}
		page = (TextView) findViewById(R.id.page);
		// In single-house mode this reads "1/0套", but the bar has been hidden just above.
		page.setText((page_current + 1) + "/" + page_all + "套");// 点击时的page
		findViewById(R.id.page_last).setOnClickListener(this);
		findViewById(R.id.page_next).setOnClickListener(this);
		findViewById(R.id.bg_broker).setOnClickListener(this);
		findViewById(R.id.bg_broker_info).setOnClickListener(this);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		collection = (ImageView) findViewById(R.id.collection);
		collection.setOnClickListener(this);
		share = (ImageView) findViewById(R.id.share);
		share.setOnClickListener(this);
		call = (TextView) findViewById(R.id.call);
		yuyue = (TextView) findViewById(R.id.yuyue);
		call.setOnClickListener(this);
		yuyue.setOnClickListener(this);
		gomap = (LinearLayout) findViewById(R.id.gomap);
		pics = (ViewPager) findViewById(R.id.pics);
		page_info = (TextView) findViewById(R.id.page_info);
		title = (TextView) findViewById(R.id.title);
		mark1 = (TextView) findViewById(R.id.mark1);
		mark2 = (TextView) findViewById(R.id.mark2);
		mark3 = (TextView) findViewById(R.id.mark3);
		price = (TextView) findViewById(R.id.price);
		room = (TextView) findViewById(R.id.room);
		area = (TextView) findViewById(R.id.area);
		avg = (TextView) findViewById(R.id.avg);
		floor = (TextView) findViewById(R.id.floor);
		buildyear = (TextView) findViewById(R.id.buildyear);
		forword = (TextView) findViewById(R.id.forword);
		block_name = (TextView) findViewById(R.id.block_name);
		bewrite = (ExpandableTextView) findViewById(R.id.bewrite);
		fitment = (TextView) findViewById(R.id.fitment);
		traffic_bg = (LinearLayout) findViewById(R.id.traffic_bg);
		subway = (TextView) findViewById(R.id.subway);
		subway2 = (TextView) findViewById(R.id.subway2);
		subway3 = (TextView) findViewById(R.id.subway3);
		traffic_bg1 = (LinearLayout) findViewById(R.id.traffic_bg1);
		traffic_bg2 = (LinearLayout) findViewById(R.id.traffic_bg2);
		traffic_bg3 = (LinearLayout) findViewById(R.id.traffic_bg3);

		address = (TextView) findViewById(R.id.address);
		broker_name = (TextView) findViewById(R.id.broker_name);
		company = (TextView) findViewById(R.id.company);
		mendian = (TextView) findViewById(R.id.mendian);
		phone = (TextView) findViewById(R.id.phone);
		broker_phone = (ImageView) findViewById(R.id.broker_phone);
		map = (ImageView) findViewById(R.id.map);
		calculator = (TextView) findViewById(R.id.calculator);

		parent_view = findViewById(R.id.parent_view);
		diamond_rating = (RatingBar) findViewById(R.id.diamond_rating);
		heart_rating = (RatingBar) findViewById(R.id.heart_rating);

		map.setOnClickListener(this);
		calculator.setOnClickListener(this);
		gomap.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		// Sharing needs share_url and secondHouseModel from the server, so it stays off until
		// dealResult gets a non-null result.
		share.setEnabled(false);
		new GetHouseInfo().execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.map:
		case R.id.gomap:
			// Both coordinates are reset to 0 when the house has no block info, so this test stops
			// the map page opening without a location.
			if(a_ratio != 0 && b_ratio != 0 ){
				Intent goMap = new Intent(BuyHouseDetailActivity.this, MapHouseActivity.class);
				goMap.putExtra("lati", a_ratio);
				goMap.putExtra("longti", b_ratio);
				goMap.putExtra("block_name", block_name.getText().toString());
				startActivity(goMap);
			}
			break;
		case R.id.page_last:
			// When not in list mode, page_current is 0 and page_all is 0, so neither paging branch
			// runs and pos is never read while null.
			if (page_current > 0) {
				page_current = page_current - 1;
				house_id = pos.get(page_current);
				new GetHouseInfo().execute();
				// The label moves at once, before the new house has loaded; the fetched id is the
				// one just taken from pos.
				page.setText((page_current + 1) + "/" + page_all + "套");
			}
			break;
		case R.id.page_next:
			if (page_current < (page_all - 1)) {
				page_current = page_current + 1;
				house_id = pos.get(page_current);
				new GetHouseInfo().execute();
				page.setText((page_current + 1) + "/" + page_all + "套");
			}
			break;
		case R.id.share:
			// Title, price and area joined by tabs, e.g. title "Garden Flat", price 120 and area
			// 89 give "Garden Flat\t120万\t89m²". The image is the first picture's URL, or empty.
			String share_cont = "";
			String share_image = "";
			if (secondHouseModel != null) {
				share_cont = new StringBuilder().append(secondHouseModel.getTitle()).append("\t")
						.append(secondHouseModel.getPrice()).append("万\t").append(secondHouseModel.getBuildarea()).append("m²")
						.toString();
				if (secondHouseModel.getPics() != null && secondHouseModel.getPics().size() > 0) {
					share_image = secondHouseModel.getPics().get(0).getUrl();
				}
			}
			showSharePoupWindow(BuyHouseDetailActivity.this, parent_view, getResources().getString(R.string.share_house_title),
					share_cont, share_url, share_image);
			break;
		case R.id.collection:
			// Collecting needs a logged-in user; otherwise the login screen opens and no request
			// is sent.
			if (!MLSApplication.getInstance().isLogin) {
				Intent intent = new Intent(BuyHouseDetailActivity.this, LoginActivity.class);
				startActivity(intent);
			} else {
				// The current collection_type picks add or cancel. After a successful request
				// CollectTask reloads the house, which refreshes the icon and collection_type.
				new CollectTask(thisInstance, house_id + "", MLSApplication.getInstance().getUser_2().getUid(), collection_type)
						.execute();
			}
			break;
		case R.id.calculator:
			Intent calculator = new Intent(BuyHouseDetailActivity.this, LoanCalActivity.class);
			startActivity(calculator);
			break;
		case R.id.bg_broker:
		case R.id.bg_broker_info:
			if (broker_id > 0) {
				Intent intent = new Intent(BuyHouseDetailActivity.this, BrokerInfoActivity.class);
				intent.putExtra(BrokerInfoActivity.BROKER_ID, broker_id);
				startActivity(intent);
			}
			break;
		case R.id.call:
			Intent phone = new Intent();
			// The dial action opens the phone dialer with the number filled in; the user still has
			// to press call.
			phone.setAction("android.intent.action.DIAL");
			phone.setData(Uri.parse("tel:" + phoneNum));
			startActivity(phone);
			break;
		case R.id.yuyue:
			Intent appointment = new Intent(BuyHouseDetailActivity.this, AppointmentActivity.class);
			// Forwards both the Intent-supplied houseInfo and the loaded model, and marks the
			// house as a sale rather than a rental.
			appointment.putExtra(BuyHouseDetailActivity.APPOINTMENT, houseInfo);
			appointment.putExtra("secondHouseModel", secondHouseModel);
			appointment.putExtra("house_id", house_id);
			appointment.putExtra("is_rent", false);
			startActivity(appointment);
			break;

		default:
			break;
		}
	}

	/**
	 * Loads the detail of the current house_id with a loading message and redraws the page from
	 * the result. A new instance is created for every load.
	 */
	class GetHouseInfo extends HasHeadAsyncTask<SecondHouseInfo> {
		public GetHouseInfo() {
			super(BuyHouseDetailActivity.this, R.string.loading, new DealResultListener<SecondHouseInfo>() {
				@Override
				public void dealResult(SecondHouseInfo res) {
					if (res != null) {
						share.setEnabled(true);
						SecondHouseModel result = res.getSecond_hand_house_detail();
						secondHouseModel = result;
						share_url = result.getUrl();
						// The server's id replaces house_id, so later collect requests and
						// appointments use the id of the house actually shown.
						house_id = res.getHouse_id();
						String name = result.getTitle();
						// Titles longer than 40 characters keep 39 and gain "...", e.g. a
						// 45-character title becomes 42 characters.
						if (name.length() > 40) {
							name = name.substring(0, 39);
							name += "...";
						}
						// In single-house mode the community name goes into the title bar, cut to
						// 11 characters plus "..." when longer than 12.
						if (open_type == 0) {
							// 小区名称
							String title = result.getBlock_name();
							if (title.length() > 12) {
								title = title.substring(0, 11);
								title += "...";
							}
							// 让小区显示在标题栏上而不是主标题上。
							findViewById(R.id.title_textview).setVisibility(View.VISIBLE);
							((TextView) findViewById(R.id.title_textview)).setText(title);
						}

						title.setText(name);
						price.setText(result.getPrice() + "万");
						room.setText(result.getRoom() + "室" + result.getHall() + "厅" + result.getToilet() + "卫");
						area.setText(result.getBuildarea() + "㎡");
						avg.setText(result.getAvgprice() + "元/㎡");
						floor.setText(result.getFloor() + "/" + result.getTotalfloor() + "楼");
						fitment.setText(result.getFitment());
						forword.setText(result.getForward());
						buildyear.setText(result.getBuildyear() + "年");
						// Kept for the collection button, and the icon chosen below matches it so
						// the button shows whether the next tap adds or cancels.
						collection_type = result.getCollect();
						if (result.getCollect() == 0) {
							collection.setImageResource(R.drawable.selector_btn_collection);
						} else {
							collection.setImageResource(R.drawable.selector_btn_collection_cancel);
						}

						if (!TextUtils.isEmpty(result.getBewrite())) {
							String bw = result.getBewrite();
							// Descriptions keep their first 500 characters plus "..."; an empty
							// one hides the detail block and shows the "no" view instead.
							if (bw.length() > 500) {
								bw = bw.substring(0, 500);
								bw += "...";
							}
							findViewById(R.id.bw_detail).setVisibility(View.VISIBLE);
							findViewById(R.id.no).setVisibility(View.GONE);

							bewrite.setText(bw);
						} else {
							bewrite.setText("");
							findViewById(R.id.bw_detail).setVisibility(View.GONE);
							findViewById(R.id.no).setVisibility(View.VISIBLE);
						}

						address.setText(result.getAddress());
						if (result.getBlock_info() != null) {
							block_name.setText(result.getBlock_info().getCmt_name());
							// 百度api使用 a_ratio纬度b_ratio经度
							a_ratio = result.getBlock_info().getB_map_x();
							b_ratio = result.getBlock_info().getB_map_y();

							// 转换: 较大的值放在a_ratio
							if (a_ratio < b_ratio) {
								double tmpratio = b_ratio;
								b_ratio = a_ratio;
								a_ratio = tmpratio;
							}
							// For example, b_map_x 31.2 and b_map_y 121.5 are swapped to a_ratio
							// 121.5 and b_ratio 31.2, and that pair centres and marks a 720x400
							// static map image from Baidu at zoom 16.
							if (a_ratio != 0 && b_ratio != 0) {
								map.setVisibility(View.VISIBLE);
								ImageLoaderUtil.getInstance().displayImage(
										"http://api.map.baidu.com/staticimage?center=" + a_ratio + "," + b_ratio
												+ "&width=720&height=400&zoom=16&markers=" + a_ratio + "," + b_ratio
												+ "&markerStyles=l,", map);

							}else{
								map.setVisibility(View.GONE);
							}
						} else {
							// Cleared so that a house without block info leaves no coordinates
							// from a previous house in the paging sequence.
							block_name.setText("");
							a_ratio = 0;
							b_ratio = 0;
							ImageLoaderUtil.getInstance().displayImage("", map);
						}

						// Every broker field is either filled or reset, so paging never leaves the
						// previous house's broker, phone or id behind.
						if (result.getBroker_info() != null) {
							broker_id = result.getBroker_info().getBroker_id();
							broker_name.setText(result.getBroker_info().getTruename());
							company.setText(result.getBroker_info().getCompany_name());
							mendian.setText(result.getBroker_info().getAgency_name());
							phone.setText(result.getBroker_info().getPhone());
							phoneNum = result.getBroker_info().getPhone();
							ImageLoaderUtil.getInstance().displayImage(result.getBroker_info().getPhoto(), broker_phone);
						} else {
							broker_id = 0;
							broker_name.setText("");
							company.setText("");
							mendian.setText("");
							phone.setText("");
							phoneNum = "";
							ImageLoaderUtil.getInstance().displayImage("", broker_phone);
						}
						// Pictures whose status is 1 are used as-is. Any other status is treated
						// as a thumbnail, e.g. ".../thumb/abc_120x90.jpg" becomes ".../abc.jpg".
						if (result.getPics() != null && result.getPics().size() > 0) {
							List<ImageItem> picList = new ArrayList<ImageItem>();
							imgUrls.clear();

							for (PicModel pic : result.getPics()) {
								if (pic.getStatus() == 1) {// 完整图片
									ImageItem item = new ImageItem();
									item.setImagePath(pic.getUrl());
									picList.add(item);
									imgUrls.add(pic.getUrl());
								} else {
									// 去掉缩略图标记, 取原图地址
									ImageItem item = new ImageItem();
									String url = pic.getUrl().replace("thumb/", "");
									url = url.replace("_120x90", "");
									item.setImagePath(url);
									picList.add(item);
									imgUrls.add(url);
								}
							}
							// The adapter is made once and reused; later loads swap its data and
							// notify it so the pager redraws.
							if (adapter == null) {
								adapter = new PictureViewPagerAdapter(getSupportFragmentManager(), picList,imgUrls);
								pics.setAdapter(adapter);
							} else {
								adapter.setData(picList, imgUrls,getSupportFragmentManager());
								adapter.notifyDataSetChanged();
							}
							pics.setBackgroundResource(0);
							pic_size = picList.size();
							pics.setOnPageChangeListener(BuyHouseDetailActivity.this);
							// The counter restarts at "1/N"; onPageSelected updates it as the user
							// swipes.
							page_info.setText("1/" + pic_size);
							page_info.setVisibility(View.VISIBLE);
						} else {
							// With no pictures the adapter gets empty lists and the pager shows
							// the placeholder background instead.
							page_info.setVisibility(View.GONE);
							page_info.setText("1/1");
							List<ImageItem> picList = new ArrayList<ImageItem>();
							imgUrls.clear();
							if (adapter == null) {
								adapter = new PictureViewPagerAdapter(getSupportFragmentManager(), picList,imgUrls);
								pics.setAdapter(adapter);
							} else {
								adapter.setData(picList, imgUrls,getSupportFragmentManager());
								adapter.notifyDataSetChanged();
							}
							pic_size = picList.size();
							pics.setOnPageChangeListener(BuyHouseDetailActivity.this);
							pics.setBackgroundResource(R.drawable.pic_detail);

						}
						// Only the first three tags are shown: with four tags, mark1 to mark3 show
						// tags 0 to 2 and the fourth is ignored.
						if (result.getSell_tag().size() > 0) {
							mark1.setVisibility(View.GONE);
							mark2.setVisibility(View.GONE);
							mark3.setVisibility(View.GONE);
							for (int i = 0; i < result.getSell_tag().size(); i++) {
								if (i == 0) {
									mark1.setText(result.getSell_tag().get(i));
									mark1.setVisibility(View.VISIBLE);
								} else if (i == 1) {
									mark2.setText(result.getSell_tag().get(i));
									mark2.setVisibility(View.VISIBLE);
								} else if (i == 2) {
									mark3.setText(result.getSell_tag().get(i));
									mark3.setVisibility(View.VISIBLE);
								}
							}
						} else {
							mark1.setVisibility(View.GONE);
							mark2.setVisibility(View.GONE);
							mark3.setVisibility(View.GONE);
						}
						// All three rows are hidden first, so a house with fewer stations than the
						// previous one leaves no stale rows.
						traffic_bg1.setVisibility(View.GONE);
						traffic_bg2.setVisibility(View.GONE);
						traffic_bg3.setVisibility(View.GONE);
						if (result.getMetro_info().size() > 0) {
							traffic_bg.setVisibility(View.VISIBLE);
							for (int i = 0; i < result.getMetro_info().size(); i++) {
								Metro metro = result.getMetro_info().get(i);
								if (i == 0) {
									traffic_bg1.setVisibility(View.VISIBLE);
									subway.setText(metro.getMetro_line() + metro.getMetro_site() + "(距离" + metro.getDistance() + "米)");
								} else if (i == 1) {
									traffic_bg2.setVisibility(View.VISIBLE);
									subway2.setText(metro.getMetro_line() + metro.getMetro_site() + "(距离" + metro.getDistance() + "米)");
								} else if (i == 2) {
									traffic_bg3.setVisibility(View.VISIBLE);
									subway3.setText(metro.getMetro_line() + metro.getMetro_site() + "(距离" + metro.getDistance() + "米)");
								}
							}
						} else {
							traffic_bg.setVisibility(View.GONE);
						}
					}

					// This runs even when res is null; both ratings are hidden first, so a level
					// outside 1 to 10 or a missing broker shows none.
					heart_rating.setVisibility(View.GONE);
					diamond_rating.setVisibility(View.GONE);
					if (secondHouseModel != null && secondHouseModel.getBroker_info() != null) {
					TrustLevel trustLevel = secondHouseModel.getBroker_info().getTrust_level();
					if (trustLevel != null && trustLevel.getLevel_id() > 0) {
						int level = trustLevel.getLevel_id();
						// 1-5级显示心, 6-10级显示钻石
						if (level >= 1 && level <= 5) {
							heart_rating.setVisibility(View.VISIBLE);
							diamond_rating.setVisibility(View.GONE);
							heart_rating.setNumStars(level);
						} else if (level >= 6 && level <= 10) {
							// Levels 6 to 10 map to 1 to 5 diamonds, e.g. level 8 shows 3
							// diamonds.
							level = level - 5;
							heart_rating.setVisibility(View.GONE);
							diamond_rating.setVisibility(View.VISIBLE);
							diamond_rating.setNumStars(level);
						}
					}
				}
				}
			}, new SecondHouseInfo());
		}

		@Override
		public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException {
			// house_id is read when the task runs, so a paging click that changes it just before
			// execute loads the new house.
			return MLSApplication.getInstance().getApi().getSellHouseDetail(house_id + "");
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// The pager index is zero-based, so selecting index 2 of 5 pictures shows "3/5".
		page_info.setText((arg0 + 1) + "/" + pic_size);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open share popup and consumes the key; only when no popup is
		// showing does it go to the normal back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			PopupWindow share_popup = getShare_popup();
			if (share_popup != null && share_popup.isShowing()) {
				share_popup.dismiss();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sends an add or cancel collection request for one house and user, then reloads the house
	 * detail on success.
	 */
	class CollectTask extends HasHeadAsyncTask<HasHeadResult> {
		String house_id;
		String uid;
		int type;

		public CollectTask(Context context, String house_id, String uid, int type) {
			// The listener does nothing; the reply is handled in onAfterDoInBackgroup below.
			super(context, new DealResultListener<HasHeadResult>() {

				@Override
				public void dealResult(HasHeadResult result) {
				}
			}, new HasHeadResult());
			this.house_id = house_id;
			this.uid = uid;
			this.type = type;
		}

		@Override
		public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException {
			// Type 0 sends the add request, any other value sends the cancel request.
			return type == 0 ? MLSApplication.getInstance().getApi().setSellHouseCollection(house_id, uid) : MLSApplication
					.getInstance().getApi().setSellHouseCollectionCancel(house_id, uid);
		}

		@Override
		public void onAfterDoInBackgroup(HasHeadResult result) {
			super.onAfterDoInBackgroup(result);
			// The server's message is always shown as a toast when a reply arrives. A result code
			// of 1 reloads the page so the icon and collection_type show the new state.
			if (result != null) {
				ActivityUtil.showToast(context, result.getMsg());
				if (result.getResult() == 1) {
					new GetHouseInfo().execute();
				}
			}
		}
	}

}
