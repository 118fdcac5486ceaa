/*
 * Wraps a caller-supplied view group in a container that can be clipped to a computed height, with
 * a tappable icon area that toggles between clipped and full height. setSubLay inserts the content
 * and clears flag, which arms one pass of onLayout. That pass computes the clip height cHeight
 * from the listed reference views and records the full height once. It then either hides the
 * toggle or posts InnerRunnable to switch state. onClick clears flag again and requests layout, so
 * every toggle reruns the computation before InnerRunnable flips between SPREAD and SHRINKUP.
 */
package com.jalrarix.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrarix.sdk.R;

import java.util.List;

public class ExpandLay extends LinearLayout implements View.OnClickListener {
	private static final boolean DEBUG = true;
	private static final String TAG = "ExpandLay";

	/*
	COLLAPSIBLE_STATE_NONE			内容高度未超过限定高度，无展开控制
	COLLAPSIBLE_STATE_SHRINKUP		收缩状态，已有展开功能
	COLLAPSIBLE_STATE_SPREAD		展开状态，已有收缩功能
	*/
	private static final int COLLAPSIBLE_STATE_NONE = 0;
	private static final int COLLAPSIBLE_STATE_SHRINKUP = 1;
	private static final int COLLAPSIBLE_STATE_SPREAD = 2;
	private static final int DEFAULT_MAX_HEIGHT = 0;

	/**
	 * setSubLay sets this to SPREAD so that the first posted InnerRunnable collapses the content.
	 */
	private int mState;
	/**
	 * Full content height, captured only on the first armed layout after setSubLay; later passes
	 * reuse it even while the container is clipped.
	 */
	private int mHeight;
	private int expandlayHeight;
	private ImageView expandImg;
	private LinearLayout imgLay, expandLay;
	private int cHeight = 0;
	/**
	 * flag false means the next layout with a non-zero container height must recompute and act;
	 * isFirst gates the one capture of mHeight.
	 */
	private boolean flag = true, isFirst = true;
	private ViewGroup.LayoutParams params;
	private List<View> viewList;
	private int count;
	private int otherH;
	
	public ExpandLay(Context ct) {
		this(ct, null);
	}

	public ExpandLay(Context ct, AttributeSet attrs) {
		super(ct, attrs);
		View v = LayoutInflater.from(ct).inflate(R.layout.expand_lay_new, this);
		expandLay = (LinearLayout) v.findViewById(R.id.expandlay);
		imgLay = (LinearLayout) v.findViewById(R.id.imglay);
		expandImg = (ImageView) v.findViewById(R.id.eimg);
		imgLay.setOnClickListener(this);

	}
	
	public final void setSubLay(ViewGroup viewG, List<View> list, int h){
		if(viewG == null)return;
		flag = false;
		this.viewList = list;
		this.otherH = h;
		// Read before the new content is added, so this is the container's earlier measured
		// height, which may be 0 if it has not been laid out yet.
		expandlayHeight = expandLay.getMeasuredHeight();
		expandLay.addView(viewG, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		this.mState = COLLAPSIBLE_STATE_SPREAD;
		isFirst = true;
		params = expandLay.getLayoutParams();
		params.height = LayoutParams.WRAP_CONTENT;
		expandLay.setLayoutParams(params);
		requestLayout();
	}
	
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if(DEBUG)Log.v(TAG, "onLayout()");
		super.onLayout(changed, l, t, r, b);
		
		if(!flag && expandLay.getMeasuredHeight() > 0){
			flag = true;
			if(viewList != null && viewList.size() > 0){
				// The clip height is otherH plus a sum over the reference views: one view counts
				// three times, with two views the second counts three times, and three or more use
				// the first three plus expandlayHeight. Example: a single 40px view with otherH 20
				// gives 20 + 120 = 140.
				cHeight = otherH;
				Log.e(TAG, "cHeight0==" + cHeight);
					if(viewList.size() == 1){
						View v1 = viewList.get(0);
						if(v1 != null)cHeight += v1.getMeasuredHeight() * 3;
					}else if(viewList.size() == 2){
						View v1 = viewList.get(0);
						View v2 = viewList.get(1);
						if(v1 != null)cHeight += v1.getMeasuredHeight() + v2.getMeasuredHeight() * 3;
					}else if(viewList.size() == 3){
						View v1 = viewList.get(0);
						View v2 = viewList.get(1);
						View v3 = viewList.get(2);
						if(v1 != null && v2 != null && v3 != null)cHeight += v1.getMeasuredHeight() + v2.getMeasuredHeight() +
																				v3.getMeasuredHeight() + expandlayHeight;
					}else{
						View v1 = viewList.get(0);
						View v2 = viewList.get(1);
						View v3 = viewList.get(2);
						if(v1 != null && v2 != null && v3 != null)cHeight += v1.getMeasuredHeight() + v2.getMeasuredHeight() +
																				v3.getMeasuredHeight() + expandlayHeight;
					}
				
			}
			if(isFirst){
				mHeight = expandLay.getMeasuredHeight();
				isFirst = false;
			}
			params = expandLay.getLayoutParams();
			// Content no taller than the clip height needs no toggle, so the icon is hidden and
			// the state becomes NONE.
			if(mHeight <= cHeight){
				imgLay.setVisibility(View.GONE);
				mState = COLLAPSIBLE_STATE_NONE;
				params.height = LayoutParams.WRAP_CONTENT;
				expandLay.setLayoutParams(params);
			}else{
				// Otherwise the height change is posted, so it lands in a later layout pass
				// instead of inside this one.
				post(new InnerRunnable());
			}
			
		}else if(expandLay.getMeasuredHeight() == 0){
			// An empty container also hides the toggle.
			imgLay.setVisibility(View.GONE);
		}
		
	}
	
	class InnerRunnable implements Runnable{
		@Override
		public void run() { 
			params = expandLay.getLayoutParams();
			if(mState == COLLAPSIBLE_STATE_SPREAD){
				expandImg.setBackgroundResource(R.drawable.btn_down);
				params.height = cHeight;
				expandLay.setLayoutParams(params);
				mState = COLLAPSIBLE_STATE_SHRINKUP;
				imgLay.setVisibility(View.VISIBLE);
			}else if(mState == COLLAPSIBLE_STATE_SHRINKUP){
				expandImg.setBackgroundResource(R.drawable.btn_up);
				params.height = LayoutParams.WRAP_CONTENT;
				expandLay.setLayoutParams(params);
				mState = COLLAPSIBLE_STATE_SPREAD;
				imgLay.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(DEBUG)Log.v(TAG, "onClick()");
		flag = false;
		requestLayout();
	}

}
