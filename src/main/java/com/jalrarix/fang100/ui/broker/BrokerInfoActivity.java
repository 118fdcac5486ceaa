/*
 * Shows a broker's profile together with that broker's for-sale and rental houses, with two tabs
 * that switch between the lists. initData reads the broker id from the Intent and starts a single
 * BrokerInfoAsyncTask only when that id is positive. The task's listener stores the profile and
 * both lists in fields and calls updateViews, which fills in the profile views and shows the
 * for-sale list first. Tab clicks in onClick then swap the adapter's rows between the two stored
 * lists without making another request. The isRentList flag set by the tabs tells the item click
 * handler which detail screen to open.
 */
package com.jalrarix.fang100.ui.broker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.interfaces.DealResultListener;
import com.jalrarix.fang100.ui.dialog.CustomProgressDialog;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTask;
import com.jalrarix.fang100.ui.activity.BaseActivity;
import com.jalrarix.fang100.ui.activity.BuyHouseDetailActivity;
import com.jalrarix.fang100.ui.activity.RentHouseDetailActivity;
import com.jalrarix.fang100.ui.broker.adapter.HouseAdapter;
import com.jalrarix.fang100.ui.model.BrokerInfo;
import com.jalrarix.fang100.ui.model.BrokerInfoData;
import com.jalrarix.fang100.ui.model.HouseModel;
import com.jalrarix.fang100.ui.model.RentHouseItemModel;
import com.jalrarix.fang100.ui.model.TrustLevel;
import com.jalrarix.fang100.ui.util.ImageLoaderUtil;
import com.jalrarix.fang100.ui.view.Topbar;

import java.util.ArrayList;
import java.util.List;

