/*
 * Builds each endpoint URL by appending its path to BASE_URL, so the host changes in one place.
 */
package com.torrevia.trading.Util;

/**
 * The backend's endpoints.
 */
public class InitAPI {
    public static final String BASE_URL = "http://localhost:8080/";
    public static final String EarningReport = BASE_URL + "EarningReport";
    public static final String WalletCreate = BASE_URL + "WalletCreate";
}
