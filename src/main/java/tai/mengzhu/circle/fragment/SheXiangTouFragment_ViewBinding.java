/*
 * Wires SheXiangTouFragment to its layout: btnList and fl_feed are found and cast into the
 * fragment's fields, and img1 to img5 each get a listener that forwards to target.onClick, where
 * the view id picks the article. A missing or wrongly typed view makes the find calls throw with
 * the field or method name in the message.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dgrtyj.ndfet.msdwrt.R;

public class SheXiangTouFragment_ViewBinding implements Unbinder {
  @UiThread
  public SheXiangTouFragment_ViewBinding(final SheXiangTouFragment target, View source) {
    target.btnList = Utils.findRequiredViewAsType(source, R.id.btnList, "field 'btnList'", RecyclerView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'fl'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img1, "method 'onClick'");
    // The debouncing listener ignores a click that follows another before the UI thread's next
    // pass, so a quick double tap on any of these buttons reaches onClick once and opens one
    // article.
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
    view = Utils.findRequiredView(source, R.id.img3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img4, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img5, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Empty body: both fields and all five click listeners set in the constructor stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {

  }
}
