/*
 * Stand-in for the Audience Network SDK (no ad network can be reached here): only the members
 * that the app calls. Every load reports no fill, later, on the main thread.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
