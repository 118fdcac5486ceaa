/*
 * Shows the full details of one new housing development and lets the user act on it. initData
 * reads the development id from the launching intent and starts GetNewHouseInfo. When that task
 * returns, its listener fills the text fields, the photo and floor-plan pagers and the static map,
 * and stores the coordinates, phone number, share link and collection state in fields. onClick
 * later reads those fields to open the map, share, dial, book a viewing or toggle the collection.
 * A successful toggle runs GetNewHouseInfo again so the icon and stored state match the server.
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
import com.jalrarix.fang100.ui.adapter.PictureBigViewPagerAdapter;
import com.jalrarix.fang100.ui.adapter.PictureViewPagerAdapter;
import com.jalrarix.fang100.ui.calculator.LoanCalActivity;
import com.jalrarix.fang100.ui.model.HouseImageItem;
import com.jalrarix.fang100.ui.model.ImageItem;
import com.jalrarix.fang100.ui.model.NewHouseDetail;
import com.jalrarix.fang100.ui.model.NewHouseDetailModel;
import com.jalrarix.fang100.ui.model.RoomImage;
import com.jalrarix.fang100.ui.user.LoginActivity;
import com.jalrarix.fang100.ui.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the page listener for the photo pager only; the floor-plan pager gets its own
 * anonymous listener in initView.
 */
