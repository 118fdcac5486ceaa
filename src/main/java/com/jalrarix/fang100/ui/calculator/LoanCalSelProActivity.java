/*
 * Lets the user pick one entry from the string array passed as "pros", under the title passed as
 * "title". Single-choice mode shows the caller's current choice as a checked item scrolled into
 * view. A tap returns the tapped position and finishes at once; back finishes without setting a
 * result, so the caller gets RESULT_CANCELED.
 */
package com.jalrarix.fang100.ui.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrarix.fang100.R;

/**
 * 计算器选项: single-choice list of "pros" with "idx" checked. A tap returns RESULT_OK with
 * "result_idx".
 */
public class LoanCalSelProActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_cal_sel_pro);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.title)).setText(intent.getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        ListView listView = (ListView) findViewById(R.id.listView);
        // Single-choice mode is what makes setItemChecked below draw a check.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The caller must pass "pros"; list positions match the array's indexes.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice,
                intent.getStringArrayExtra("pros")));
        // idx is -1 when the caller's current value is not in the list: nothing is checked then.
        int idx = intent.getIntExtra("idx", -1);
        if (idx >= 0) {
            listView.setItemChecked(idx, true);
            // Scrolls the checked item into view, which matters when it is beyond the first
            // screen.
            listView.setSelection(idx);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the index into the "pros" array, since the adapter keeps the
                // array order.
                setResult(RESULT_OK, new Intent().putExtra("result_idx", position));
                finish();
            }
        });
    }
}
