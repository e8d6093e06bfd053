/*
 * Opens the private "preferences" file once, in the constructor, and reads three keys from it; a
 * key never written reads as the empty string, never null, and any writer must use the same file
 * and key names, as the tests do.
 */
package com.torrevia.trading.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's saved referral code, mobile number and API token.
 */
public class Preferences {
    SharedPreferences sharedPreferences;

    public Preferences(Context ctx) {
        sharedPreferences = ctx.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public String getPRE_Referral() {
        return sharedPreferences.getString("PRE_Referral", "");
    }

    public String getPRE_Mobile() {
        return sharedPreferences.getString("PRE_Mobile", "");
    }

    public String getPRE_Token() {
        return sharedPreferences.getString("PRE_Token", "");
    }
}
