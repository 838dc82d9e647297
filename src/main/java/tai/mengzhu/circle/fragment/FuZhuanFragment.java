/*
 * Screen for sending and receiving media: each tap stores its view id as pending and calls
 * requestPending from AdFragment, and handlePending later routes to a screen or a toast. The
 * choice reads three shared TransferData values: mediaList, pendingList and state. A send counts
 * as running only when both lists are non-empty.
 */
package tai.mengzhu.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dgrtyj.ndfet.msdwrt.R;

import tai.mengzhu.circle.activty.SendMiddleActivity;
import tai.mengzhu.circle.activty.TransmissionActivity;
import tai.mengzhu.circle.activty.WaitingConnectionActivity;
import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.camera.TransferData;

public class FuZhuanFragment extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout fl;
    /**
     * -1 means no tap is waiting; between onClick and handlePending it holds the clicked view id.
     */
    private int pendingId = -1;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fuzhuan;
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
        // Posting to fl runs the routing on the UI thread after the current message, and pendingId
        // is cleared at the end, so a later handlePending with no new tap does nothing.
        fl.post(new Runnable() {
            @Override
            public void run() {
                if (pendingId != -1) {
                    switch (pendingId) {
                        case R.id.img1:
                            // With either list empty no send is running: state 1 shows a toast and
                            // goes nowhere, any other state opens SendMiddleActivity; with both
                            // lists non-empty, TransmissionActivity shows the running transfer.
                            if (TransferData.mediaList.isEmpty() || TransferData.pendingList.isEmpty()) {
                                if (TransferData.state == 1) {
                                    Toast.makeText(getActivity(), "正在接收中，请稍后...", Toast.LENGTH_SHORT).show();
                                } else {
                                    startActivity(new Intent(getActivity(), SendMiddleActivity.class));
                                }
                            } else {
                                startActivity(new Intent(getActivity(), TransmissionActivity.class));
                            }
                            break;
                        case R.id.img2:
                            // Waiting for a connection opens only when either list is empty;
                            // otherwise a toast is shown instead.
                            if (TransferData.mediaList.isEmpty() || TransferData.pendingList.isEmpty()) {
                                startActivity(new Intent(getActivity(), WaitingConnectionActivity.class));
                            } else {
                                Toast.makeText(getActivity(), "正在发送中，请稍后...", Toast.LENGTH_SHORT).show();
                            }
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
