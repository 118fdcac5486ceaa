/*
 * Shows one broker's houses in a pull-to-refresh list, either the rental list or the for-sale
 * list, with the broker and the list kind taken from the launching Intent. initView reads both
 * extras and attaches the listeners and adapter, and initData then sets the title and starts the
 * first load, so initData depends on initView having stored brokerInfo. The first load, a header
 * pull and a footer pull each create a new BrokerHouseListAsyncTask that shares the single
 * mRefreshInfo and houseAdapter. Its result handler takes the one list that matches isRent out of
 * a response carrying both.
 */
package com.jalrarix.fang100.ui.broker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.core.util.RefreshInfo;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshBase;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTaskMulit;
import com.jalrarix.fang100.ui.activity.BaseActivity;
import com.jalrarix.fang100.ui.activity.BuyHouseDetailActivity;
import com.jalrarix.fang100.ui.activity.RentHouseDetailActivity;
import com.jalrarix.fang100.ui.broker.adapter.HouseAdapter;
import com.jalrarix.fang100.ui.model.BrokerInfo;
import com.jalrarix.fang100.ui.model.BrokerInfoData;
import com.jalrarix.fang100.ui.model.HouseModel;
import com.jalrarix.fang100.ui.model.RentHouseItemModel;
import com.jalrarix.fang100.ui.view.Topbar;

import java.util.ArrayList;
import java.util.List;

public class BrokerHouseListActivity extends BaseActivity {

	/**
	 * Intent key for the Serializable BrokerInfo; callers must supply it, because initData and
	 * every background request read brokerInfo without a null check.
	 */
	public static final String BROKER = "broker";
	/**
	 * Intent key for a boolean; when absent, getBooleanExtra falls back to false, so the for-sale
	 * list is shown.
	 */
	public static final String IS_RENT = "is_rent";
	private Topbar topbar;
	private PullToRefreshListView houseListView;
	private HouseAdapter houseAdapter;
	private String city = "nj";
	private BrokerInfo brokerInfo;
	private boolean isRent;

	private List<HouseModel> sellHouseList = new ArrayList<HouseModel>();
	private List<HouseModel> rentHouseList = new ArrayList<HouseModel>();
	/**
	 * Created in initData and handed to every task; the listeners set its refresh flag just before
	 * each task is created.
	 */
	private RefreshInfo mRefreshInfo;

	@Override
	protected void preparedCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_brokerhouselist);
	}

	@Override
	protected void initView() {
		topbar = (Topbar) findViewById(R.id.topbar);
		houseListView = (PullToRefreshListView) findViewById(R.id.broker_house_listview);

		brokerInfo = (BrokerInfo) getIntent().getSerializableExtra(BROKER);
		isRent = getIntent().getBooleanExtra(IS_RENT, false);
		setLinstenr();
		initAdapter();
	}

	@Override
	protected void initData() {
		// A name that is empty or the literal text "null" counts as missing, and the generic
		// broker title is used instead.
		if (!TextUtils.isEmpty(brokerInfo.getTruename()) && !brokerInfo.getTruename().equals("null")) {
			topbar.setTitle(brokerInfo.getTruename());
		} else {
			topbar.setTitle(getString(R.string.broker));
		}

		mRefreshInfo = new RefreshInfo();
		mRefreshInfo.setHasFooter(false);
		mRefreshInfo.setAvgpage(20);
		// The first load is flagged as a refresh, the same way a header pull is flagged in
		// onHeaderRefresh.
		mRefreshInfo.refresh = true;
		new BrokerHouseListAsyncTask().execute();
	}

	private void setLinstenr() {
		houseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Both branches open a detail screen only when is_show equals 1; any other value
				// shows a short "listing removed" toast instead.
				if (!isRent) {
					if (((HouseModel) houseAdapter.getItem(position)).getIs_show() == 1) {
						Intent intent = new Intent(BrokerHouseListActivity.this, BuyHouseDetailActivity.class);
						intent.putExtra("id", ((HouseModel) houseAdapter.getItem(position)).getId());
						startActivity(intent);
					} else {
						Toast.makeText(BrokerHouseListActivity.this, "该房源已下架", Toast.LENGTH_SHORT).show();
					}
				} else {
					if (((HouseModel) houseAdapter.getItem(position)).getIs_show() == 1) {
						Intent intent = new Intent(BrokerHouseListActivity.this, RentHouseDetailActivity.class);
						intent.putExtra("id", ((HouseModel) houseAdapter.getItem(position)).getId());
						// The rental detail screen receives a RentHouseItemModel that carries only
						// the rent tag, along with the id extra.
						RentHouseItemModel model = new RentHouseItemModel();
						model.setRent_tag(((HouseModel) houseAdapter.getItem(position)).getRent_tag());
						intent.putExtra("rentHouseModel", model);
						startActivity(intent);
					} else {
						Toast.makeText(BrokerHouseListActivity.this, "该房源已下架", Toast.LENGTH_SHORT).show();
					}
				}

			}
		});
		houseListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onHeaderRefresh() {
				// The flag is set before the task is built, because the constructor and
				// onDoInBackgroup both read this shared mRefreshInfo: true for a header pull,
				// false for a footer pull.
				mRefreshInfo.refresh = true;
				new BrokerHouseListAsyncTask().execute();
			}

			@Override
			public void onFooterRefresh() {
				mRefreshInfo.refresh = false;
				new BrokerHouseListAsyncTask().execute();
			}
		});
	}

	private void initAdapter() {
		houseAdapter = new HouseAdapter(BrokerHouseListActivity.this, true);
		// The adapter is told whether its rows are rentals, since the list kind is fixed for the
		// whole life of this screen.
		houseAdapter.setRent(isRent);
		houseListView.setAdapter(houseAdapter);
	}

	class BrokerHouseListAsyncTask extends HasHeadAsyncTaskMulit<BrokerInfoData, HouseModel> {
		public BrokerHouseListAsyncTask() {
			// A fresh BrokerInfoData is passed to each task as the object the response fills.
			super(BrokerHouseListActivity.this, houseListView, mRefreshInfo, houseAdapter, new BrokerInfoData());
		}

		@Override
		public void onResult(BrokerInfoData t, HasHeadResult result) {
			// The response holds both lists, and only the one matching isRent is displayed; both
			// cases use the same empty-state icon and message.
			List<HouseModel> rentList = t.getRent_house_info();
			List<HouseModel> sellList = t.getSecond_house_info();

			if (isRent) {
				setListWithEmptyView(rentList, result, R.drawable.icon_search2, "未找到匹配房源");
			} else {
				setListWithEmptyView(sellList, result, R.drawable.icon_search2, "未找到匹配房源");
			}

		}

		@Override
		public void onNoData(HasHeadResult result) {
			// An empty list is passed so the same empty-state view appears when the request
			// returns no data.
			setListWithEmptyView(new ArrayList<HouseModel>(), result, R.drawable.icon_search2, "未找到匹配房源");
		}

		@Override
		public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException {
			// The request uses the broker id from the Intent extra together with the shared paging
			// state in mRefreshInfo.
			return MLSApplication.getInstance().getApi()
					.getBrokerHouseList(brokerInfo.getBroker_id(), mRefreshInfo);
		}
	}

}
