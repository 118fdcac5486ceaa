/*
 * Lets the user pick a metro line and returns the choice to the caller. The list holds a "关闭"
 * (off) entry at index 0, followed by the lines from ConfigStatic.lineConfig, with the "line_pos"
 * extra preselected. Taps update select, which is null for the off entry, and commit returns
 * select under "line" with RESULT_OK.
 */
package com.jalrarix.fang100.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.jalrarix.core.anim.AnimBean;
import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.adapter.MetroAdapter;
import com.jalrarix.fang100.ui.model.Line;

import java.util.ArrayList;
import java.util.List;

public class ShowMetroListActivity extends BaseActivity implements View.OnClickListener {
	
	private ListView mListView;
	private MetroAdapter mAdapter;
	private Line select;
	@Override
	public AnimBean getStartAnim() {
		return new AnimBean(R.anim.slide_in_bottom, R.anim.slide_fix);
	}

	@Override
	public AnimBean getFinishAnim() {
		return new AnimBean(R.anim.slide_fix, R.anim.slide_out_bottom);
	}

	@Override
	protected void preparedCreate(Bundle savedInstanceState) {
		setContentView(R.layout.layout_show_metro_list);
	}

	@Override
	protected void initView() {
		findViewById(R.id.commit).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.list);		
		 List<Line> mListData = new ArrayList<Line>();
		 // first entry switches the metro filter off
		 Line l = new Line();
		 l.setLine_name("关闭");
		mListData.add(l);
		mListData.addAll(ConfigStatic.lineConfig.getLine_list());
		// A missing "line_pos" extra falls back to 0, the off entry.
		int pos = getIntent().getIntExtra("line_pos", 0);
		mAdapter = new MetroAdapter(thisInstance, mListData);
		mAdapter.setSelectedPos(pos);
		mListView.setAdapter(mAdapter);
        // Like a click, the off entry maps to null.
        select = pos == 0 ? null : mAdapter.getItem(pos);
        mAdapter.setOnItemClickListener(new MetroAdapter.OnItemClickListener() {
	         @Override
	         public void onItemClick(View view, int position) {
	      	   select = mAdapter.getItem(position);
				// Stores the tapped index on the Line object itself; this also runs for the off
				// entry before it is mapped to null.
				select.setPos(position);
				 System.out.println("select.getLine_name():"+select.getLine_name());
	      	   // The off entry is detected by its name, not by its position.
	      	   if(select.getLine_name().equals("关闭")){
	      		   select= null;
	      	   }

	         }
	         });
		
			}

	@Override
	protected void initData() {
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Finishing without setResult leaves the caller with RESULT_CANCELED.
		case R.id.cancel:
		case R.id.back:
			finish();
			break;
		case R.id.commit:
			Intent i = new Intent();
			// If no item was tapped, this returns the preselected line; when the off entry is
			// chosen, "line" carries null.
			i.putExtra("line", select);
			setResult(RESULT_OK,i);
			finish();
			break;
		default:
			break;
		}
	}


	
}
