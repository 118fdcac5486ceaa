package com.jalrarix.fang100.ui.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the screens that are not BaseActivity screens.
 */
public class BaseFragmentActivity extends FragmentActivity {
}
