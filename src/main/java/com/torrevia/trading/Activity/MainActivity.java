/*
 * Hooks the three tab views to one click handler that puts a newly built fragment into
 * R.id.container; on a fresh start the Request screen goes in, while after recreation the fragment
 * manager restores whichever screen was showing.
 */
package com.torrevia.trading.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.torrevia.trading.Fragment.RequestFragment;
import com.torrevia.trading.Fragment.ShareFragment;
import com.torrevia.trading.Fragment.TaskFragment;
import com.torrevia.trading.R;

/**
 * Main screen: three tabs that put the Request, Share and Task screens in one container.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tabRequest).setOnClickListener(this);
        findViewById(R.id.tabShare).setOnClickListener(this);
        findViewById(R.id.tabTask).setOnClickListener(this);
        if (savedInstanceState == null) {
            show(new RequestFragment());
        }
    }

    @Override
    public void onClick(View view) {
        // Every click builds a new fragment, even for the tab already shown, so that screen starts
        // over.
        int i = view.getId();
        if (i == R.id.tabRequest) {
            show(new RequestFragment());
        } else if (i == R.id.tabShare) {
            show(new ShareFragment());
        } else if (i == R.id.tabTask) {
            show(new TaskFragment());
        }
    }

    private void show(Fragment fragment) {
        // replace drops whatever fragment is in the container first, and with no back stack entry
        // Back leaves the activity instead of returning to the last tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
