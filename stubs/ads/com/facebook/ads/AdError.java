/*
 * Stand-in for the Audience Network SDK (no ad network can be reached here): only the members
 * that the app calls. Every load reports no fill, later, on the main thread.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
