package com.robinhood.ticker;

/** Stand-in for the ticker's character lists. */
public final class TickerUtils {
    /** The digits. */
    public static String b() {
        return "0123456789";
    }
}
