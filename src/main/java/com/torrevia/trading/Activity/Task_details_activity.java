package com.torrevia.trading.Activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Details of the task its caller names in the "tab" extra, shown as the title.
 */
public class Task_details_activity extends Activity {
    String tab, tab_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tab = getIntent().getStringExtra("tab");
        tab_id = getIntent().getStringExtra("tab_id");
        setTitle(tab);
    }
}
