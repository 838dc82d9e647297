/*
 * Looks up each view the activity binds by its resource id within the source view and stores it in
 * the matching field, with Utils throwing if a view is absent or of the wrong type. The two image
 * buttons are also wired to the activity's onClick through debouncing listeners, so rapid repeated
 * taps collapse into one call. unbind has an empty body, so every field and listener set here
 * stays in place after it runs.
 */
package tai.mengzhu.circle.activty;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dgrtyj.ndfet.msdwrt.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CameraActivity_ViewBinding implements Unbinder {
    /**
     * The annotation requires this constructor to run on the main thread, since it touches views
     * and sets listeners.
     */
    @UiThread
    public CameraActivity_ViewBinding(CameraActivity target, View source) {
        target.mTextureView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'mTextureView'", TextureView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.bg1 = Utils.findRequiredViewAsType(source, R.id.bg1, "field 'bg1'", ImageView.class);
        target.top1 = Utils.findRequiredViewAsType(source, R.id.top1, "field 'top1'", TextView.class);
        target.top2 = Utils.findRequiredViewAsType(source, R.id.top2, "field 'top2'", TextView.class);
        // The button is fetched as a plain View first so the same instance can be cast into the
        // field and also receive the click listener.
        View qib1View = Utils.findRequiredView(source, R.id.qib1, "field 'qib1' and method 'onClick'");
        target.qib1 = Utils.castView(qib1View, R.id.qib1, "field 'qib1'", QMUIAlphaImageButton.class);
        // Clicks reach the activity's onClick with the clicked view, whose id decides which flag
        // is posted.
        qib1View.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) { target.onClick(clickedView); }});
        View qib2View = Utils.findRequiredView(source, R.id.qib2, "field 'qib2' and method 'onClick'");
        target.qib2 = Utils.castView(qib2View, R.id.qib2, "field 'qib2'", QMUIAlphaImageButton.class);
        qib2View.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) { target.onClick(clickedView); }});
        target.bannerView2 = Utils.findRequiredViewAsType(source, R.id.bannerView2, "field 'bannerView2'", FrameLayout.class);
        target.empty_picker_media = Utils.findRequiredViewAsType(source, R.id.empty_picker_media, "field 'empty_picker_media'", QMUIEmptyView.class);
    }
    @Override
    @CallSuper
    public void unbind() {}
}
