/*
 * Builds one onboarding page from a type number, 1 to 4, that getInstance stores in the arguments.
 * Pages 1 to 3 are plain layouts. Page 4 wires its start button: on release it opens the main
 * screen or the city picker, applies the host's start animation and finishes the host.
 */
package com.jalrarix.fang100.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalrarix.core.activity.BaseCommonActivity;
import com.jalrarix.core.anim.AnimBean;
import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.activity.BaseActivity;
import com.jalrarix.fang100.ui.activity.CitySelecterActivity;
import com.jalrarix.fang100.ui.activity.MainActivity;

public class GuideFragment extends Fragment {

    public static GuideFragment getInstance(int type) {
        GuideFragment instance = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        int type = getArguments().getInt("type");
        // A type outside 1 to 4 leaves view null, so the fragment shows no view.
        switch (type) {

            case 1:
                view = inflater.inflate(R.layout.layout_guide1, container, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.layout_guide2, container, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.layout_guide3, container, false);
                break;
            case 4:
                view = inflater.inflate(R.layout.layout_guide4, container, false);
                Button button = (Button) view.findViewById(R.id.btn_begin);
                button.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            // A nonzero square of the stored city's b_map_x opens MainActivity,
                            // and zero opens CitySelecterActivity. For example, b_map_x 0 squares
                            // to 0 and opens the picker.
                            if (ConfigStatic.cityInfo.getB_map_x() * ConfigStatic.cityInfo.getB_map_x() != 0) {
                                startActivity(new Intent(getActivity(), MainActivity.class));
                            } else {
                                startActivity(new Intent(getActivity(), CitySelecterActivity.class));
                            }
                            // The host must be both a BaseCommonActivity and a BaseActivity, or
                            // these casts throw. The transition is set right after startActivity,
                            // and only when both animation ids are positive.
                            AnimBean animBean = ((BaseCommonActivity) getActivity()).getStartAnim();
                            if (null != animBean && animBean.getIn() > 0 && animBean.getOut() > 0) {
                                ((BaseActivity) getActivity()).overridePendingTransition(animBean.getIn(), animBean.getOut());
                            }
                            getActivity().finish();
                        }
                        // Returning false leaves the event unconsumed, so the button still handles
                        // its own press and release.
                        return false;
                    }
                });
                break;
        }

        return view;
    }

}
