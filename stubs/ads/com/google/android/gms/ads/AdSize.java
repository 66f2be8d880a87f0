/*
 * Stand-in for the Google Mobile Ads SDK (no ad network can be reached here): only the members
 * that the app calls. Every load reports no fill, later, on the main thread.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
