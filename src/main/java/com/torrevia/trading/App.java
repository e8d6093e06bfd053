/*
 * Application.onCreate runs before any activity is created, so ctx is set for every screen and
 * kept while the process lives.
 */
package com.torrevia.trading;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for helpers that are not handed one, such as Utils.showToast.
 */
public class App extends Application {
    public static Context ctx;

    @Override
    public void onCreate() {
        super.onCreate();
        ctx = this;
    }
}