public class NewHouseDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private ImageView			back, collection, share, map;
	private LinearLayout		gomap, bg_huxing;
	private TextView			title, mark1, mark2, mark3, price, lp_loc, lp_kfs;
	private TextView			lp_wygs, lp_around, lp_traffic, lp_sale, lp_kptime;
	private TextView			lp_jftime, lp_property, lp_yznums, lp_chwinfo, lp_viresrate;
	private TextView			lp_cubagerate, huxing_des, lp_dist_name, page_info, block_name;
	private ViewPager			huxing;
	private ViewPager			pics;
	private List<String>		imgUrls		= new ArrayList<String>();
	private List<String>		hxUrls		= new ArrayList<String>();
	private List<RoomImage>		huImage		= new ArrayList<RoomImage>();
	NewHouseDetailModel			newHouseDetailModel;
	NewHouseDetail				newHouseDetail;
	/**
	 * a_ratio and b_ratio start at 0 and stay 0 until a detail result with coordinates arrives; a
	 * 0 in either one hides the map and blocks map clicks.
	 */
	double						a_ratio;
	double						b_ratio;
	/**
	 * Count of album photos, used as the denominator of the page counter; it stays 0 if the result
	 * has no album.
	 */
	private int					pic_size;
	String						house_id;
	private String				phoneNum;
	/**
	 * Copied from the server's collect flag; 0 makes the collection button add the development,
	 * any other value removes it.
	 */
	int							collection_type;
	private View				parent_view;
	String						share_url;

	/**
	 * Loads the development detail in the background with a loading message, then binds every view
	 * from the result on completion.
	 */
	class GetNewHouseInfo extends HasHeadAsyncTask<NewHouseDetailModel> {
		public GetNewHouseInfo() {
			super(NewHouseDetailActivity.this, R.string.loading, new DealResultListener<NewHouseDetailModel>() {

				@Override
				public void dealResult(NewHouseDetailModel res) {
					// A null result leaves all views and fields as they were, and the share button
					// stays disabled.
					if (res != null) {
						share.setEnabled(true);
						newHouseDetailModel = res;
						newHouseDetail = newHouseDetailModel.getLoupan_details();
						share_url = newHouseDetail.getUrl();
						NewHouseDetail result = res.getLoupan_details();
						String name = result.getLp_name();
						// Names over 18 characters are cut to their first 17 plus an ellipsis, so
						// a 25-character name is shown as 20 characters; a name of exactly 18 is
						// kept whole.
						if (name.length() > 18) {
							name = name.substring(0, 17);
							name = name + "...";
						}
						title.setText(name);
						block_name.setText(name);
						// Price type 1 gets a per-square-metre unit and type 2 a ten-thousand
						// unit; any other type leaves the price text unchanged.
						if (result.getPrice_type() == 1) {
							// 元
							price.setText(result.getLp_price() + "元/㎡");
						} else if (result.getPrice_type() == 2) {
							// 万
							price.setText(result.getLp_price() + "万");
						}
						// A price of "0" replaces whatever the unit branches wrote with the
						// to-be-decided label.
						if (!TextUtils.isEmpty(result.getLp_price()) && result.getLp_price().equals("0")) {
							price.setText("待定");
						}
						// Saved so the next collection click knows whether to add or cancel; the
						// icon shows the matching action.
						collection_type = result.getCollect();
						if (result.getCollect() == 0) {
							collection.setImageResource(R.drawable.selector_btn_collection);
						} else {
							collection.setImageResource(R.drawable.selector_btn_collection_cancel);
						}
						// With a block name the district is shown in brackets in front of it, for
						// example "[district]block"; otherwise only the district is shown.
						if (!TextUtils.isEmpty(result.getLp_block_name())) {
							lp_dist_name.setText("[" + result.getLp_dist_name() + "]" + result.getLp_block_name());
						} else {
							lp_dist_name.setText(result.getLp_dist_name());
						}
						lp_yznums.setText(result.getLp_yznums());
						lp_chwinfo.setText(result.getLp_chwinfo());
						lp_viresrate.setText(result.getLp_viresrate());
						lp_cubagerate.setText(result.getLp_cubagerate());
						// Joins the channel and the property term with two spaces, adding a year
						// unit after the term; either part is left out when empty.
						String des = "";
						if (!TextUtils.isEmpty(result.getLp_channel())) {
							des = result.getLp_channel() + "  ";
						}
						if (!TextUtils.isEmpty(result.getLp_property())) {
							des += result.getLp_property() + "年";
						}
						lp_property.setText(des);
						lp_kptime.setText(result.getLp_kptime());
						lp_jftime.setText(result.getLp_jftime());
						lp_sale.setText(result.getLp_sale());
						lp_loc.setText(result.getLp_loc());
						lp_kfs.setText(result.getLp_kfs());
						lp_wygs.setText(result.getLp_wygs());
						lp_around.setText(result.getLp_around());
						lp_traffic.setText(result.getLp_traffic());
						phoneNum = result.getLp_field_contact();
						// Only the first three tags are shown, one per mark view, and any further
						// tags are ignored.
						if (result.getLp_tag().size() > 0) {
							for (int i = 0; i < result.getLp_tag().size(); i++) {
								if (i == 0) {
									mark1.setText(result.getLp_tag().get(i));
									mark1.setVisibility(View.VISIBLE);
								} else if (i == 1) {
									mark2.setText(result.getLp_tag().get(i));
									mark2.setVisibility(View.VISIBLE);
								} else if (i == 2) {
									mark3.setText(result.getLp_tag().get(i));
									mark3.setVisibility(View.VISIBLE);
								}
							}
						}
						// 展示楼盘图片
						if (result.getLoupan_album() != null && result.getLoupan_album().size() > 0) {
							List<ImageItem> picList = new ArrayList<ImageItem>();
							// The URL list is cleared before refilling, so a reload after a
							// collection toggle does not duplicate photos.
							imgUrls.clear();
							for (HouseImageItem pic : result.getLoupan_album()) {
								ImageItem item = new ImageItem();
								item.setImagePath(pic.getImg_src());
								picList.add(item);
								imgUrls.add(pic.getImg_src());
							}
							PictureViewPagerAdapter adapter = new PictureViewPagerAdapter(getSupportFragmentManager(),
									picList, imgUrls);
							pics.setAdapter(adapter);
							// Gives onPageSelected its total and starts the counter at the first
							// page, for example "1/5" for five photos.
							pic_size = picList.size();
							pics.setBackgroundResource(0);
							pics.setOnPageChangeListener(NewHouseDetailActivity.this);
							page_info.setText("1/" + pic_size);
						}
						// 地图
						b_ratio = result.getLng();
						a_ratio = result.getLat();
						// The larger of the two values is moved into a_ratio; with lat 39.9 and
						// lng 116.4, a_ratio becomes 116.4 and b_ratio 39.9.
						if (a_ratio != 0 && b_ratio != 0) {
							if (a_ratio < b_ratio) {
								double tempa = b_ratio;
								double tempb = a_ratio;
								a_ratio = tempa;
								b_ratio = tempb;
							}
							// Loads a 720 by 400 static map image centred on, and marked at,
							// "b_ratio,a_ratio", which in the example above is "39.9,116.4".
							ImageLoaderUtil
									.getInstance()
									.displayImage(
											"http://api.map.baidu.com/staticimage?center=" + b_ratio + "," + a_ratio
													+ "&width=720&height=400&zoom=16&markers=" + b_ratio + ","
													+ a_ratio + "&markerStyles=l,", map);
						} else {
							map.setVisibility(View.GONE);
						}

						// 户型图片
						if (result.getLoupan_housetype() != null && result.getLoupan_housetype().size() > 0) {
							List<ImageItem> picList = new ArrayList<ImageItem>();
							huImage.clear();
							huImage.addAll(result.getLoupan_housetype());
							hxUrls.clear();
							for (RoomImage pic : result.getLoupan_housetype()) {
								ImageItem item = new ImageItem();
								item.setImagePath(pic.getType_thumb());
								picList.add(item);
								hxUrls.add(pic.getType_thumb());
							}
							PictureBigViewPagerAdapter adapter = new PictureBigViewPagerAdapter(
									getSupportFragmentManager(), picList, hxUrls);
							huxing.setAdapter(adapter);
							huxing.setOffscreenPageLimit(3);
							huxing.setPageMargin(10);
							// The caption starts on the first plan, since the pager listener only
							// fires on later page changes.
							huxing_des.setText(huImage.get(0).getType_name() + " "
									+ huImage.get(0).getType_acreage() + "㎡");
							huxing.setBackgroundResource(0);
						} else {
							// With no floor plans the whole floor-plan section is hidden rather
							// than left empty.
							bg_huxing.setVisibility(View.GONE);
						}

					}
				}
			}, new NewHouseDetailModel());

		}

		@Override
		public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException,
				HttpParseException {
			// Appending an empty string passes house_id to the API as a String.
			return MLSApplication.getInstance().getApi().getNewHouseDetail(house_id + "");
		}

		@Override
		public void onAfterDoInBackgroup(HasHeadResult res) {
			super.onAfterDoInBackgroup(res);
			if (res != null) {
				System.out.println(res);
			}
		}

	}

	/**
	 * Adds or cancels a collection depending on type; its result listener does nothing, so the
	 * response is handled in onAfterDoInBackgroup.
	 */
	class CollectTask extends HasHeadAsyncTask<HasHeadResult> {
		String	uid, house_id;
		int		type;

		public CollectTask(Context context, String house_id, String uid, int type) {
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
			// Type 0 calls the add-collection endpoint and any other value calls the cancel
			// endpoint.
			if (type == 0)
				return MLSApplication.getInstance().getApi().setNewHouseCollection(house_id, uid);
			else
				return MLSApplication.getInstance().getApi().setNewHouseCollectionCancel(house_id, uid);
		}

		@Override
		public void onAfterDoInBackgroup(HasHeadResult result) {
			super.onAfterDoInBackgroup(result);
			// The server message is shown as a toast whether or not the call succeeded.
			if (result != null) {
				ActivityUtil.showToast(context, result.getMsg());
				// Only a result of 1 reloads the detail, which refreshes collection_type and the
				// button icon for the next click.
				if (result.getResult() == 1) {
					new GetNewHouseInfo().execute();
				}
			}
		}

	}

	@Override
	protected void preparedCreate(Bundle savedInstanceState) {
		setContentView(R.layout.new_house_detail);
	}

	@Override
	protected void initView() {
		findViewById(R.id.calculator).setOnClickListener(this);
		findViewById(R.id.kanfang).setOnClickListener(this);
		findViewById(R.id.call).setOnClickListener(this);
		block_name = (TextView) findViewById(R.id.block_name);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		collection = (ImageView) findViewById(R.id.collection);
		collection.setOnClickListener(this);
		share = (ImageView) findViewById(R.id.share);
		share.setOnClickListener(this);
		gomap = (LinearLayout) findViewById(R.id.gomap);
		pics = (ViewPager) findViewById(R.id.pics);
		bg_huxing = (LinearLayout) findViewById(R.id.bg_huxing);
		huxing = (ViewPager) findViewById(R.id.huxing);
		// Updates the floor-plan caption to the selected plan's name and area.
		huxing.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// The size check stops an index error when a page is selected before any plans
				// have loaded; huxing_des is assigned below, but it is only used once a page
				// changes.
				if (huImage.size() > 0)
					huxing_des.setText(huImage.get(position).getType_name() + " "
							+ huImage.get(position).getType_acreage() + "㎡");
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		huxing_des = (TextView) findViewById(R.id.huxing_des);
		page_info = (TextView) findViewById(R.id.page_info);
		title = (TextView) findViewById(R.id.title);
		mark1 = (TextView) findViewById(R.id.mark1);
		mark2 = (TextView) findViewById(R.id.mark2);
		mark3 = (TextView) findViewById(R.id.mark3);
		price = (TextView) findViewById(R.id.price);
		lp_loc = (TextView) findViewById(R.id.lp_loc);
		lp_kfs = (TextView) findViewById(R.id.lp_kfs);
		lp_wygs = (TextView) findViewById(R.id.lp_wygs);
		lp_around = (TextView) findViewById(R.id.lp_around);
		lp_traffic = (TextView) findViewById(R.id.lp_traffic);
		lp_sale = (TextView) findViewById(R.id.lp_sale);
		lp_kptime = (TextView) findViewById(R.id.lp_kptime);
		lp_jftime = (TextView) findViewById(R.id.lp_jftime);
		lp_property = (TextView) findViewById(R.id.lp_property);
		lp_yznums = (TextView) findViewById(R.id.lp_yznums);
		lp_chwinfo = (TextView) findViewById(R.id.lp_chwinfo);
		lp_viresrate = (TextView) findViewById(R.id.lp_viresrate);
		lp_cubagerate = (TextView) findViewById(R.id.lp_cubagerate);
		lp_dist_name = (TextView) findViewById(R.id.lp_dist_name);
		map = (ImageView) findViewById(R.id.map);
		parent_view = findViewById(R.id.parent_view);
		gomap.setOnClickListener(this);
		map.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		// Sharing stays disabled until the detail loads and share_url is set.
		share.setEnabled(false);
		house_id = getIntent().getStringExtra("id");
		// ShowNewHouseActivity puts the id as a String, ShowHouseListActivity as an int.
		if (house_id == null && getIntent().hasExtra("id"))
			house_id = String.valueOf(getIntent().getIntExtra("id", 0));
		// The detail request depends on house_id, so it starts only after the id has been read
		// from the intent.
		new GetNewHouseInfo().execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.gomap:
			case R.id.map:
				// The map screen opens only after both coordinates are non-zero and gets the
				// values as stored, after the swap, along with the displayed name.
				if (a_ratio != 0 && b_ratio != 0) {
					Intent goMap = new Intent(this, MapHouseActivity.class);
					goMap.putExtra("lati", a_ratio);
					goMap.putExtra("longti", b_ratio);
					goMap.putExtra("block_name", title.getText().toString());
					startActivity(goMap);
				}
				break;
			case R.id.share:
				String content = "";
				String image = "";
				// Before the detail loads, the share popup is shown with empty content and image;
				// once loaded, it uses the name, address and first album photo.
				if (newHouseDetail != null) {
					content = newHouseDetail.getLp_name() + "\t" + newHouseDetail.getLp_loc();
					if (newHouseDetail.getLoupan_album() != null && newHouseDetail.getLoupan_album().size() > 0) {
						image = newHouseDetail.getLoupan_album().get(0).getImg_src();
					}
				}
				showSharePoupWindow(this, parent_view, getResources().getString(R.string.share_house_title), content,
						share_url, image);
				break;
			// Users who are not logged in are sent to the login screen instead of toggling.
			case R.id.collection:
				if (!MLSApplication.getInstance().isLogin) {
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
				} else {
					// Sends the current collection_type so the task picks add or cancel to match
					// the icon being shown.
					new CollectTask(thisInstance, house_id + "", MLSApplication.getInstance().getUser_2().getUid(),
							collection_type).execute();
				}
				break;
			case R.id.calculator:
				Intent calculator = new Intent(this, LoanCalActivity.class);
				startActivity(calculator);
				break;
			case R.id.call:
				// The dial screen opens only when the detail supplied a contact number; nothing
				// happens before the detail loads.
				if (!TextUtils.isEmpty(phoneNum)) {
					Intent phone = new Intent();
					phone.setAction("android.intent.action.DIAL");
					phone.setData(Uri.parse("tel:" + phoneNum));
					startActivity(phone);
				}
				break;
			case R.id.kanfang:
				Intent intent = new Intent(this, NewHouseAppointActivity.class);
				// Passes on the id string read in initData, which may have come from either kind
				// of extra.
				intent.putExtra("id", house_id);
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
		// Converts the zero-based page to one-based; with 5 photos, selecting index 2 shows "3/5".
		page_info.setText((arg0 + 1) + "/" + pic_size);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A showing share popup takes the first back press and is dismissed; otherwise back is
		// passed on as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			PopupWindow share_popup = getShare_popup();
			if (share_popup != null) {
				if (share_popup.isShowing()) {
					share_popup.dismiss();
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
