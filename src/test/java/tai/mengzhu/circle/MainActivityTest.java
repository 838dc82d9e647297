package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = {"摄像头", "遥控器", "手机传输", "账号"};
        String[] firstTiles = {"防范摄像头", "空调遥控", "发送文件", "我的密码"};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            tabs.getTabAt(i).select();
            assertEquals(titles[i], tabs.getTabAt(i).getText());
            assertEquals(firstTiles[i], shownText(activity.findViewById(R.id.container)));
        }
    }

    /** The text of the shown fragment's img1. */
    static String shownText(View container) {
        android.view.ViewGroup group = (android.view.ViewGroup) container;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                return ((android.widget.TextView) child.findViewById(R.id.img1)).getText().toString();
            }
        }
        throw new AssertionError("no fragment shown");
    }
}
