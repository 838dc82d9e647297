/*
 * Wires FuZhuanFragment to its layout: fl_feed is found and cast into target.fl, and img1 and img2
 * each get a listener that forwards to target.onClick. The Utils find calls throw, naming the
 * field or method, when a view is missing.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dgrtyj.ndfet.msdwrt.R;

public class FuZhuanFragment_ViewBinding implements Unbinder {
  @UiThread
  public FuZhuanFragment_ViewBinding(final FuZhuanFragment target, View source) {
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'fl'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img1, "method 'onClick'");
    // The debouncing listener ignores a click that follows another before the UI thread's next
    // pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Empty body: target.fl and both click listeners set above stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {

  }
}
