/*
 * Binds ZhanHaoFragment's views from the inflated layout: the feed container goes into the
 * fragment's fl field, and img1 and img2 get click listeners that forward to the fragment's
 * onClick. The lookups use required-view helpers, so a missing id fails when binding rather than
 * later.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dgrtyj.ndfet.msdwrt.R;

public class ZhanHaoFragment_ViewBinding implements Unbinder {
    @UiThread
    public ZhanHaoFragment_ViewBinding(final ZhanHaoFragment target, View source) {
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'fl'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img1, "method 'onClick'");
        // The debouncing listener drops rapid repeat taps, so they do not each reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
