/*
 * Static helpers that share no state; only the loader pair needs an order: startLoader shows a
 * dialog and returns it, and the caller keeps it for stopLoader.
 */
package com.torrevia.trading.Util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import com.torrevia.trading.App;
import com.torrevia.trading.R;

public class Utils {

    public static void animationPopUp(View view) {
        // Both pivots at 0.5 of the view's own size keep its centre still while it grows from 90%
        // to full size.
        ScaleAnimation animation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        view.startAnimation(animation);
    }

    public static void showToast(String msg) {
        // Uses App.ctx so callers need no Context, which holds only once App.onCreate has run.
        Toast.makeText(App.ctx, msg, Toast.LENGTH_SHORT).show();
    }

    public static Typeface customTypeface(Context ctx) {
        return Typeface.createFromAsset(ctx.getAssets(), "fonts/regular.ttf");
    }

    public static boolean isOnline(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static Dialog startLoader(Context ctx) {
        Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loader);
        // Back and outside taps can't close it, so every startLoader needs a stopLoader on success
        // and on failure alike.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void stopLoader(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
