/*
 * Sets both given banner views to GONE, so neither is drawn nor keeps any room in its layout.
 */
package com.torrevia.trading.Util;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad network, which is not rebuilt here: it serves no ad and hides the two
 * banner containers it is handed.
 */
public class Ads {
    public static void adLoad(Context ctx, View banner, View bannerTop, String type) {
        banner.setVisibility(View.GONE);
        bannerTop.setVisibility(View.GONE);
    }
}
