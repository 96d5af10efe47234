package com.growingio.android.sdk;

/**
 * Stand-in for GrowingIO's Tracker (outside code that no registry serves): it only keeps what it
 * is given, so that the deferred tasks that call it can run.
 */
public class Tracker {
    public static int aCount;
    public static int cCount;
    public static String eKey;
    public static String eValue;

    public static void a() {
        aCount++;
    }

    public static void c() {
        cCount++;
    }

    public static void e(String key, String value) {
        eKey = key;
        eValue = value;
    }
}
