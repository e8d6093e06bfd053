/*
 * Shows the user's stored referral code and lets the user either share an invitation message
 * through the system share sheet or copy the code to the clipboard. onCreateView binds the share
 * card and the code label to this fragment's single onClick handler, then fills the label from
 * Preferences. onClick branches on the clicked view's id.
 */
package com.torrevia.trading.Fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrevia.trading.R;
import com.torrevia.trading.Util.Ads;
import com.torrevia.trading.Util.Preferences;
import com.torrevia.trading.Util.Utils;

public class ShareFragment extends Fragment implements View.OnClickListener {
    TextView tvRefer;
    CardView cvShare;
    Context ctx;

    public ShareFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        ctx = getActivity();
        Ads.adLoad(ctx, view.findViewById(R.id.llBanner), view.findViewById(R.id.llBannerTop), "2");
        init(view);
        Preferences preferences = new Preferences(ctx);
        // Runs after init has bound tvRefer. The share message later reads the code back from this
        // label, not from Preferences.
        tvRefer.setText(preferences.getPRE_Referral());
        return view;
    }

    private void init(View view) {
        cvShare = (CardView) view.findViewById(R.id.cvShare);
        tvRefer = (TextView) view.findViewById(R.id.tvReferal);
        tvRefer.setOnClickListener(this);
        cvShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        Utils.animationPopUp(view);
        // Built on every click from the app name, a store link made from the package name, and the
        // trimmed code. Only the share branch uses it.
        String shareBody = "Hello,  This is " + getString(R.string.app_name) + " about Finance, I Wish that you install it...\n\n Url : https://play.google.com/store/apps/details?id=" + ctx.getPackageName() + "\n\n Referral Code : " + tvRefer.getText().toString().trim();
        if (i == R.id.cvShare) {
            Utils.animationPopUp(cvShare);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // Set on the send intent so the chosen target opens as its own document in recents.
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // Wrapping in a chooser titled "Share App" makes the user pick a target each time.
            startActivity(Intent.createChooser(sendIntent, "Share App"));
        } else if (i == R.id.tvReferal) {
            ClipboardManager clipboardManager = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the label's text untrimmed, under the clip label "label".
            ClipData clipData = ClipData.newPlainText("label", tvRefer.getText());
            clipboardManager.setPrimaryClip(clipData);
            Utils.showToast("Referal Code Copied");
        }
    }
}
