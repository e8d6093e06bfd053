/*
 * The title is set once, in onCreate, from the intent that first started the activity.
 */
package com.torrevia.trading.Activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Details of the task its caller names in the "tab" extra, shown as the title.
 */
public class Task_details_activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("tab"));
    }
}
