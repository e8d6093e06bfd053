/*
 * Shows two task cards that each open the task details screen, passing a display label and an id
 * so one activity can serve both tasks. onCreateView binds both cards to this fragment's onClick.
 * onClick plays a pop-up animation and starts the activity for the matching card.
 */
package com.torrevia.trading.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.torrevia.trading.Activity.Task_details_activity;
import com.torrevia.trading.R;
import com.torrevia.trading.Util.Ads;
import com.torrevia.trading.Util.Utils;

public class TaskFragment extends Fragment implements View.OnClickListener {
    RelativeLayout card_task1, card_task2;
    Context ctx;

    public TaskFragment() {
        // Required empty public constructor
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_task, container, false);

        // Stored so onClick can build intents after the view is created.
        ctx = getActivity();
        card_task2 = view.findViewById(R.id.card_task2);
        card_task1 = view.findViewById(R.id.card_task1);
        card_task1.setOnClickListener(this);
        card_task2.setOnClickListener(this);

        Ads.adLoad(ctx, view.findViewById(R.id.linear_banner), view.findViewById(R.id.llBannerTop), "2");

        return view;
    }

    @Override
    public void onClick(View view) {
        Intent i;

        switch (view.getId()) {
            case R.id.card_task1:
                Utils.animationPopUp(view);
                i = new Intent(ctx, Task_details_activity.class);
                // Both extras are Strings, including the id "1", so the receiving activity must
                // read them as strings.
                i.putExtra("tab", "Task 1");
                i.putExtra("tab_id", "1");
                startActivity(i);
                break;

            case R.id.card_task2:
                Utils.animationPopUp(view);
                i = new Intent(ctx, Task_details_activity.class);
                i.putExtra("tab", "Task 2");
                i.putExtra("tab_id", "2");
                startActivity(i);
                break;
            // Clicks from any other view do nothing, with no animation.
            default:
                break;
        }

    }
}
