/*
 * Shows the codescan layout and sets the top bar title from a string resource; no other behavior
 * is attached to the screen.
 */
package com.jalrarix.fang100.ui.user;

import android.os.Bundle;

import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.activity.BaseActivity;
import com.jalrarix.fang100.ui.view.Topbar;

public class CodeScanActivity extends BaseActivity {

    private Topbar topbar;

    @Override
    protected void preparedCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_codescan);
    }

    @Override
    protected void initView() {
        topbar = (Topbar) findViewById(R.id.topbar);
    }

    @Override
    protected void initData() {
        topbar.setTitle(getString(R.string.uc_sao));
    }


}
