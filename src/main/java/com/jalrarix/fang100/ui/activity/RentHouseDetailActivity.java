/*
 * Shows the full details of one rental listing and lets the user step through, call about, book,
 * share or save it. preparedCreate reads the listing id and an optional list of ids from the
 * launching intent, initView binds the views, and initData starts GetHouseInfo, which fetches the
 * listing by house_id and fills every view in its result callback. Stepping to the previous or
 * next listing only changes house_id and page_current and runs GetHouseInfo again. CollectTask
 * toggles the saved state on the server and, on success, runs GetHouseInfo again so the icon and
 * collection_type match the server.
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
import com.jalrarix.fang100.ui.model.ImageItem;
import com.jalrarix.fang100.ui.model.Metro;
import com.jalrarix.fang100.ui.model.PicModel;
import com.jalrarix.fang100.ui.model.RentHouseDetailInfo;
import com.jalrarix.fang100.ui.model.RentHouseItemModel;
import com.jalrarix.fang100.ui.model.RentHouseModel;
import com.jalrarix.fang100.ui.model.SellHouseModel;
import com.jalrarix.fang100.ui.model.TrustLevel;
import com.jalrarix.fang100.ui.user.LoginActivity;
import com.jalrarix.fang100.ui.util.ImageLoaderUtil;
import com.jalrarix.fang100.ui.view.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own page listener for the picture pager and as the single click handler for every
 * clickable view, dispatching by view id in onClick.
 */
