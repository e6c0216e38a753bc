/*
 * Home screen with a bottom navigation row and three tab fragments, at most one shown at a time.
 * start either opens the screen with the chosen tab class in the intent or, when called from the
 * home screen itself, switches the tab directly. Each navigation child switches to the tab at its
 * own index, so the children's order must match TABS. switchFragment adds a fragment on first use,
 * marks the matching navigation child as selected, and caps hidden fragments at STARTED so only
 * the visible one is resumed.
 */
package com.tinder.magicBee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.tinder.magicBee.R;
import com.tinder.magicBee.app.AppActivity;
import com.tinder.magicBee.ui.fragment.FindFragment;
import com.tinder.magicBee.ui.fragment.HomeFragment;
import com.tinder.magicBee.ui.fragment.MineFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 首页：底部导航切换首页、报价、我的三个页面，同一时间只显示一个
 */
public final class HomeActivity extends AppActivity {

    private static final String INTENT_KEY_FRAGMENT = "fragment";

    /**
     * Tabs map to navigation children by position, and each fragment's class name doubles as its
     * fragment tag.
     */
    private static final List<Class<? extends Fragment>> TABS =
            Arrays.asList(MineFragment.class, HomeFragment.class, FindFragment.class);

    /**
     * Opens the home screen on the given tab; called from inside it, it only switches the tab.
     */
    public static void start(Context context, Class<? extends Fragment> fragmentClass) {
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).switchFragment(TABS.indexOf(fragmentClass));
            return;
        }
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(INTENT_KEY_FRAGMENT, fragmentClass);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private ViewGroup mNavigationView;

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    protected void initView() {
        mNavigationView = findViewById(R.id.ll_home_navigation);
        for (int i = 0; i < mNavigationView.getChildCount(); i++) {
            // Copied into an effectively final local so each lambda captures its own index.
            int index = i;
            mNavigationView.getChildAt(i).setOnClickListener(view -> switchFragment(index));
        }
    }

    @Override
    protected void initData() {
        // A missing or unknown extra gives index -1, which switchFragment treats as the first tab,
        // MineFragment.
        switchFragment(TABS.indexOf((Class<?>) getIntent().getSerializableExtra(INTENT_KEY_FRAGMENT)));
    }

    /** Shows the tab's fragment (created on first use); only the shown one is resumed. */
    private void switchFragment(int index) {
        if (index < 0) {
            index = 0;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TABS.size(); i++) {
            String tag = TABS.get(i).getName();
            // Looking up by tag finds fragments the system restored after recreation, so they are
            // reused instead of being added twice.
            Fragment fragment = manager.findFragmentByTag(tag);
            // Needs the navigation row to have at least as many children as TABS has entries.
            mNavigationView.getChildAt(i).setSelected(i == index);
            if (i == index) {
                if (fragment == null) {
                    fragment = manager.getFragmentFactory().instantiate(getClassLoader(), tag);
                    transaction.add(R.id.fl_home_container, fragment, tag);
                }
                transaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else if (fragment != null) {
                transaction.hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
        }
        // Allowing state loss lets a tab switch made after the state was saved go through without
        // throwing; that switch is lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }
}
