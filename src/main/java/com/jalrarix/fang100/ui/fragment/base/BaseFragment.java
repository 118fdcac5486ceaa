package com.jalrarix.fang100.ui.fragment.base;

import android.support.v4.app.Fragment;

/**
 * Base of the main tab fragments.
 */
public class BaseFragment extends Fragment {
}
