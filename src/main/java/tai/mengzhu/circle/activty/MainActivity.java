/*
 * Hosts four fragments in one container under a TabLayout. All are added in one transaction, with
 * every one but the first hidden. The tab listener then hides the fragment of the tab left and
 * shows that of the tab chosen, so each fragment keeps its state while hidden.
 */
package tai.mengzhu.circle.activty;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dgrtyj.ndfet.msdwrt.R;
import com.google.android.material.tabs.TabLayout;

import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.fragment.FuZhuanFragment;
import tai.mengzhu.circle.fragment.SheXiangTouFragment;
import tai.mengzhu.circle.fragment.YaoKongQiFragment;
import tai.mengzhu.circle.fragment.ZhanHaoFragment;

/**
 * The launcher: four tabs, each showing its fragment; the hidden ones stay alive.
 */
public class MainActivity extends BaseActivity {
    /**
     * TITLES[i] labels the tab whose fragment is fragments[i]. The two arrays must keep the same
     * length and order, because the loop indexes both and tab positions index fragments.
     */
    private static final String[] TITLES = {"摄像头", "遥控器", "手机传输", "账号"};
    private final Fragment[] fragments = {new SheXiangTouFragment(), new YaoKongQiFragment(),
            new FuZhuanFragment(), new ZhanHaoFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        TabLayout tabs = findViewById(R.id.tabs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            tabs.addTab(tabs.newTab().setText(TITLES[i]));
            transaction.add(R.id.container, fragments[i]);
            // Only fragment 0 stays visible, matching the first tab, which TabLayout selects when
            // it is added to an empty layout.
            if (i > 0) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitNow();
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getSupportFragmentManager().beginTransaction().show(fragments[tab.getPosition()]).commitNow();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                getSupportFragmentManager().beginTransaction().hide(fragments[tab.getPosition()]).commitNow();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
