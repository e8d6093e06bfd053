package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

/**
 * Small stand-in for the Fast Android Networking library, which no registry here serves:
 * only the calls the app makes. Requests are sent with HttpURLConnection.
 */
public class AndroidNetworking {

    public static ANRequest get(String url) {
        return new ANRequest("GET", url);
    }

    public static ANRequest post(String url) {
        return new ANRequest("POST", url);
    }
}
