/*
 * Shows the logged-in user's entrust records in a pull-to-refresh list and lets them add, cancel
 * or reprice one. onResume and both pull directions start a GetEntrustList, which passes the
 * fragment's list view, adapter and single shared RefreshInfo to its base task. Just before each
 * start, the refresh flag is set to true for a header reload and false for a footer load. Row
 * buttons open a dialog whose positive choice runs DelEntrustTask or UpdateEntrustTask; either one
 * restarts the list load when the server answers with result 1. Wherever the bg_ido prompt and the
 * data panel are toggled, they are set as a pair, one visible and the other gone.
 */
package com.jalrarix.fang100.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarix.core.adapter.BaseListAdapter;
import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.core.util.ActivityUtil;
import com.jalrarix.core.util.RefreshInfo;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshBase;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.interfaces.DealResultListener;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTask;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTaskMulit;
import com.jalrarix.fang100.ui.activity.EntrustActivity;
import com.jalrarix.fang100.ui.fragment.base.BaseFragment;
import com.jalrarix.fang100.ui.model.EntrusInfo;
import com.jalrarix.fang100.ui.model.EntrustHouseModel;
import com.jalrarix.fang100.ui.util.CustomDialogUtil;
import com.jalrarix.fang100.ui.util.ImageLoaderUtil;
import com.jalrarix.fang100.ui.view.EmptyViewMulti;

