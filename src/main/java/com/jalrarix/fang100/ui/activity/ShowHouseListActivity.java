/*
 * Shows a pull-to-refresh, paged list of houses for one map block, switching between second-hand,
 * new and rental listings by the "type" extra. initView fills the header from the "block" extra
 * and installs the second-hand adapter and refresh listener as defaults. initData then rebuilds
 * the shared filter list, swaps in the adapter and listener for the chosen type, and starts the
 * first load, so it relies on mb, price and mListView set in initView. Each inner task loads a
 * page with the shared filter and mRefeshInfo and hands the rows to setList. An item click opens
 * that type's detail screen with the tapped id and every loaded id.
 */
package com.jalrarix.fang100.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrarix.core.anim.AnimBean;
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
import com.jalrarix.fang100.ui.adapter.BuyHouseAdapter;
import com.jalrarix.fang100.ui.adapter.NewHouseAdapter;
import com.jalrarix.fang100.ui.adapter.RentHouseAdapter;
import com.jalrarix.fang100.ui.model.BuyHouseInfo;
import com.jalrarix.fang100.ui.model.FilterBean;
import com.jalrarix.fang100.ui.model.FiltersModel;
import com.jalrarix.fang100.ui.model.MapBlock;
import com.jalrarix.fang100.ui.model.Metro;
import com.jalrarix.fang100.ui.model.NewHouseInfo;
import com.jalrarix.fang100.ui.model.NewHouseModel;
import com.jalrarix.fang100.ui.model.RentHouseInfo;
import com.jalrarix.fang100.ui.model.RentHouseItemModel;
import com.jalrarix.fang100.ui.model.SellHouseModel;
import com.jalrarix.fang100.ui.view.EmptyViewMulti;

import java.util.ArrayList;
import java.util.List;

