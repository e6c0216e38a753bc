package com.tinder.magicBee.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tinder.magicBee.ui.activity.SplashActivity;
import com.tinder.magicBee.ui.activity.SplashActivity_MembersInjector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activity 管理：跟踪打开的界面，并为闪屏界面注入依赖
 */
public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Single process-wide tracker of live activities, registered by AppApplication for lifecycle
     * callbacks. Each activity is added when it is created and removed when it is destroyed, so
     * the list holds those not yet destroyed. finishAllActivities uses this list to close screens.
     * Creating the splash screen is also where its AccountManager dependency gets injected.
     */
    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    /** Finishes every open activity except those of the given classes. */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... keep) {
        List<Class<? extends Activity>> kept = Arrays.asList(keep);
        // Iterates over a copy because finishing an activity can lead to onActivityDestroyed
        // removing entries from the list.
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Matches exact classes, so a subclass of a kept class is still finished; with no
            // arguments, every activity is finished.
            if (!kept.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
        if (activity instanceof SplashActivity) {
            // Each injection gets a new AccountManager from the constructor reference.
            SplashActivity_MembersInjector.create(AccountManager::new).injectMembers((SplashActivity) activity);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {}

    @Override
    public void onActivityResumed(@NonNull Activity activity) {}

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}
}