public class SellFragment extends BaseFragment implements View.OnClickListener{
	private ImageView increase;
	/**
	 * Built once per onCreateView and handed to setList with every loaded batch.
	 */
	private View emptyView;
	private PullToRefreshListView mListView;
	private EntrustAdapter mAdapter;
	/**
	 * One RefreshInfo is shared by every list task, including those started after delete and
	 * update, so each start sets its refresh flag right before execute; otherwise the previous
	 * caller's value would carry over.
	 */
	private RefreshInfo mRefeshInfo;
	/**
	 * Shown when logged out or when a load returns a null bean or header; the data panel below
	 * holds the list and is set the opposite way.
	 */
	private RelativeLayout bg_ido;
	private TextView ido;
	private LinearLayout data;
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.sell_house_list, container,
				false);
		increase = (ImageView) rootView.findViewById(R.id.increase);
		increase.setOnClickListener(this);
		emptyView = new EmptyViewMulti(getActivity(),
				"很遗憾，还没有相关委托哦！",
				R.drawable.icon_nohouse);
		mListView = (PullToRefreshListView) rootView
				.findViewById(R.id.manage_house_list);
		mAdapter = new EntrustAdapter(getActivity());
		mRefeshInfo = new RefreshInfo();
		mRefeshInfo.setHasFooter(true);
		mListView.setAdapter(mAdapter);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onHeaderRefresh() {
				// A header pull reloads with refresh true and the footer pull uses false; the uid
				// is read from the app user again on each pull.
				mRefeshInfo.refresh = true;
				new GetEntrustList(MLSApplication.getInstance().getUser_2()
						.getUid(), mRefeshInfo).execute();
			}

			@Override
			public void onFooterRefresh() {
				mRefeshInfo.refresh = false;
				new GetEntrustList(MLSApplication.getInstance().getUser_2()
						.getUid(), mRefeshInfo).execute();
			}
		});
		bg_ido = (RelativeLayout) rootView.findViewById(R.id.bg_ido);
		ido = (TextView) rootView.findViewById(R.id.ido);
		ido.setOnClickListener(this);
		data = (LinearLayout) rootView.findViewById(R.id.data);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loads from the top each time the tab comes back, e.g. after the entrust form logged a
		// guest in. The uid comes from getUser_2(), so the load only runs when isLogin is true.
		if(MLSApplication.getInstance().isLogin==false){
			bg_ido.setVisibility(View.VISIBLE);
			data.setVisibility(View.GONE);
		}else{
			mRefeshInfo.refresh = true;
			new GetEntrustList(MLSApplication.getInstance().getUser_2()
					.getUid(), mRefeshInfo).execute();
		}
	}

	@Override
	public void onClick(View v) {
		// The add icon and the prompt text both open the same entrust form.
		switch (v.getId()) {
		case R.id.increase:
			Intent intent = new Intent(getActivity(), EntrustActivity.class);
			startActivity(intent);
			break;
		case R.id.ido:
			Intent i = new Intent(getActivity(), EntrustActivity.class);
			startActivity(i);
			break;
		default:
			break;
		}
	}

	class GetEntrustList extends
			HasHeadAsyncTaskMulit<EntrusInfo, EntrustHouseModel> {
		/**
		 * The uid is captured at construction, so a task keeps the uid that was current when it
		 * was built.
		 */
		String uid;
		/**
		 * Every caller passes the fragment's own mRefeshInfo, so this is the same object, and it
		 * is what the API call receives.
		 */
		RefreshInfo mRefeshInfo;

		public GetEntrustList(String uid, RefreshInfo model) {
			super(SellFragment.this.getActivity(), SellFragment.this.mListView, model,
					SellFragment.this.mAdapter, new EntrusInfo());
			this.uid = uid;
			this.mRefeshInfo = model;
		}

		@Override
		public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException {
			return MLSApplication.getInstance().getApi()
					.getEntrustList(uid, mRefeshInfo);
		}

		@Override
		public void onResult(EntrusInfo t, HasHeadResult hasHead) {
			// A null bean or a null header shows the prompt. A non-null bean with an empty list
			// leaves visibility as it was, and its empty list clears the rows.
			if(t==null||hasHead==null){
				bg_ido.setVisibility(View.VISIBLE);
				data.setVisibility(View.GONE);
			}
			// Only a non-empty list shows the data panel.
			if (t != null && t.getList().size() > 0) {
				bg_ido.setVisibility(View.GONE);
				data.setVisibility(View.VISIBLE);
			}
			// A null bean skips setList, so rows from the previous load stay in the adapter behind
			// the prompt; a non-null bean with a null hasHead still reaches setList.
			if (t != null) {
				setList(t.getList(),hasHead, emptyView);
			}
		}

	}

	class EntrustAdapter extends BaseListAdapter<EntrustHouseModel> {

		public EntrustAdapter(Context context) {
			super(context);
		}

		/**
		 * Reuses the row's ViewHolder through the view tag, and rebinds every shown field and both
		 * click listeners on each call, so a recycled row never keeps the previous item's
		 * handlers.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.entrust_house_item, parent, false);
				holder.pic = (ImageView) convertView.findViewById(R.id.house_pic);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.des = (TextView) convertView.findViewById(R.id.describe);
				holder.status = (TextView) convertView.findViewById(R.id.status);
				holder.number = (TextView) convertView.findViewById(R.id.number);
				holder.cancel = (TextView) convertView.findViewById(R.id.cancel);
				holder.update = (TextView) convertView.findViewById(R.id.update);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final EntrustHouseModel model = (EntrustHouseModel) getItem(position);
			ImageLoaderUtil.getInstance().displayImage(model.getSurface_img(), holder.pic,
					R.drawable.pic_small);
			holder.title.setText(model.getComt_name());
			holder.status.setText(model.getStatus());
			// Joins area and hprice with their units; for example, area 89 and hprice 150 give
			// "89㎡  150万", with two spaces before the price.
			holder.des.setText(new StringBuilder().append(model.getArea())
					.append("㎡  ").append(model.getHprice()).append("万")
					.toString());
			// The listener captures this position's final model, so the dialog acts on the id of
			// the row that was tapped.
			holder.cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialogUtil.showDelEntrustDialog(getActivity(),
							new CustomDialogUtil.ConfirmDialogCancelListener() {
								@Override
								public void onPositive(DialogInterface dialog,
										String which) {
									// The string from the dialog becomes the task's why argument,
									// next to the row id.
									new DelEntrustTask(getActivity(), model
											.getId(), which).execute();
								}

								@Override
								public void onNegative(
										DialogInterface dialog) {

								}
							});
				}
			});
			holder.update.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialogUtil.showUpdateEntrustDialog(getActivity(),
							new CustomDialogUtil.ConfirmDialogCancelListener() {
								@Override
								public void onPositive(DialogInterface dialog,
										String which) {
									// Here the dialog's string is sent as the new price for the
									// row id.
									new UpdateEntrustTask(getActivity(), model
											.getId(), which).execute();
								}

								@Override
								public void onNegative(
										DialogInterface dialog) {

								}
							});
				}
			});
			return convertView;
		}

		/**
		 * Stored as the row view's tag, so the findViewById lookups run only when a row is first
		 * inflated.
		 */
		class ViewHolder {
			ImageView pic;
			TextView title;
			TextView des;
			TextView status;
			TextView number;
			TextView cancel;
			TextView update;
		}

	}

	/**
	 * The listener given to the base task is empty; all follow-up happens in onAfterDoInBackgroup.
	 */
	class DelEntrustTask extends HasHeadAsyncTask<HasHeadResult> {
		String id;
		String why;

		public DelEntrustTask(Context context,
				String id, String why) {
			super(context,
					new DealResultListener<HasHeadResult>() {
						@Override
						public void dealResult(HasHeadResult result) {

						}
					}, new HasHeadResult());
			this.id = id;
			this.why = why;
		}

		@Override
		public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException {
			return MLSApplication.getInstance().getApi().delEntrust(id, why);
		}

		@Override
		public void onAfterDoInBackgroup(HasHeadResult result) {
			super.onAfterDoInBackgroup(result);
			// A null result shows nothing and leaves the list as it is. Any other result toasts
			// its message, and only result 1 reloads the list from the header using the shared
			// RefreshInfo.
			if (result != null) {
				ActivityUtil.showToast(context, result.getMsg());
				if (result.getResult() == 1) {
					mRefeshInfo.refresh = true;
					new GetEntrustList(MLSApplication.getInstance().getUser_2()
							.getUid(), mRefeshInfo).execute();
				}
			}
		}
	}
	
	/**
	 * Same flow as DelEntrustTask, but it sends a price instead of why.
	 */
	class UpdateEntrustTask extends HasHeadAsyncTask<HasHeadResult> {
		String id;
		String price;

		public UpdateEntrustTask(final Context context,
				String id, String price) {
			super(context,
					new DealResultListener<HasHeadResult>() {
						@Override
						public void dealResult(HasHeadResult result) {

						}
					}, new HasHeadResult());
			this.id = id;
			this.price = price;
		}

		@Override
		public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException {
			return MLSApplication.getInstance().getApi()
					.UpdateEntrust(id, price);
		}

		@Override
		public void onAfterDoInBackgroup(HasHeadResult result) {
			super.onAfterDoInBackgroup(result);
			if (result != null) {
				ActivityUtil.showToast(context, result.getMsg());
				// As with delete, only result 1 triggers the reload; other codes just show the
				// message.
				if (result.getResult() == 1) {
					mRefeshInfo.refresh = true;
					new GetEntrustList(MLSApplication.getInstance().getUser_2()
							.getUid(), mRefeshInfo).execute();
				}
			}
		}
	}
}
