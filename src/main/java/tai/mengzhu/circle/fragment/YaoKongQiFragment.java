/*
 * Two-button screen: a tap on img1 or img2 stores its view id as pending and calls requestPending,
 * and handlePending then opens ChooseKtActivity in mode 0 or 1.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dgrtyj.ndfet.msdwrt.R;

import tai.mengzhu.circle.activty.ChooseKtActivity;
import tai.mengzhu.circle.ad.AdFragment;

public class YaoKongQiFragment extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout fl;

    /**
     * -1 means no tap is waiting; onClick stores the view id and handlePending clears it after
     * use.
     */
    private int pendingId = -1;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yaokongqi;
    }

    @Override
    protected void initView() {
        loadAd(fl);
    }

    @OnClick({R.id.img1, R.id.img2})
    public void onClick(View view) {
        pendingId = view.getId();
        requestPending();
    }

    @Override
    protected void handlePending() {
        // Posted to fl so the launch runs on the UI thread after the current message; img1 maps to
        // mode 0 and img2 to mode 1, passed through the Kotlin companion's launch.
        fl.post(new Runnable() {
            @Override
            public void run() {
                if (pendingId != -1) {
                    switch (pendingId) {
                        case R.id.img1:
                            ChooseKtActivity.Companion.launch(context,0);
                            break;
                        case R.id.img2:
                            ChooseKtActivity.Companion.launch(context,1);
                            break;
                        default:
                            break;
                    }
                }
                pendingId = -1;
            }
        });
    }
}
