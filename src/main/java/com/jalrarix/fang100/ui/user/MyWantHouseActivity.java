/*
 * Shows the signed-in user's want-to-buy or want-to-rent list in a pull-to-refresh list, with two
 * tab text views that switch between the two lists. Every load goes through MyWantListAsyncTask,
 * which reads the shared fields uid, isRentList and mRefreshInfo when its background step runs.
 * Callers set mRefreshInfo.refresh just before starting a task: a header pull and a tab click set
 * true, a footer pull sets false. The task is built from want_listview and wantAdapter, so
 * initView must run before any task is created, and initData must have created mRefreshInfo before
 * any pull or tab click.
 */
package com.jalrarix.fang100.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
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
import com.jalrarix.fang100.ui.model.MyWantData;
import com.jalrarix.fang100.ui.model.MyWantInfo;
import com.jalrarix.fang100.ui.user.adapter.MyWantListAdapter;
import com.jalrarix.fang100.ui.view.Topbar;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 我的求购与求租列表
 *
 */
public class MyWantHouseActivity extends BaseActivity implements View.OnClickListener {
	private Topbar topbar;
	private TextView oldhouse_textview,renthouse_textview;
	private PullToRefreshListView want_listview;
	private MyWantListAdapter wantAdapter;
	/**
	 * Only replaced in onNoData, where a new empty list becomes the data shown under the empty
	 * view.
	 */
	private List<MyWantInfo> wantInfos = new ArrayList<MyWantInfo>();
	/**
	 * False selects the buy list and true the rent list. The same value goes to the adapter and to
	 * the API call, so rows and request agree.
	 */
	private boolean isRentList;
	/**
	 * Paging state shared by every task and the list view. It is created in initData with no
	 * footer and 20 passed to setAvgpage.
	 */
	private RefreshInfo mRefreshInfo;
	/**
	 * Read once in initData. Later tasks keep this uid even if the application's user changes.
	 */
	private String uid;
	@Override
	protected void preparedCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_mywanthouse);
	}

	@Override
	protected void initView() {
		topbar = (Topbar)findViewById(R.id.topbar);
		oldhouse_textview = (TextView)findViewById(R.id.wantbuy_textview);
		renthouse_textview = (TextView)findViewById(R.id.wantrent_textview);
		want_listview = (PullToRefreshListView)findViewById(R.id.mywant_listview);
		setListener();
		initAdapter();
	}

	private void setListener() {
		oldhouse_textview.setOnClickListener(this);
		renthouse_textview.setOnClickListener(this);
		want_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			
			@Override
			public void onHeaderRefresh() {
				// A header pull flags refresh as true and starts a new task object for this load.
				mRefreshInfo.refresh = true;
				new MyWantListAsyncTask().execute();
			}

			@Override
			public void onFooterRefresh() {
				// A footer pull sets refresh to false before starting its task, which tells this
				// request apart from a header pull.
				mRefreshInfo.refresh = false;
				new MyWantListAsyncTask().execute();
			}
		});
	}

	private void initAdapter() {
		wantAdapter = new MyWantListAdapter(this);
		// The buy mode here matches the isRentList = false that initData sets.
		wantAdapter.setRent(false);
		want_listview.setAdapter(wantAdapter);
	}

	@Override
	protected void initData() {
		topbar.setTitle(getString(R.string.my_wanthouse));
		uid = MLSApplication.getInstance().getUser_2().getUid();
		isRentList = false;
		mRefreshInfo = new RefreshInfo();
		mRefreshInfo.setHasFooter(false);
		mRefreshInfo.setAvgpage(20);
		mRefreshInfo.refresh = true;
		// The first load runs with refresh set to true, the same setting a header pull uses.
		new MyWantListAsyncTask().execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wantbuy_textview:
			oldhouse_textview.setBackgroundResource(R.drawable.tab_switch_bg_press);
			oldhouse_textview.setTextColor(getResources().getColor(R.color.text_orange));
			renthouse_textview.setBackgroundResource(R.drawable.tab_switch_bg_normal);
			renthouse_textview.setTextColor(getResources().getColor(R.color.gray_999999));
			// The flag and the adapter mode change before the task starts, so the request asks for
			// the list the tab now shows.
			isRentList = false;
			wantAdapter.setRent(isRentList);
			// Forced to true so a tab switch is requested in the same way as a header pull, even
			// if the last pull was a footer pull.
			mRefreshInfo.refresh = true;
			new MyWantListAsyncTask().execute();
			break;
		case R.id.wantrent_textview:
			renthouse_textview.setBackgroundResource(R.drawable.tab_switch_bg_press);
			renthouse_textview.setTextColor(getResources().getColor(R.color.text_orange));
			oldhouse_textview.setBackgroundResource(R.drawable.tab_switch_bg_normal);
			oldhouse_textview.setTextColor(getResources().getColor(R.color.gray_999999));
			isRentList = true;
			wantAdapter.setRent(isRentList);
			mRefreshInfo.refresh = true;
			new MyWantListAsyncTask().execute();
			break;
		}
	}
	
	class MyWantListAsyncTask extends HasHeadAsyncTaskMulit<MyWantData, MyWantInfo> {

		public MyWantListAsyncTask() {
			// Hands the activity's list view, the shared refresh info, the adapter and a fresh
			// MyWantData to the base task, which captures these fields when the task is built.
			super(MyWantHouseActivity.this, MyWantHouseActivity.this.want_listview, MyWantHouseActivity.this.mRefreshInfo, MyWantHouseActivity.this.wantAdapter, new MyWantData());
		}

		@Override
		public void onResult(MyWantData data, HasHeadResult result) {
			setListWithEmptyView(data.getList(), result, R.drawable.icon_resource, "暂无相关记录");
		}

		@Override
		public void onNoData(HasHeadResult result) {
			// The server message is shown only for result code 0. Other codes go straight to the
			// empty view.
			if (result.getResult() == 0) {
				Toast.makeText(MyWantHouseActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
			}
			wantInfos = new ArrayList<MyWantInfo>();
			// An empty list plus the icon and "暂无相关记录" text makes the list show its empty state.
			setListWithEmptyView(wantInfos, result, R.drawable.icon_resource, "暂无相关记录");
		}

		@Override
		public void onNetworkUnavailable() {
			// The adapter's rows are cleared before the base offline handling runs, so rows from
			// an earlier load or from the other tab do not stay on screen.
			wantAdapter.getList().clear();
			wantAdapter.notifyDataSetChanged();
			super.onNetworkUnavailable();
		}

		@Override
		public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException {
			// Reads uid, mRefreshInfo and isRentList at the moment this step runs, not when the
			// task was built.
			return MLSApplication.getInstance().getApi().getMyWantList(uid, MyWantHouseActivity.this.mRefreshInfo, isRentList);
		}
	}
}
