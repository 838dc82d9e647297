package tai.mengzhu.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dgrtyj.ndfet.msdwrt.R;

import tai.mengzhu.circle.activty.CreatePasswordActivity;
import tai.mengzhu.circle.activty.MyPassWordActivity;
import tai.mengzhu.circle.ad.AdFragment;

/**
 * Fragment with two icons that each open a password page, but only after the click ad has been
 * shown.
 */
public class ZhanHaoFragment extends AdFragment {

    @BindView(R.id.fl_feed)
    FrameLayout fl;

    // Id of the view clicked last, -1 when no page is waiting to be opened
    private int clickedViewId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zhaohan;
    }

    @Override
    protected void initView() {
        loadAd(fl);
    }

    @OnClick({R.id.img1, R.id.img2})
    public void onClick(View view) {
        // Store the target before the ad so handlePending knows which page to open once the ad
        // is done.
        clickedViewId = view.getId();
        requestPending();
    }

    @Override
    protected void handlePending() {
        // Posted to the feed container's queue, so the page opens only after any pending view
        // work.
        fl.post(new Runnable() {
            @Override
            public void run() {
                // A -1 id means no click is pending, so nothing opens.
                if (clickedViewId == -1) {
                    return;
                }
                switch (clickedViewId) {
                    case R.id.img1:
                        startActivity(new Intent(context, MyPassWordActivity.class));
                        break;
                    case R.id.img2:
                        startActivity(new Intent(context, CreatePasswordActivity.class));
                        break;
                }
                // Reset so a repeated handlePending call cannot open the same page twice.
                clickedViewId = -1;
            }
        });
    }
}
