package com.example.client;

/**
 * Holds the target that "#autotrade <target>" in chat gives. It does not trade yet.
 */
public class AutoTradeBot {
    static String target;

    public static void start(String target) {
        AutoTradeBot.target = target;
    }

    public static void stop() {
        target = null;
    }
}
