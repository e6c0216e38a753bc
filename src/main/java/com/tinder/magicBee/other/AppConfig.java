package com.tinder.magicBee.other;

/**
 * App configuration. The server address is a setting: the system property "magicbee.server",
 * by default this machine.
 */
public final class AppConfig {

    private static final String BUILD_TYPE = "debug";

    public static String getBuildType() {
        return BUILD_TYPE;
    }

    public static boolean isDebug() {
        return "debug".equals(BUILD_TYPE);
    }

    public static String getPackageName() {
        return "com.tinder.magicBee";
    }

    public static String getBuglyId() {
        return System.getProperty("magicbee.bugly", "");
    }

    public static String getHostUrl() {
        return System.getProperty("magicbee.server", "http://localhost:8080/");
    }
}
