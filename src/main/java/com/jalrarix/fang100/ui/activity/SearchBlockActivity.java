/*
 * Lets the user look up a block by keyword and hands the chosen block back to the caller through
 * setResult. Each edit that leaves the field non-empty starts a GetInfoTask, and its reply fills
 * the result list through setList and SearchAdapter. An empty field brings back the list of past
 * terms from the application-wide SearchHistoryModel. The type extra read in initData decides what
 * a picked result returns. The keyword field is shared between the text watcher and SearchAdapter,
 * which uses it to highlight matches.
 */
package com.jalrarix.fang100.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.interfaces.DealResultListener;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTask;
import com.jalrarix.fang100.ui.model.SearchHistoryModel;
import com.jalrarix.fang100.ui.model.SearchInfoModel;
import com.jalrarix.fang100.ui.model.SearchModel;

import java.util.List;

public class SearchBlockActivity extends BaseActivity implements
		View.OnClickListener {
	private ListView listview;
	private EditText et_search;
	private TextView cancel;

	private SearchAdapter adapter;
	private HisAdapter hisAdapter;
	/**
	 * Trimmed text of the latest non-empty input. SearchAdapter highlights every row with this
	 * value, not with the keyword of the request that produced the rows.
	 */
	private String keyword;

	public final static String ARG_RESULT = "result";
	public final static String ARG_TYPE = "type";
	/**
	 * Values for the ARG_TYPE extra. initData falls back to TYPE_MY_COOPER when the extra is
	 * missing.
	 */
	public final static int TYPE_MY_COOPER = 0;
	public final static int TYPE_OTHER = 1;
	public final static int TYPE_ZDY = 2;// 自定义类型

	public static int REQ_CODE = 10;

	private View btn_clear_input;

	private TextView commit;

	private SearchHistoryModel historyModel;
	private ListView listhis;
	private TextView clearHis;
	private TextView sousuojilu;

	private int type;
	/**
	 * Shown when a lookup gives zero rows; emptyView below is the network error layout instead.
	 */
	private View empty_layout;
	private boolean isMap;
	View emptyView;

	@Override
	protected void preparedCreate(Bundle savedInstanceState) {
		setContentView(R.layout.search_cooperation_layout);
	}

	@Override
	protected void initView() {
		emptyView = findViewById(R.id.error_layout);
		cancel = (TextView) findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		commit = (TextView) findViewById(R.id.commit);

		commit.setOnClickListener(this);

		et_search = (EditText) findViewById(R.id.et_search);
		btn_clear_input = findViewById(R.id.btn_clear_input);

		listview = (ListView) findViewById(R.id.listview);
		empty_layout = findViewById(R.id.empty_layout);

		listhis = (ListView) findViewById(R.id.listhistorty);
		sousuojilu = (TextView) findViewById(R.id.sousuojilu);
		// The screen opens on the history list; the result list appears only once text is entered.
		listview.setVisibility(View.GONE);
		sousuojilu.setVisibility(View.VISIBLE);
		listhis.setVisibility(View.VISIBLE);

		clearHis = (TextView) findViewById(R.id.clear_history);
		clearHis.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		historyModel = MLSApplication.getInstance().getHistoryModel();
		// The clear-history button is shown only when there is at least one stored term.
		if (historyModel.getHistoryList().size() > 0) {
			clearHis.setVisibility(View.VISIBLE);
		} else {
			clearHis.setVisibility(View.GONE);
		}
		hisAdapter = new HisAdapter(historyModel.getHistoryList());
		listhis.setAdapter(hisAdapter);
		listhis.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String history = hisAdapter.getItem(position);
				listhis.setVisibility(View.GONE);
				clearHis.setVisibility(View.GONE);
				listview.setVisibility(View.VISIBLE);
				// setText fires afterTextChanged, so picking a history term also starts a lookup
				// for it.
				et_search.setText(history);
			}
		});
		type = getIntent().getIntExtra(ARG_TYPE, TYPE_MY_COOPER);
		isMap = getIntent().getBooleanExtra("isMap", false);
		// TYPE_OTHER gives the cancel button a different label; the click handling in onClick is
		// the same for every type.
		if (type == TYPE_OTHER) {
			cancel.setText("搜索全部");
		} else {
			cancel.setText("取消");
		}
		btn_clear_input.setOnClickListener(this);
		et_search.setOnClickListener(this);
		et_search.addTextChangedListener(new TextWatcher() {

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
				// Whitespace-only input passes this check but trims to "", and indexOf("") then
				// returns 0 in SearchAdapter.
				if (s.length() > 0) {
					keyword = s.toString().trim();
					GetInfoTask task = new GetInfoTask(keyword);
					task.execute();
					btn_clear_input.setVisibility(View.VISIBLE);
					listview.setVisibility(View.VISIBLE);
					sousuojilu.setVisibility(View.GONE);
					listhis.setVisibility(View.GONE);
					clearHis.setVisibility(View.GONE);
				} else {
					findViewById(R.id.result_tip).setVisibility(View.GONE);
					btn_clear_input.setVisibility(View.GONE);
					commit.setVisibility(View.GONE);
					cancel.setVisibility(View.VISIBLE);
					empty_layout.setVisibility(View.GONE);
				}
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long arg3) {
				Intent i = new Intent();
				// TYPE_MY_COOPER returns just the name under "name". Other types return the whole
				// SearchInfoModel under ARG_RESULT and also remember its name in
				// ConfigStatic.lastKeyWord.
				if (type == TYPE_MY_COOPER) {
					i.putExtra("name", adapter.getItem(pos).getBlock_name());

					SearchBlockActivity.this.setResult(RESULT_OK, i);
					SearchBlockActivity.this.finish();
				} else {
					ConfigStatic.lastKeyWord = adapter.getItem(pos)
							.getBlock_name();

					i.putExtra(ARG_RESULT, adapter.getItem(pos));
					SearchBlockActivity.this.setResult(RESULT_OK, i);
					SearchBlockActivity.this.finish();
				}
				// finish() does not end this method, so the chosen name is still added to history
				// and stored back in the application.
				historyModel.add(adapter.getItem(pos).getBlock_name());
				MLSApplication.getInstance().setSearchHistoryModel(historyModel);
			}
		});
	}

	/**
	 * clear() has just emptied the adapter, so whenever an adapter exists this path hides the
	 * result tip and shows the empty layout.
	 */
	private void clearListview() {
		if (adapter != null) {
			adapter.clear();
			adapter.notifyDataSetChanged();
		}
		if (adapter == null || (adapter != null && adapter.getCount() == 0)) {
			findViewById(R.id.result_tip).setVisibility(View.GONE);
			empty_layout.setVisibility(View.VISIBLE);
		} else {
			empty_layout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit:
			// Commit works only with non-empty text. It returns a new model whose block name is
			// the untrimmed input.
			if (et_search.getText().toString().length() > 0) {
				Intent i = new Intent();
				SearchInfoModel model = new SearchInfoModel();
				model.setBlock_name(et_search.getText().toString());
				i.putExtra(ARG_RESULT, model);
				SearchBlockActivity.this.setResult(RESULT_OK, i);
				SearchBlockActivity.this.finish();
			}

			break;
		case R.id.btn_clear_input:
			// This fires the watcher's empty branch first; clearListview then empties the rows.
			et_search.setText("");
			clearListview();
			break;
		case R.id.cancel:
			// Cancel still reports RESULT_OK, carrying ARG_TYPE = TYPE_OTHER rather than a result.
			ConfigStatic.lastKeyWord = "";
			Intent i = new Intent();
			i.putExtra(ARG_TYPE, TYPE_OTHER);

			SearchBlockActivity.this.setResult(RESULT_OK, i);
			SearchBlockActivity.this.finish();
			break;
		case R.id.et_search:

			// Tapping the field restores the history view only while the field is empty.
			if (et_search.getText().toString().length() == 0) {
				listview.setVisibility(View.GONE);

				listhis.setVisibility(View.VISIBLE);
				if (historyModel.getHistoryList().size() > 0) {
					clearHis.setVisibility(View.VISIBLE);
					empty_layout.setVisibility(View.GONE);

				} else {
					clearHis.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.clear_history:
			// The same history model is written back to the application after being cleared.
			historyModel.clearKeyWord();
			ConfigStatic.lastKeyWord = "";

			hisAdapter.notifyDataSetChanged();
			listhis.setVisibility(View.GONE);
			clearHis.setVisibility(View.GONE);
			MLSApplication.getInstance().setSearchHistoryModel(historyModel);

			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Finishes without setResult, so the caller receives Android's default RESULT_CANCELED.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The first reply creates the adapter. Later replies empty the old list in place and then
	 * point the adapter at the new reply's list.
	 */
	private void setList(final SearchModel result) {
		if (adapter == null) {
			adapter = new SearchAdapter(result.getCmt_list());

			listview.setAdapter(adapter);

		} else {
			adapter.clear();
			adapter.addAll(result.getCmt_list());
			adapter.notifyDataSetChanged();

		}
		if (adapter.getCount() == 0) {
			empty_layout.setVisibility(View.VISIBLE);
		} else {
			empty_layout.setVisibility(View.GONE);
		}
	}

	class HisAdapter extends BaseAdapter {
		List<String> list;

		public HisAdapter(List<String> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public String getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on every call instead of reusing convertView.
			View view = LayoutInflater.from(SearchBlockActivity.this).inflate(
					R.layout.layout_search_item, null);
			String model = list.get(position);
			if (model != null) {
				TextView tv_name = (TextView) view.findViewById(R.id.name);

				tv_name.setText(model);
			}
			return view;
		}
	}

	/**
	 * Rows show the name twice: name_1 plain and name with the keyword highlighted, plus the
	 * district.
	 */
	class SearchAdapter extends BaseAdapter {

		private List<SearchInfoModel> list;
		private List<String> historyList;

		private boolean isShowHistory = false;

		public SearchAdapter() {
		}

		public SearchAdapter(List<SearchInfoModel> list) {
			this.list = list;
		}

		public void setShowHistory(boolean isShowHistory,
				List<String> historyList) {
			this.isShowHistory = isShowHistory;
			this.historyList = historyList;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		public void clear() {
			if (list != null)
				list.clear();
		}

		/**
		 * Replaces the list reference instead of appending, so the adapter ends up holding the
		 * caller's list.
		 */
		public void addAll(List<SearchInfoModel> list) {
			this.list = list;
		}

		@Override
		public SearchInfoModel getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(SearchBlockActivity.this).inflate(
					R.layout.layout_search_item, null);
			SearchInfoModel model = list.get(position);
			if (model != null) {
				TextView tv_name = (TextView) view.findViewById(R.id.name);
				TextView tv_dis = (TextView) view.findViewById(R.id.district);
				TextView name = (TextView) view.findViewById(R.id.name_1);
				String source = model.getBlock_name();
				// Example: name "ABCD", keyword "BC". indexOf gives 1, so show = "A" + red "BC" +
				// substring(2 + 1) = "D". When the keyword is absent, the plain name is shown.
				int index = source.indexOf(keyword);
				String show = source;
				if (index >= 0) {
					if (index == 0) {
						show = "<font color='red'>" + keyword + "</font>"
								+ source.substring(keyword.length());
					} else {
						show = source.substring(0, index)
								+ "<font color='red'>" + keyword + "</font>"
								+ source.substring(keyword.length() + index);
					}

				}

				name.setText(source);
				tv_name.setText(Html.fromHtml(show));
				tv_dis.setText(model.getDistrict());

			}
			return view;
		}

	}

	/**
	 * Holds its own copy of the keyword for the request, while row highlighting uses the
	 * activity's field.
	 */
	class GetInfoTask extends HasHeadAsyncTask<SearchModel> {

		private String keyword;

		public GetInfoTask(String keyword) {
			super(SearchBlockActivity.this, 0,
					new DealResultListener<SearchModel>() {

						@Override
						public void dealResult(SearchModel result) {
							if (result != null) {
								// 防止异步操作
								if (!TextUtils.isEmpty(et_search.getText()
										.toString())) {
									setList(result);
								}
								emptyView.setVisibility(View.GONE);
							}
						}
					}, new SearchModel());
			setShowError(false);
			this.keyword = keyword;
		}

		@Override
		public void onNetworkUnavailable() {
			// Shows the error layout; the next successful reply hides it again.
			emptyView.setVisibility(View.VISIBLE);
		}

		@Override
		public HasHeadResult onDoInBackgroup()
				throws NetworkUnavailableException, HtppApiException,
				HttpParseException {
			return MLSApplication.getInstance().getApi().getCmtinfo(keyword);
		}

		@Override
		public void onAfterDoInBackgroup(HasHeadResult result) {
			super.onAfterDoInBackgroup(result);
			// On result code 0 the rows are emptied, and for TYPE_ZDY cancel is swapped for commit
			// so the typed text can be returned.
			if (result != null && result.getResult() == 0) {
				clearListview();
				if (type == TYPE_ZDY) {
					commit.setVisibility(View.VISIBLE);
					cancel.setVisibility(View.GONE);
				}
			}
		}

	}
}
