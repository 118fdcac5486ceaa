package com.jalrarix.fang100.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.fragment.SellFragment;

/**
 * Opened by the Sell tab: hosts SellFragment, the signed-in user's entrusted houses.
 */
public class ChooseActivity extends BaseActivity {

    @Override
    protected void preparedCreate(Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.sellfragment);
        setContentView(content);
    }

    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.sellfragment, new SellFragment()).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment's view, with its back button, exists once the activity has started.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