public class RentHouseDetailActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	// Picture
	private ViewPager pics;
	private TextView page_info;
	private TextView page;
	// houseIn4
	private TextView title;
	private TextView mark1, mark2, mark3;
	private TextView price;
	private TextView room;
	private TextView area;
	private TextView floor;
	private TextView buildyear;
	private TextView forword;
	private TextView block_name;
	private ExpandableTextView bewrite;
	private TextView fitment;
	private TextView subway;
	private TextView call;
	private TextView yuyue;

	private TextView subway2;
	private TextView subway3;
	private LinearLayout gomap;

	private TextView address;
	private TextView broker_name;
	private TextView company;
	private TextView mendian;
	private TextView phone;

	private PictureViewPagerAdapter adapter;
	/**
	 * Number of pictures in the current listing, used as the denominator of the picture indicator.
	 */
	private int pic_size;

	/**
	 * Full-size picture URLs handed to the pager adapter; cleared and refilled on each fetch
	 * rather than replaced.
	 */
	private List<String> imgUrls = new ArrayList<String>();

	private LinearLayout page_bg;

	/**
	 * Zero-based index of the shown listing within pos; the label shows it plus one.
	 */
	private int page_current;
	/**
	 * Size of pos, or 0 when no list was passed, which disables both paging buttons.
	 */
	private int page_all;

	/**
	 * Broker phone taken from the last fetch; an empty string when the listing has no broker.
	 */
	private String phoneNum;
	/**
	 * Intent extra key used both to read the incoming SellHouseModel and to forward it to
	 * AppointmentActivity.
	 */
	public static final String APPOINTMENT = "BuyHouseDetailActivity.appointment";
	private SellHouseModel houseInfo;
	/**
	 * Last fetched listing; read by share, appointment and the trust-level display, and kept from
	 * the previous fetch when a new fetch returns null.
	 */
	private RentHouseModel rentHouseModel;
	/**
	 * Listing item passed in by the caller, used only to copy its tags onto rentHouseModel.
	 */
	private RentHouseItemModel rentHouseModellist;
	private ImageView share;
	private ImageView collection;
	private ImageView back;
	private ImageView map;
	private ImageView broker_phone;
	private RatingBar diamond_rating;
	private RatingBar heart_rating;
	private LinearLayout traffic_bg;
	private LinearLayout traffic_bg1;
	private LinearLayout traffic_bg2;
	private LinearLayout traffic_bg3;
	/**
	 * Id of the listing being shown; set from the intent, then from pos when paging, and
	 * overwritten by the id in each response.
	 */
	int house_id;
	/**
	 * Broker id from the last fetch; 0 means no broker, and then the broker-info clicks do
	 * nothing.
	 */
	int broker_id;
	/**
	 * Non-zero when the caller passed a list of ids to page through; also decides whether the
	 * block name is shown in the title bar.
	 */
	private int open_type = 0;
	/**
	 * Map coordinates from the block info; after a fetch a_ratio holds the larger of the two
	 * values, and both are 0 when unknown.
	 */
	double a_ratio;
	double b_ratio;
	private View parent_view;
	/**
	 * Saved state from the last fetch, 0 meaning not saved; passed to CollectTask to pick saving
	 * or cancelling.
	 */
	int collection_type;
	String share_url = "";

	/**
	 * Ordered listing ids for paging; null unless open_type is positive and the caller supplied a
	 * list.
	 */
	ArrayList<Integer> pos;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the background drawables of the pager, map row and broker photo so they are not
		// held after the screen closes.
		pics.setBackgroundResource(0);
		gomap.setBackgroundResource(0);
		broker_phone.setBackgroundResource(0);

		if (imgUrls != null) {
			imgUrls.clear();
			imgUrls = null;
		}

		if (pos != null) {
			pos.clear();
			pos = null;
		}

	}

	/**
	 * Must run before initView, which reads page_current, page_all and open_type from the fields
	 * set here.
	 */
	@Override
	protected void preparedCreate(Bundle savedInstanceState) {
		setContentView(R.layout.rent_house_detail);
		// A missing id extra gives 0.
		house_id = getIntent().getIntExtra("id", 0);
		houseInfo = (SellHouseModel) getIntent().getSerializableExtra(
				APPOINTMENT);
		open_type = getIntent().getIntExtra("open_type", 0);
		if (open_type > 0) {
			pos = getIntent().getIntegerArrayListExtra("list");
			if (pos != null) {
				page_all = pos.size();

				// Finds where the current id sits in the list, e.g. pos [11, 25, 37] with id 25
				// gives page_current 1 and the label "2/3套"; if the id is absent page_current
				// stays 0.
				for (int i = 0; i < pos.size(); i++) {
					if (house_id == pos.get(i)) {
						page_current = i;
						break;
					}
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initView() {

		page_bg = (LinearLayout) findViewById(R.id.page_bg);
		// The paging bar is shown only when the screen was opened with a list of ids.
		if (open_type != 0) {
			page_bg.setVisibility(View.VISIBLE);
		} else {
			page_bg.setVisibility(View.GONE);
		}
		page = (TextView) findViewById(R.id.page);
		// Shows the one-based position over the list size, e.g. "2/3套"; with no list this reads
		// "1/0套" but the bar is hidden.
		page.setText((page_current + 1) + "/" + page_all + "套");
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
		parent_view = findViewById(R.id.parent_view);
		diamond_rating = (RatingBar) findViewById(R.id.diamond_rating);
		heart_rating = (RatingBar) findViewById(R.id.heart_rating);

		map.setOnClickListener(this);
		gomap.setOnClickListener(this);

	}

	@Override
	protected void initData() {

		// Sharing stays disabled until a fetch returns a result, so share_url has been set before
		// the share popup can be opened.
		share.setEnabled(false);

		rentHouseModellist = (RentHouseItemModel) getIntent()
				.getSerializableExtra("rentHouseModel");
		new GetHouseInfo().execute();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.map:
		case R.id.gomap:
			// Opens the map only when both coordinates are non-zero; by now a_ratio is the larger
			// value and is sent as latitude.
			if ((a_ratio != 0) && (b_ratio != 0)) {
				intent = new Intent(RentHouseDetailActivity.this,
						MapHouseActivity.class);
				intent.putExtra("lati", a_ratio);
				intent.putExtra("longti", b_ratio);
				intent.putExtra("block_name", block_name.getText().toString());
				startActivity(intent);
			}
			break;
		case R.id.page_last:
			// With no list, page_current and page_all are both 0, so neither this nor the
			// next-page check passes and pos is never read.
			if (page_current > 0) {
				page_current -= 1;
				// The new id is set before execute because GetHouseInfo reads house_id when it
				// runs in the background.
				house_id = pos.get(page_current);
				new GetHouseInfo().execute();
				// The label updates at once, before the new listing arrives.
				page.setText((page_current + 1) + "/" + page_all + "套");
			}
			break;
		case R.id.page_next:
			// The last valid index is page_all - 1, e.g. 2 for a list of 3.
			if (page_current < page_all - 1) {
				page_current += 1;
				house_id = pos.get(page_current);
				new GetHouseInfo().execute();
				page.setText((page_current + 1) + "/" + page_all + "套");
			}
			break;
		case R.id.share:
			String content = "";
			String image = "";
			if (rentHouseModel != null) {
				// Share text is title, price and area joined by tabs, e.g. title, "3500" and
				// "80m²"; the image is the first picture's URL as returned, not rewritten to full
				// size.
				content = rentHouseModel.getTitle() + "\t" + rentHouseModel.getPrice() + "\t" + rentHouseModel.getBuildarea() + "m²";
				if (rentHouseModel.getPics() != null && rentHouseModel.getPics().size() > 0)
					image = rentHouseModel.getPics().get(0).getUrl();
			}
			showSharePoupWindow(this, parent_view, getResources().getString(R.string.share_house_title), content, share_url, image);
			break;
		case R.id.collection:
			// Users not logged in are sent to the login screen and nothing is saved.
			if (!MLSApplication.getInstance().isLogin) {
				intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			} else {
				// CollectTask gets the string form of house_id and the state from the last fetch,
				// so it saves when collection_type is 0 and cancels otherwise.
				new CollectTask(thisInstance, house_id + "", MLSApplication
						.getInstance().getUser_2().getUid(), collection_type)
						.execute();
			}
			break;
		case R.id.bg_broker:
		case R.id.bg_broker_info:
			if (broker_id > 0) {
				intent = new Intent(RentHouseDetailActivity.this,
						BrokerInfoActivity.class);
				intent.putExtra(BrokerInfoActivity.BROKER_ID, broker_id);
				startActivity(intent);
			}
			break;
		case R.id.call:
			intent = new Intent();
			intent.setAction("android.intent.action.DIAL");
			// Dials the phone number from the last fetch; the dialer opens with the number filled
			// in and does not place the call.
			intent.setData(Uri.parse("tel:" + phoneNum));
			startActivity(intent);
			break;

		case R.id.yuyue:
			intent = new Intent(RentHouseDetailActivity.this,
					AppointmentActivity.class);
			// Passes the incoming model, the fetched listing and its id, with type 1 and the rent
			// flag, to the booking screen.
			intent.putExtra(APPOINTMENT, houseInfo);
			intent.putExtra("rentHouseModel", rentHouseModel);
			intent.putExtra("house_id", house_id);
			intent.putExtra("AppointmentActivity.type", 1);
			intent.putExtra("is_rent", true);
			startActivity(intent);
			break;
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
		// Converts the zero-based page to one-based, e.g. position 2 of 5 pictures shows "3/5".
		page_info.setText(arg0 + 1 + "/" + pic_size);
	}

	/**
	 * Fetches the listing for the current house_id and fills all views in the result callback on
	 * the calling side of the task.
	 */
	class GetHouseInfo extends
			HasHeadAsyncTask<RentHouseDetailInfo> {

		public GetHouseInfo() {
			super(RentHouseDetailActivity.this, R.string.loading,
					new DealResultListener<RentHouseDetailInfo>() {
						@Override
						public void dealResult(RentHouseDetailInfo res) {
							// A null result leaves all views as they were; the trust-level and tag
							// steps below still run against the previous rentHouseModel.
							if (res != null) {
								share.setEnabled(true);
								RentHouseModel result = res
										.getRent_house_detail();
								rentHouseModel = result;
								share_url = result.getUrl();
								// The response id replaces house_id, so later collect, booking and
								// fetch calls use the id the server returned.
								house_id = res.getHouse_id();
								result.getBroker_info();
								String str_title = result.getTitle();
								// Titles over 40 characters are cut to the first 39 plus "...",
								// e.g. a 45-character title shows 39 characters and the ellipsis.
								if (str_title.length() > 40) {
									str_title = str_title.substring(0, 39)
											+ "...";
								}
								title.setText(str_title);
								// Only screens opened without a list show the block name in the
								// title bar, cut to 11 characters plus "..." when longer than 12.
								if (open_type == 0) {
									String str_title2 = result.getBlock_name();
									if (str_title2.length() > 12) {
										str_title2 = str_title2
												.substring(0, 11) + "...";
									}
									findViewById(R.id.title_textveiw)
											.setVisibility(View.VISIBLE);
									((TextView) findViewById(R.id.title_textveiw))
											.setText(str_title2);
								}
								price.setText(result.getPrice()
										+ result.getPrice_danwei());
								// Builds a layout such as "3室2厅1卫" from room 3, hall 2 and toilet
								// 1.
								room.setText(result.getRoom() + "室"
										+ result.getHall() + "厅"
										+ result.getToilet() + "卫");
								area.setText(result.getBuildarea() + "㎡");
								floor.setText(result.getFloor() + "/"
										+ result.getTotalfloor() + "楼");
								fitment.setText(result.getFitment());
								forword.setText(result.getForward());
								buildyear.setText(result.getBuildyear() + "年");

								if (!TextUtils.isEmpty(result.getBewrite())) {
									String bewrite1 = result.getBewrite();
									// Descriptions over 500 characters are cut to 500 plus "...";
									// an empty or null description hides the detail block and
									// shows the "no" view instead.
									if (bewrite1.length() > 500) {
										bewrite1 = bewrite1.substring(0, 500)
												+ "...";
									}

									findViewById(R.id.bw_detail).setVisibility(
											View.VISIBLE);
									findViewById(R.id.no).setVisibility(
											View.GONE);
									bewrite.setText(bewrite1);

								} else {
									bewrite.setText("");
									findViewById(R.id.bw_detail).setVisibility(
											View.GONE);
									findViewById(R.id.no).setVisibility(
											View.VISIBLE);
								}

								// Stored for the next collection click and used to choose the save
								// or cancel icon.
								collection_type = result.getCollect();
								if (result.getCollect() == 0) {
									collection
											.setImageResource(R.drawable.selector_btn_collection);
								} else {
									collection
											.setImageResource(R.drawable.selector_btn_collection_cancel);
								}
								address.setText(result.getAddress());

								if (result.getBlock_info() != null) {
									block_name.setText(result.getBlock_info()
											.getCmt_name());
									a_ratio = result.getBlock_info()
											.getB_map_x();
									b_ratio = result.getBlock_info()
											.getB_map_y();
									if ((a_ratio != 0) && (b_ratio != 0)) {
										map.setVisibility(View.VISIBLE);
										// the larger coordinate is used as latitude
										if (a_ratio < b_ratio) {
											double big = b_ratio;
											double small = a_ratio;
											a_ratio = big;
											b_ratio = small;
										}
										// Loads a Baidu static map image centred on and marked at
										// the swapped coordinates, with latitude first.
										ImageLoaderUtil.getInstance()
												.displayImage(
														"http://api.map.baidu.com/staticimage?center="
																+ a_ratio
																+ ","
																+ b_ratio
																+ "&width=720&height=400&zoom=16&markers="
																+ a_ratio
																+ ","
																+ b_ratio
																+ "&markerStyles=l,",
														map);
									} else {
										map.setVisibility(View.GONE);
									}
								} else {
									block_name.setText("");
									// With no block info the coordinates are zeroed, so map clicks
									// do nothing, and an empty URL is passed for the map image.
									a_ratio = 0;
									b_ratio = 0;
									ImageLoaderUtil.getInstance()
											.displayImage("", map);
								}

								if (result.getBroker_info() != null) {
									broker_name.setText(result
											.getBroker_info().getTruename());
									broker_id = result.getBroker_info()
											.getBroker_id();
									company.setText(result.getBroker_info()
											.getCompany_name());
									mendian.setText(result.getBroker_info()
											.getAgency_name());
									phone.setText(result.getBroker_info()
											.getPhone());
									phoneNum = result.getBroker_info()
											.getPhone();
									ImageLoaderUtil.getInstance()
											.displayImage(
													result.getBroker_info()
															.getPhoto(),
													broker_phone);
								} else {
									// Clearing broker_id and phoneNum keeps values from a
									// previously shown listing from leaking into the broker click
									// and the call button.
									broker_id = 0;
									broker_name.setText("");
									company.setText("");
									mendian.setText("");
									phone.setText("");
									phoneNum = "";
									ImageLoaderUtil.getInstance()
											.displayImage("", broker_phone);
								}

								if (result.getPics() != null
										&& result.getPics().size() > 0) {
									List<ImageItem> picList = new ArrayList<ImageItem>();
									imgUrls.clear();
									for (PicModel pic : result.getPics()) {
										// Pictures with status 1 use their URL as given; others
										// are rewritten, e.g. ".../thumb/a_120x90.jpg" becomes
										// ".../a.jpg".
										if (pic.getStatus() == 1) {
											ImageItem item = new ImageItem();
											item.setImagePath(pic.getUrl());
											picList.add(item);
											imgUrls.add(pic.getUrl());
										} else {
											// strip the thumbnail markers to get the full-size image
											ImageItem item = new ImageItem();
											String newUrl = pic.getUrl()
													.replace("thumb/", "");
											newUrl = newUrl.replace("_120x90",
													"");
											item.setImagePath(newUrl);
											picList.add(item);
											imgUrls.add(newUrl);
										}
									}
									// The adapter is created on the first fetch and reused
									// afterwards, with its data replaced and the pager notified.
									if (adapter == null) {
										adapter = new PictureViewPagerAdapter(
												getSupportFragmentManager(),
												picList, imgUrls);
										pics.setAdapter(adapter);
									} else {
										adapter.setData(picList, imgUrls,
												getSupportFragmentManager());
										adapter.notifyDataSetChanged();
									}
									pic_size = picList.size();
									pics.setBackgroundResource(0);
									pics.setOnPageChangeListener(RentHouseDetailActivity.this);
									// The indicator is reset to the first picture of the new set.
									page_info.setText("1/" + pic_size);
									page_info.setVisibility(View.VISIBLE);
								} else {
									// With no pictures the adapter is still given empty lists so
									// pictures from a previous listing disappear, and a
									// placeholder background is shown.
									page_info.setVisibility(View.GONE);
									page_info.setText("1/1");
									List<ImageItem> picList = new ArrayList<ImageItem>();
									imgUrls.clear();

									if (adapter == null) {
										adapter = new PictureViewPagerAdapter(
												getSupportFragmentManager(),
												picList, imgUrls);
										pics.setAdapter(adapter);
									} else {
										adapter.setData(picList, imgUrls,
												getSupportFragmentManager());
										adapter.notifyDataSetChanged();
									}
									pic_size = picList.size();
									pics.setOnPageChangeListener(RentHouseDetailActivity.this);
									pics.setBackgroundResource(R.drawable.pic_detail);
								}

								// All three tag views are hidden first, then only the first three
								// tags are shown; any further tags are ignored.
								if (result.getRent_tag().size() > 0) {
									mark1.setVisibility(View.GONE);
									mark2.setVisibility(View.GONE);
									mark3.setVisibility(View.GONE);
									for (int i = 0; i < result.getRent_tag()
											.size(); i++) {
										if (i == 0) {
											mark1.setText(result.getRent_tag()
													.get(i));
											mark1.setVisibility(View.VISIBLE);
										} else if (i == 1) {
											mark2.setText(result.getRent_tag()
													.get(i));
											mark2.setVisibility(View.VISIBLE);
										} else if (i == 2) {
											mark3.setText(result.getRent_tag()
													.get(i));
											mark3.setVisibility(View.VISIBLE);
										}
									}
								} else {
									mark1.setVisibility(View.GONE);
									mark2.setVisibility(View.GONE);
									mark3.setVisibility(View.GONE);
								}

								// Clears the rows from a previous listing before showing up to
								// three stations, each as line, station and distance, e.g.
								// "(距离300米)" for 300.
								traffic_bg1.setVisibility(View.GONE);
								traffic_bg2.setVisibility(View.GONE);
								traffic_bg3.setVisibility(View.GONE);
								if (result.getMetro_info().size() > 0) {
									traffic_bg.setVisibility(View.VISIBLE);
									for (int i = 0; i < result.getMetro_info()
											.size(); i++) {

										Metro metro = result.getMetro_info()
												.get(i);
										if (i == 0) {
											traffic_bg1
													.setVisibility(View.VISIBLE);
											subway.setText(metro
													.getMetro_line()
													+ metro.getMetro_site()
													+ "(距离"
													+ metro.getDistance()
													+ "米)");
										} else if (i == 1) {
											traffic_bg2
													.setVisibility(View.VISIBLE);
											subway2.setText(metro
													.getMetro_line()
													+ metro.getMetro_site()
													+ "(距离"
													+ metro.getDistance()
													+ "米)");
										} else if (i == 2) {
											traffic_bg3
													.setVisibility(View.VISIBLE);

											subway3.setText(metro
													.getMetro_line()
													+ metro.getMetro_site()
													+ "(距离"
													+ metro.getDistance()
													+ "米)");
										}
									}
								} else {
									traffic_bg.setVisibility(View.GONE);
								}
							}

							// levels 1-5 show hearts, 6-10 show diamonds
							heart_rating.setVisibility(View.GONE);
							diamond_rating.setVisibility(View.GONE);
							// Both bars stay hidden when there is no listing, no broker, no trust
							// level or a level id of 0 or below.
							if (rentHouseModel != null
									&& rentHouseModel.getBroker_info() != null) {
								// Levels 6 to 10 show level - 5 diamonds, so level 8 gives 3.
								// Levels outside 1 to 10 leave both bars hidden.
								TrustLevel trustLevel = rentHouseModel
										.getBroker_info().getTrust_level();
								if (trustLevel != null) {
									if (trustLevel.getLevel_id() > 0) {
										int level = trustLevel.getLevel_id();
										if (1 <= level && level <= 5) {
											heart_rating.setVisibility(View.VISIBLE);
											diamond_rating.setVisibility(View.GONE);
											heart_rating.setNumStars(level);
										} else if (6 <= level && level <= 10) {
											level = level - 5;
											heart_rating.setVisibility(View.GONE);
											diamond_rating.setVisibility(View.VISIBLE);
											diamond_rating.setNumStars(level);
										}
									}
								}
							}

							// When the listing shown is the one the screen was opened with, its
							// tags from the caller replace those from the server; this happens
							// after the tag views are filled, so it changes only later readers
							// such as the booking extra.
							if (rentHouseModel != null
									&& rentHouseModellist != null
									&& house_id == getIntent().getIntExtra("id", 0)
									&& rentHouseModellist.getRent_tag().size() > 0) {
								rentHouseModel.setRent_tag(rentHouseModellist
										.getRent_tag());
							}
						}

					}, new RentHouseDetailInfo());
		}

		@Override
		public HasHeadResult onDoInBackgroup()
				throws NetworkUnavailableException, HtppApiException,
				HttpParseException {
			// Uses house_id as it stands when the task runs, so the paging clicks set it before
			// calling execute.
			return MLSApplication.getInstance().getApi()
					.getRentHouseDetail(house_id + "");
		}

	}

	/**
	 * Saves or un-saves the listing for a user; its string house_id field hides the activity's int
	 * field of the same name.
	 */
	class CollectTask extends HasHeadAsyncTask<HasHeadResult> {
		String house_id;
		String uid;
		int type;

		public CollectTask(Context context, String house_id, String uid,
				int collection) {
			// The result listener does nothing; the response is handled in onAfterDoInBackgroup
			// instead.
			super(context, new DealResultListener<HasHeadResult>() {
				@Override
				public void dealResult(HasHeadResult res) {
				}

			}, new HasHeadResult());
			this.house_id = house_id;
			this.uid = uid;
			this.type = collection;
		}

		@Override
		public HasHeadResult onDoInBackgroup()
				throws NetworkUnavailableException, HtppApiException,
				HttpParseException {

			// type 0: not collected yet, so collect; otherwise cancel
			if (type == 0) {
				return MLSApplication.getInstance().getApi()
						.setRentHouseCollection(house_id, uid);
			} else {
				return MLSApplication.getInstance().getApi()
						.setRentHouseCollectionCancel(house_id, uid);
			}

		}

		@Override
		public void onAfterDoInBackgroup(HasHeadResult result) {
			super.onAfterDoInBackgroup(result);
			if (result != null) {
				// Shows the server message whether or not the request succeeded.
				ActivityUtil.showToast(context, result.getMsg());
				// Only a result of 1 triggers a refetch, which updates collection_type and the
				// icon for the next click.
				if (result.getResult() == 1) {
					new GetHouseInfo().execute();
				}
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// back key closes the share popup first if it is showing
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The popup comes from the base class; when none is showing the back key falls through
			// to normal handling and closes the screen.
			PopupWindow share_popup = getShare_popup();
			if (share_popup != null && share_popup.isShowing()) {
				share_popup.dismiss();
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}
}
