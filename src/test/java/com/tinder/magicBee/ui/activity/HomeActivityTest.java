/*
 * Checks that HomeActivity opens the fragment class given to start and that the navigation bar
 * switches tabs. shown lists the visible TitleBarFragment classes once the main looper settles,
 * and each assertion expects exactly one class in that list.
 */
package com.tinder.magicBee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tinder.magicBee.AppTestCase;
import com.tinder.magicBee.R;
import com.tinder.magicBee.app.TitleBarFragment;
import com.tinder.magicBee.ui.fragment.FindFragment;
import com.tinder.magicBee.ui.fragment.HomeFragment;
import com.tinder.magicBee.ui.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

public class HomeActivityTest extends AppTestCase {

    /**
     * Idles the looper first so pending fragment transactions commit; only TitleBarFragment
     * subclasses that are not hidden are counted, and every other fragment is ignored.
     */
    private static List<Class<?>> shown(HomeActivity home) {
        ShadowLooper.idleMainLooper();
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TitleBarFragment && !f.isHidden()) shown.add(f.getClass());
        }
        return shown;
    }

    @Test
    public void startOpensTheAskedTabAndTheTabsSwitch() throws Exception {
        signIn("13800000007");
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity.start(app, FindFragment.class);
        // start only queues an intent on the application, because Robolectric does not start
        // activities by itself; the test takes that intent and launches it.
        HomeActivity home = launch(HomeActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals(List.of(FindFragment.class), shown(home));

        ((ViewGroup) home.findViewById(R.id.ll_home_navigation)).getChildAt(0).performClick();
        assertEquals(List.of(MineFragment.class), shown(home));

        ((ViewGroup) home.findViewById(R.id.ll_home_navigation)).getChildAt(2).performClick();
        // The click on child 2 is not asserted on its own; after the click on lin_fabujiage that
        // follows it, HomeFragment must be the only visible tab.
        home.findViewById(R.id.lin_fabujiage).performClick();
        assertEquals(List.of(HomeFragment.class), shown(home));
    }
}