public class BrokerInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Intent key for an int broker id; a missing extra reads as 0, and no load is started.
	 */
	public static String BROKER_ID = "broker_id";
	private int broker_id;
	private BrokerInfo broker_details;
	/**
	 * Both lists are replaced as a whole by the task's listener and can become null if the
	 * response omits them, so every reader checks them for null first.
	 */
	private List<HouseModel> second_house_info = new ArrayList<HouseModel>();
	private List<HouseModel> rent_house_info = new ArrayList<HouseModel>();

	private String city = "nj";

	private Topbar topbar;
	private ImageView broker_photo_imageview;
	private ImageView call_imageview;
	private TextView broker_name_textview;
	private RatingBar heart_rating, diamond_rating;
	private TextView broker_service_area_textview;
	private TextView broker_company_textview;
	private TextView broker_store_textview;
	private TextView broker_telphone_textview;
	private TextView sellhouse_textview;
	private TextView renthouse_textview;

	private View empty_view;
	private ListView house_listview;
	private HouseAdapter houseAdapter;
	/**
	 * Tracks which tab is showing; the item click handler reads it to choose between the rental
	 * and for-sale detail screens.
	 */
	private boolean isRentList;
	/**
	 * A new dialog is created for each task in onPreExecute and cleared once the background work
	 * is done.
	 */
	private CustomProgressDialog mLoadingDialog;

	@Override
	protected void preparedCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_brokerinfo);
	}

	@Override
	protected void initView() {
		topbar = (Topbar) findViewById(R.id.topbar);
		broker_photo_imageview = (ImageView) findViewById(R.id.broker_photo_imageview);
		call_imageview = (ImageView) findViewById(R.id.call_imageview);
		broker_name_textview = (TextView) findViewById(R.id.broker_name_textview);
		broker_service_area_textview = (TextView) findViewById(R.id.broker_service_area_textview);
		broker_company_textview = (TextView) findViewById(R.id.broker_company_textview);
		broker_store_textview = (TextView) findViewById(R.id.broker_store_textview);
		broker_telphone_textview = (TextView) findViewById(R.id.broker_telphone_textview);

		sellhouse_textview = (TextView) findViewById(R.id.sellhouse_textview);
		renthouse_textview = (TextView) findViewById(R.id.renthouse_textview);
		house_listview = (ListView) findViewById(R.id.house_listview);

		sellhouse_textview = (TextView) findViewById(R.id.sellhouse_textview);
		renthouse_textview = (TextView) findViewById(R.id.renthouse_textview);

		empty_view = findViewById(R.id.empty_view);

		diamond_rating = (RatingBar) findViewById(R.id.diamond_rating);
		heart_rating = (RatingBar) findViewById(R.id.heart_rating);
		setListener();
		initAdapter();
	}

	private void setListener() {
		call_imageview.setOnClickListener(this);
		sellhouse_textview.setOnClickListener(this);
		renthouse_textview.setOnClickListener(this);
		house_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Follows the same rule as BrokerHouseListActivity: is_show equal to 1 opens the
				// detail screen, and any other value shows a "listing removed" toast. The rental
				// detail screen also receives a RentHouseItemModel that carries only the rent tag.
				if (isRentList) {
					if (((HouseModel) houseAdapter.getItem(position)).getIs_show() == 1) {
						Intent intent = new Intent(BrokerInfoActivity.this, RentHouseDetailActivity.class);
						intent.putExtra("id", ((HouseModel) houseAdapter.getItem(position)).getId());
						RentHouseItemModel model = new RentHouseItemModel();
						model.setRent_tag(((HouseModel) houseAdapter.getItem(position)).getRent_tag());
						intent.putExtra("rentHouseModel", model);
						startActivity(intent);
					} else {
						Toast.makeText(BrokerInfoActivity.this, "该房源已下架", Toast.LENGTH_SHORT).show();
					}
				} else {
					if (((HouseModel) houseAdapter.getItem(position)).getIs_show() == 1) {
						Intent intent = new Intent(BrokerInfoActivity.this, BuyHouseDetailActivity.class);
						intent.putExtra("id", ((HouseModel) houseAdapter.getItem(position)).getId());
						startActivity(intent);
					} else {
						Toast.makeText(BrokerInfoActivity.this, "该房源已下架", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}

	private void initAdapter() {
		houseAdapter = new HouseAdapter(BrokerInfoActivity.this, false);
		house_listview.setAdapter(houseAdapter);
	}

	@Override
	protected void initData() {
		topbar.setTitle(getString(R.string.broker));
		isRentList = false;
		// With no extra the id is 0, so nothing loads and the profile views keep their layout
		// defaults.
		broker_id = getIntent().getIntExtra(BROKER_ID, 0);
		if (broker_id > 0) {
			new BrokerInfoAsyncTask().execute();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The order matters. The adapter's rows are cleared first so that no rows from the
			// other tab remain, and rent mode is set before the new rows are added. A null or
			// empty rental list hides the ListView and shows empty_view instead.
			case R.id.renthouse_textview:
				isRentList = true;
				renthouse_textview.setBackgroundResource(R.drawable.tab_switch_bg_press);
				renthouse_textview.setTextColor(getResources().getColor(R.color.text_orange));
				sellhouse_textview.setBackgroundResource(R.drawable.tab_switch_bg_normal);
				sellhouse_textview.setTextColor(getResources().getColor(R.color.gray_999999));
				houseAdapter.getList().clear();
				houseAdapter.setRent(isRentList);
				if (rent_house_info != null && rent_house_info.size() > 0) {
					houseAdapter.addAll(rent_house_info);
					house_listview.setVisibility(View.VISIBLE);
					empty_view.setVisibility(View.GONE);
					houseAdapter.notifyDataSetChanged();
				} else {
					house_listview.setVisibility(View.GONE);
					empty_view.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.call_imageview:
				// Dialing is offered only after a profile has loaded and it has a non-empty phone
				// number. ACTION_DIAL opens the dialer with the number filled in and does not
				// place the call.
				if (broker_details != null && !TextUtils.isEmpty(broker_details.getPhone())) {
					Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:"
							+ broker_details.getPhone()));
					startActivity(intent);
				}
				break;
			// Mirrors the rental tab. It swaps the highlight styling, clears the rows, switches
			// the adapter to for-sale mode, then either refills the list or shows empty_view.
			case R.id.sellhouse_textview:
				isRentList = false;
				sellhouse_textview.setBackgroundResource(R.drawable.tab_switch_bg_press);
				sellhouse_textview.setTextColor(getResources().getColor(R.color.text_orange));
				renthouse_textview.setBackgroundResource(R.drawable.tab_switch_bg_normal);
				renthouse_textview.setTextColor(getResources().getColor(R.color.gray_999999));
				houseAdapter.getList().clear();
				houseAdapter.setRent(isRentList);
				if (second_house_info != null && second_house_info.size() > 0) {
					houseAdapter.addAll(second_house_info);
					houseAdapter.notifyDataSetChanged();
					house_listview.setVisibility(View.VISIBLE);
					empty_view.setVisibility(View.GONE);
				} else {
					house_listview.setVisibility(View.GONE);
					empty_view.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
		}

	}

	private void updateViews() {
		if (broker_details != null) {
			// The adapter receives the broker so that each house row can use the broker's details.
			houseAdapter.setBrokerInfo(broker_details);
			String photo = broker_details.getPhoto();
			// A photo value that is empty or the literal text "null" is replaced by an empty URL,
			// with pic_people given as the default image.
			if (!TextUtils.isEmpty(photo) && !photo.equals("null")) {
				ImageLoaderUtil.getInstance().displayImage(photo, broker_photo_imageview, R.drawable.pic_people);
			} else {
				ImageLoaderUtil.getInstance().displayImage("", broker_photo_imageview, R.drawable.pic_people);
			}
			String brokerName = broker_details.getTruename();
			// When the name is missing, the name view is left unchanged rather than set to a
			// placeholder.
			if (!TextUtils.isEmpty(brokerName) && !brokerName.equals("null")) {
				broker_name_textview.setText(brokerName);
			}
			String service_area;
			String districtName = broker_details.getDistrict_name();
			String streetName = broker_details.getStreet_name();
			// For example, district "A" with street "B" gives "A-B". A missing street gives "A-"
			// followed by the nolimted string, and a missing district gives the nolimted string
			// alone, even when a street is present. The result is then inserted into the
			// broker_service_area template.
			if (!TextUtils.isEmpty(districtName) && !districtName.equals("null")) {
				if (!TextUtils.isEmpty(streetName) && !streetName.equals("null")) {
					service_area = districtName + "-" + streetName;
				} else {
					service_area = districtName + "-" + thisInstance.getString(R.string.nolimted);
				}
			} else {
				service_area = thisInstance.getString(R.string.nolimted);
			}
			broker_service_area_textview.setText(String.format(thisInstance.getString(R.string.broker_service_area),
					service_area));

			// A company name that is present is shown as it is, while a missing one is shown
			// through the broker_company template filled with "无". The store name below follows
			// the same pattern.
			String companyName = broker_details.getCompany_name();
			if (!TextUtils.isEmpty(companyName) && !companyName.equals("null")) {
				broker_company_textview.setText(companyName);
			} else {
				broker_company_textview.setText(String.format(thisInstance.getString(R.string.broker_company), "无"));
			}
			String storeName = broker_details.getAgency_name();
			if (!TextUtils.isEmpty(storeName) && !storeName.equals("null")) {
				broker_store_textview.setText(storeName);
			} else {
				broker_store_textview.setText(String.format(thisInstance.getString(R.string.broker_store), "无"));
			}
			// Unlike company and store, the phone always goes through the broker_telphone
			// template, with either the number or "无".
			String telphone = broker_details.getPhone();
			if (!TextUtils.isEmpty(telphone) && !telphone.equals("null")) {
				broker_telphone_textview.setText(String.format(thisInstance.getString(R.string.broker_telphone),
						telphone));
			} else {
				broker_telphone_textview
						.setText(String.format(thisInstance.getString(R.string.broker_telphone), "无"));
			}

			// levels 1-5 are shown as hearts, levels 6-10 as diamonds
			TrustLevel trustLevel = broker_details.getTrust_level();
			// For example, level 3 shows 3 hearts, and level 8 becomes 8 - 5 = 3 diamonds. A null
			// trust level, level 0, or a level above 10 leaves both rating bars as they were.
			if (trustLevel != null && trustLevel.getLevel_id() > 0) {
				int level = trustLevel.getLevel_id();
				if (level >= 1 && level <= 5) {
					heart_rating.setVisibility(View.VISIBLE);
					diamond_rating.setVisibility(View.GONE);
					heart_rating.setNumStars(level);
				} else if (level >= 6 && level <= 10) {
					level = level - 5;
					heart_rating.setVisibility(View.GONE);
					diamond_rating.setVisibility(View.VISIBLE);
					diamond_rating.setNumStars(level);
				}
			}

		}
		// This runs even when broker_details is null. It always shows the for-sale list, which
		// matches the isRentList value of false set in initData, but it does not restyle the tabs.
		if (second_house_info != null && second_house_info.size() > 0) {
			houseAdapter.getList().clear();
			houseAdapter.addAll(second_house_info);
			houseAdapter.notifyDataSetChanged();
			house_listview.setVisibility(View.VISIBLE);
			empty_view.setVisibility(View.GONE);
		} else {
			house_listview.setVisibility(View.GONE);
			empty_view.setVisibility(View.VISIBLE);
		}

	}

	class BrokerInfoAsyncTask extends HasHeadAsyncTask<BrokerInfoData> {
		public BrokerInfoAsyncTask() {
			// A null result is ignored. Otherwise all three fields are replaced before updateViews
			// reads them, so the views never mix old and new data.
			super(BrokerInfoActivity.this, new DealResultListener<BrokerInfoData>() {
				@Override
				public void dealResult(BrokerInfoData result) {
					if (result != null) {
						broker_details = result.getBroker_details();
						second_house_info = result.getSecond_house_info();
						rent_house_info = result.getRent_house_info();
						updateViews();
					}
				}
			}, new BrokerInfoData());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// A new dialog is shown for each task execution.
			mLoadingDialog = new CustomProgressDialog(BrokerInfoActivity.this, R.style.dialog, R.string.loading);
			mLoadingDialog.show();
		}

		@Override
		public void onAfterDoInBackgroup(HasHeadResult result) {
			super.onAfterDoInBackgroup(result);
			// The null check and reset mean each dialog is dismissed only once, even if this hook
			// runs again.
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
				mLoadingDialog = null;
			}
		}

		@Override
		public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException {
			// Reads the broker_id field that initData set before executing the task.
			return MLSApplication.getInstance().getApi().getBrokerInfo(broker_id);
		}
	}

}
