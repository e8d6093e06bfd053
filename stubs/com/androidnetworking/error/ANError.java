package com.androidnetworking.error;

/**
 * Stand-in for Fast Android Networking's error: a failed connection or a non-2xx answer.
 */
public class ANError extends Exception {
    /**
     * Message only; the library's ANError also carries error code, body and detail.
     */
    public ANError(String message) {
        super(message);
    }
}
