/*
 * Shows a one-project summary card for a new-house project whose id arrives in the launching
 * Intent under "block_id". preparedCreate reads the id, initView binds the card's views, and
 * initData starts GetNewHouseList, which sends the id as an "lp_id" filter and, when the result
 * arrives, fills the card from the first project returned. Tapping the card opens
 * NewHouseDetailActivity with the same id, and back closes the screen. The screen slides in from
 * the bottom and slides back out the same way.
 */
package com.jalrarix.fang100.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarix.core.anim.AnimBean;
import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.interfaces.DealResultListener;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTask;
import com.jalrarix.fang100.ui.model.FilterBean;
import com.jalrarix.fang100.ui.model.NewHouseInfo;
import com.jalrarix.fang100.ui.model.NewHouseModel;
import com.jalrarix.fang100.ui.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowNewHouseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Project id taken from the Intent extra "block_id"; it is null if the caller did not supply
     * that extra, and it is passed on as-is both to the request filter and to the detail screen.
     */
    private String block_id;
    ImageView pic;
    TextView title,desc,mark1,mark2,mark3,sale,price;
    /**
     * Request filter shared with GetNewHouseList, which clears and refills it in its constructor
     * before onDoInBackgroup reads it.
     */
    List<FilterBean> filter = new ArrayList<FilterBean>();
    /**
     * Slides up from the bottom on open, while the screen underneath is held in place by
     * slide_fix.
     */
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
        this.setContentView(R.layout.layout_show_new_house);
        block_id = getIntent().getStringExtra("block_id");
    }

    @Override
    protected void initView() {
        findViewById(R.id.new_house).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        pic = (ImageView) findViewById(R.id.house_pic);
        title = (TextView) findViewById(R.id.title);
        desc = (TextView) findViewById(R.id.describe);
        price = (TextView) findViewById(R.id.avg);
        mark1 = (TextView) findViewById(R.id.mark1);
        mark2 = (TextView) findViewById(R.id.mark2);
        mark3 = (TextView) findViewById(R.id.mark3);
        sale = (TextView) findViewById(R.id.sale);
    }

    @Override
    protected void initData() {
        new GetNewHouseList(block_id).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.new_house:
                // The detail screen expects the project id under the key "id", not "block_id".
                Intent intent = new Intent(this, NewHouseDetailActivity.class);
                intent.putExtra("id", block_id);
                startActivity(intent);
                break;
        }
    }
    /**
     * Loads the project list for this screen's id and writes the first project into the card views
     * bound in initView, so it must only run after initView.
     */
    class GetNewHouseList extends HasHeadAsyncTask<NewHouseInfo> {
        public GetNewHouseList(String id){
            super(thisInstance, new DealResultListener<NewHouseInfo>() {
                @Override
                public void dealResult(NewHouseInfo t) {
                    // A null result or an empty list leaves the card as the layout drew it, and
                    // only element 0 is shown even if more projects come back.
                    if (t != null && t.getNew_house_list() != null && !t.getNew_house_list().isEmpty()) {
                        NewHouseModel result = t.getNew_house_list().get(0);
                        ImageLoaderUtil.getInstance().displayImage(result.getLp_thumb(),pic, R.drawable.pic_small);
                        String lp_name = result.getLp_name();
                        // Long names are cut to their first 17 characters plus "...", so a
                        // 25-character name is shown as 20 characters, while an 18-character name
                        // is kept whole.
                        if(lp_name.length()>18) {
                            lp_name = lp_name.substring(0,17);
                            lp_name += "...";
                        }
                        title.setText(lp_name);
                        String address = "";
                        // Uses "district-location" when a district name exists, otherwise falls
                        // back to the project name; more than 15 characters are cut to 14 plus
                        // "...".
                        if(!TextUtils.isEmpty(result.getLp_dist_name()))
                            address = result.getLp_dist_name() + "-" + result.getLp_loc();
                        else
                           address = result.getLp_name();
                        if(address.length()>15) {
                            address = address.substring(0,14);
                            address+="...";
                        }
                        desc.setText(address);
                        String sale_text = result.getLp_sale();
                        // The sale text is cut the same way: more than 8 characters become the
                        // first 7 plus "...".
                        if(sale_text.length()> 8){
                            sale_text = sale_text.substring(0,7);
                            sale_text +="...";
                        }
                        sale.setText(sale_text);
                        // Price type "1" shows a price per square metre and "2" a total price in
                        // units of ten thousand; with no price type the price view is left
                        // unchanged, and a price of "0" replaces either form with a placeholder.
                        if(!TextUtils.isEmpty(result.getPrice_type())) {
                            if(result.getPrice_type().equals("1") )
                                price.setText(result.getLp_price() + "元/㎡");
                            else if (result.getPrice_type().equals("2"))
                                price.setText(result.getLp_price() + "万");

                            if(!TextUtils.isEmpty(result.getLp_price()) && result.getLp_price().equals("0")) {
                                price.setText("待定");
                            }
                        }
                        // All three tag views are hidden first so a card with fewer tags shows no
                        // stale ones; for example, two tags make mark1 and mark2 visible while
                        // mark3 stays gone, and tags after the third are ignored.
                        mark1.setVisibility(View.GONE);
                        mark2.setVisibility(View.GONE);
                        mark3.setVisibility(View.GONE);
                        if(result.getLp_tag().size()>0) {
                            for (int i = 0; i < result.getLp_tag().size(); i++) {
                                if(i==0){
                                    mark1.setText(result.getLp_tag().get(i));
                                    mark1.setVisibility(View.VISIBLE);
                                }else if(i==1){
                                    mark2.setText(result.getLp_tag().get(i));
                                    mark2.setVisibility(View.VISIBLE);
                                }else if(i==2){
                                    mark3.setText(result.getLp_tag().get(i));
                                    mark3.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }, new NewHouseInfo());
            // The filter holds exactly one entry built from the activity's block_id field under
            // the key "lp_id"; the constructor's id argument is not read.
            filter.clear();
            FilterBean fb = new FilterBean(block_id, "lp_id", "");
            filter.add(fb);
        }
        @Override
        public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException {
            // Runs off the main thread and passes null as the first argument together with the
            // single-entry filter.
            return MLSApplication.getInstance().getApi().getNewHouse(null,filter);
        }
    }
}
