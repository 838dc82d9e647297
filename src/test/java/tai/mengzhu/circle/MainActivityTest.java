/*
 * Robolectric tests of the main screen's four tabs, plus static helpers that the other test
 * classes reuse. inTab selects a tab and looks up a view inside that tab's fragment. waitAndIdle
 * gives worker threads real time and then runs whatever they posted to the main looper. next
 * follows the intent that an activity started last into a fully set-up activity of the expected
 * class.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dgrtyj.ndfet.msdwrt.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.activty.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void fourTabsEachShowTheirFragment() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tabs);
        String[] titles = {"摄像头", "遥控器", "手机传输", "账号"};
        String[] firstTiles = {"防范摄像头", "空调遥控", "发送文件", "我的密码"};
        // firstTiles[i] is the expected text of the img1 tile inside tab i.
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            TextView tile = (TextView) inTab(main, i, R.id.img1);
            assertEquals(titles[i], tabs.getTabAt(i).getText());
            assertEquals(firstTiles[i], tile.getText().toString());
            assertEquals(true, tile.isShown());
        }
    }

    /** Selects the tab and finds the view in its fragment. */
    static View inTab(MainActivity main, int tab, int id) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(tab).select();
        // Fragments are indexed by tab position, so this assumes the fragment manager lists them
        // in tab order; requireView throws if that fragment has no view yet.
        return main.getSupportFragmentManager().getFragments().get(tab).requireView().findViewById(id);
    }

    /** Gives other threads 50 ms, then runs what they posted to the main thread. */
    static void waitAndIdle() {
        try {
            // The sleep gives background threads time to finish; idle alone only runs what is
            // already queued on the main looper.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets posted work run, then starts the activity that from started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the intent off the shadow's queue of started activities; if nothing was started,
        // the next line fails with a NullPointerException rather than an assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the target activity with the same intent so its extras reach onCreate, then runs
        // it through setup.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
