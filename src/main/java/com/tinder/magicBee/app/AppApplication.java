/*
 * Application entry point. On creation it records itself as the static instance, initialises Hawk
 * storage, points the HTTP client at the configured host and registers the activity manager for
 * lifecycle callbacks. It also holds a process-wide flag for the in-progress order reminder.
 */
package com.tinder.magicBee.app;

import android.app.Application;

import com.hjq.http.EasyConfig;
import com.orhanobut.hawk.Hawk;
import com.tinder.magicBee.manager.ActivityManager;
import com.tinder.magicBee.other.AppConfig;

/**
 * 应用入口
 */
public final class AppApplication extends Application {

    /**
     * Set in onCreate; null before the application has been created.
     */
    private static AppApplication sInstance;

    /** "Y" until the in-progress order reminder has been shown once. */
    private String isflage = "Y";

    public static AppApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Hawk.init(this).build();
        EasyConfig.getInstance().setServer(AppConfig.getHostUrl());
        registerActivityLifecycleCallbacks(ActivityManager.getInstance());
    }

    public String getIsflage() {
        return isflage;
    }

    public void setIsflage(String isflage) {
        this.isflage = isflage;
    }
}