public class ShowHouseListActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Type codes, compared against the "type" extra in initData and in the item click handler.
	 */
	public static final int TYPE_SECOND_HOUSE = 1;
	private View emptyView;
	private PullToRefreshListView mListView;
	/**
	 * Shared by every load task: set to true before the first load and header refreshes, and to
	 * false before footer loads.
	 */
	private RefreshInfo mRefeshInfo;
	private BuyHouseAdapter buyAdapter;
	private NewHouseAdapter newAdapter;
	private RentHouseAdapter rentAdapter;
	public static final int TYPE_NEW_HOUSE = 2;
	public static final int TYPE_RENT_HOUSE = 3;
	/**
	 * Rebuilt in initData and read by each task's onDoInBackgroup when it runs, so it must be
	 * filled before any load starts.
	 */
	private List<FilterBean> filter = new ArrayList<FilterBean>();
	private String block_id;
	/**
	 * Read from the "block" extra in initView; it supplies the header name, the count and the
	 * average price.
	 */
	MapBlock mb ;
	/**
	 * Defaults to the second-hand list; initData overwrites it from the "type" extra, which also
	 * defaults to TYPE_SECOND_HOUSE.
	 */
	int type = TYPE_SECOND_HOUSE;
	TextView price;
	 /**
	  * Shown or hidden by the second-hand and rental tasks, based on the metro info of the first
	  * row in a page.
	  */
	 private LinearLayout traffic_bg;
	    private TextView subway;
	@Override
	public AnimBean getStartAnim() {
		return new AnimBean(R.anim.slide_in_bottom,R.anim.slide_fix);
	}

	@Override
	public AnimBean getFinishAnim() {
		return new AnimBean(R.anim.slide_fix,R.anim.slide_out_bottom);
	}

	@Override
	protected void preparedCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_show_house_list);
	}

	@Override
	protected void initView() {


		   findViewById(R.id.back).setOnClickListener(this);
		   traffic_bg = (LinearLayout) findViewById(R.id.traffic_bg);
	       subway = (TextView) findViewById(R.id.subway);
		mListView = (PullToRefreshListView) findViewById(R.id.manage_house_list);
		
		// The second-hand adapter is created up front so the default listener and list have one;
		// the new-house and rental adapters are created later, in initData.
		buyAdapter=new BuyHouseAdapter(ShowHouseListActivity.this, true);	
		
				
		
		
		mRefeshInfo = new RefreshInfo();
		mRefeshInfo.setHasFooter(true);

		
		// Passed to setList in every task's onResult.
		emptyView = new EmptyViewMulti(ShowHouseListActivity.this, "很遗憾，还没有相关的房源哦！", R.drawable.icon_nohouse);
		mListView.setAdapter(buyAdapter);
		
	

		// Default listener that loads second-hand pages; initData replaces it when the type is new
		// or rental.
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onHeaderRefresh() {
				mRefeshInfo.refresh = true;
				new GetBuyHouseList(mRefeshInfo).execute();
				
			}

			@Override
			public void onFooterRefresh() {
				mRefeshInfo.refresh = false;
				new GetBuyHouseList(mRefeshInfo).execute();
				
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// Gathers the ids of all loaded items in adapter order and sends them as the
				// "list" extra next to the tapped id.
				ArrayList<Integer> pos = new ArrayList<Integer>();
				
				switch (type) {
				case TYPE_SECOND_HOUSE:
					
					SellHouseModel model = (SellHouseModel)buyAdapter.getItem(position);
					
					Intent intent = new Intent(ShowHouseListActivity.this, BuyHouseDetailActivity.class);
					intent.putExtra("id", model.getId());
					// Every branch sets "open_type" to 1.
					intent.putExtra("open_type", 1);
					for(SellHouseModel s:buyAdapter.getList()){
						pos.add(Integer.valueOf(s.getId()));
					}
					intent.putIntegerArrayListExtra("list", pos);
					// The whole model goes under "BuyHouseDetailActivity.appointment"; the rental
					// branch converts its row with initFrom so the same key carries a
					// SellHouseModel.
					intent.putExtra("BuyHouseDetailActivity.appointment", model);
					startActivity(intent);
					break;
				case TYPE_NEW_HOUSE:
					// New-house rows are keyed by getLp_id and are sent without an appointment
					// extra.
					NewHouseModel model1 = (NewHouseModel)newAdapter.getItem(position);
					
					Intent intent1 = new Intent(ShowHouseListActivity.this, NewHouseDetailActivity.class);
					intent1.putExtra("id", model1.getLp_id());
					intent1.putExtra("open_type", 1);
					for(NewHouseModel s:newAdapter.getList()){
						pos.add(Integer.valueOf(s.getLp_id()));
					}
					intent1.putIntegerArrayListExtra("list", pos);
					startActivity(intent1);
					break;
					
				case TYPE_RENT_HOUSE:
					RentHouseItemModel rent = (RentHouseItemModel)rentAdapter.getItem(position);								
					Intent i = new Intent(ShowHouseListActivity.this, RentHouseDetailActivity.class);
					i.putExtra("id", rent.getId());
					SellHouseModel m = new SellHouseModel();
					m.initFrom(rent);
					i.putExtra("BuyHouseDetailActivity.appointment", m);
					i.putExtra("open_type", 1);
					for(RentHouseItemModel s:rentAdapter.getList()){
						pos.add(Integer.valueOf(s.getId()));
					}
					i.putIntegerArrayListExtra("list", pos);
					startActivity(i);
					
					break;

				default:
					break;
				}
			
								}});
		// The "block" extra is read here: its name and count fill the header, and initData later
		// reads its average price.
		mb=(MapBlock)getIntent().getSerializableExtra("block");	
	    TextView name = (TextView) findViewById(R.id.name);
	    name.setText(mb.getBlock_name());
        TextView number = (TextView) findViewById(R.id.number);
        // Concatenating with "" passes a CharSequence, so a numeric count is not taken as a
        // resource id by setText(int).
        number.setText(mb.getCount()+"");
         price = (TextView) findViewById(R.id.price);
				
	}

	@Override
	protected void initData() {
		// Clearing first keeps repeated calls from piling up duplicate filters.
		filter.clear();		
		block_id = getIntent().getStringExtra("block_id");
		type = getIntent().getIntExtra("type", TYPE_SECOND_HOUSE);
	   
		FiltersModel fsm =(FiltersModel)getIntent().getSerializableExtra("filters");
		
		filter.addAll(fsm.getFilters());
		// A filter built from block_id is appended after the filters passed in "filters".
		FilterBean fb = new FilterBean(block_id, "block_id", "");
		filter.add(fb);
		switch (type) {
		case TYPE_SECOND_HOUSE:
			
			// An empty average price or "0" shows the "暂无均价" (no average price) text; for example
			// "12000" becomes "12000元/㎡".
			if (TextUtils.isEmpty(mb.getAverage_price())||mb.getAverage_price().equals("0")) {
				price.setText("暂无均价");
			}else {
				price.setText(mb.getAverage_price()+"元/㎡");
			}
			mRefeshInfo.refresh = true;
			
			// Re-attaches the same adapter and listener that initView installed.
			if(buyAdapter!=null){
				mListView.setAdapter(buyAdapter);
				mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onHeaderRefresh() {
						mRefeshInfo.refresh = true;
						new GetBuyHouseList(mRefeshInfo).execute();
						
					}

					@Override
					public void onFooterRefresh() {
						mRefeshInfo.refresh = false;
						new GetBuyHouseList(mRefeshInfo).execute();
						
					}
				});
			}
			
			new GetBuyHouseList(mRefeshInfo).execute();
			break;
		case TYPE_NEW_HOUSE:
			if (TextUtils.isEmpty(mb.getAverage_price())||mb.getAverage_price().equals("0")) {
				price.setText("暂无均价");
			}else {
				price.setText(mb.getAverage_price()+"元/㎡");
			}
			// The adapter is created only once and is reused if initData runs again; it must exist
			// before GetNewHouseList is constructed.
			if(newAdapter==null){
			newAdapter = new NewHouseAdapter(ShowHouseListActivity.this);
			}
										
			mRefeshInfo.refresh = true;
			mListView.setAdapter(newAdapter);
			mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

				@Override
				public void onHeaderRefresh() {
					mRefeshInfo.refresh = true;
					new GetNewHouseList(mRefeshInfo).execute();
					
				}

				@Override
				public void onFooterRefresh() {
					mRefeshInfo.refresh = false;
					new GetNewHouseList(mRefeshInfo).execute();
					
				}
			});
			new GetNewHouseList(mRefeshInfo).execute();
			break;
			
		case TYPE_RENT_HOUSE:
			// Sets a per-month price text and then hides the view, so rental lists show no price.
			price.setText(mb.getAverage_price()+"元/月");
			price.setVisibility(View.GONE);
			mRefeshInfo.refresh = true;
			if(rentAdapter==null){
			   rentAdapter = new RentHouseAdapter(ShowHouseListActivity.this,true);
			}
			mListView.setAdapter(rentAdapter);
			mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
				
				@Override
				public void onHeaderRefresh() {
					mRefeshInfo.refresh = true;
					new GetRentHouseList(mRefeshInfo).execute();
					
				}
				
				@Override
				public void onFooterRefresh() {
					mRefeshInfo.refresh = false;
					new GetRentHouseList(mRefeshInfo).execute();
					
				}
			});
			new GetRentHouseList(mRefeshInfo).execute();
			break;
		}
		

	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Bound to buyAdapter when constructed; fetches second-hand pages with the current filter.
	 */
	class GetBuyHouseList extends HasHeadAsyncTaskMulit<BuyHouseInfo, SellHouseModel> {

		public GetBuyHouseList(RefreshInfo listRefresh) {
			super(ShowHouseListActivity.this, mListView, listRefresh, buyAdapter, new BuyHouseInfo());
		}

		@Override
		public void onResult(BuyHouseInfo t, HasHeadResult result) {
			// setList runs first. The metro bar is then updated only when the page has rows, so an
			// empty page leaves the bar as it was. A line "2号线", a site "A" and a distance of 500
			// read "2号线A(距离500米)".
			setList(t.getSecond_hand_house_list(), result, emptyView);
			 if(t.getSecond_hand_house_list().size()>0){
		         SellHouseModel model = t.getSecond_hand_house_list().get(0);
		         if(model.getMetro_info()!=null&&model.getMetro_info().size()>0){
		        	 Metro metro =model.getMetro_info().get(0);
		        	   traffic_bg.setVisibility(View.VISIBLE);
		               subway.setText(metro.getMetro_line()+metro.getMetro_site()+"(距离"+metro.getDistance()+"米)");  
		           
		         }else {
					 traffic_bg.setVisibility(View.GONE);
				 }
		       
		         
	             }
		}

		@Override
		public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException {
			// Reads filter when the task runs, not when it is constructed.
			return MLSApplication.getInstance().getApi().getSellHouse(listRefresh, filter);
		}

	}
	
	class GetNewHouseList extends HasHeadAsyncTaskMulit<NewHouseInfo, NewHouseModel> {

		public GetNewHouseList(RefreshInfo listRefresh) {
			// Captures newAdapter at construction, so initData creates the adapter before the
			// first task.
			super(ShowHouseListActivity.this, mListView, listRefresh, newAdapter, new NewHouseInfo());
		}

		@Override
		public void onResult(NewHouseInfo t, HasHeadResult result) {
			// New-house results do not touch the metro bar.
			setList(t.getNew_house_list(), result, emptyView);
		}

		@Override
		public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException {
			return MLSApplication.getInstance().getApi().getNewHouse(listRefresh, filter);
		}

	}
	
	class GetRentHouseList extends HasHeadAsyncTaskMulit<RentHouseInfo, RentHouseItemModel> {

		public GetRentHouseList(RefreshInfo listRefresh) {
			// Captures rentAdapter at construction; initData creates it before the first rental
			// load.
			super(ShowHouseListActivity.this, mListView, listRefresh, rentAdapter, new RentHouseInfo());
		}

		@Override
		public void onResult(RentHouseInfo t, HasHeadResult result) {
			setList(t.getRent_house_list(), result, emptyView);
			 // Same metro-bar logic as the second-hand task, using the first rental row.
			 if(t.getRent_house_list().size()>0){
		         RentHouseItemModel model = t.getRent_house_list().get(0);
		         if(model.getMetro_info()!=null&&model.getMetro_info().size()>0){
		        	 Metro metro =model.getMetro_info().get(0);
		        	   traffic_bg.setVisibility(View.VISIBLE);
		               subway.setText(metro.getMetro_line()+metro.getMetro_site()+"(距离"+metro.getDistance()+"米)");  
		           
		         }else {
					 traffic_bg.setVisibility(View.GONE);
				 }
		       
		         
	             }
		}

		@Override
		public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException {
			return MLSApplication.getInstance().getApi().getRentHouse(listRefresh, filter);
		}

	}
	
}
