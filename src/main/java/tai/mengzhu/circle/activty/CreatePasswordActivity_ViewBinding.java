/*
 * Fills the activity's three bound fields by looking up the top bar and the two text inputs by
 * resource id in the source view, with Utils throwing if one is absent or of another type. No
 * click listeners are attached here.
 */
package tai.mengzhu.circle.activty;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dgrtyj.ndfet.msdwrt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CreatePasswordActivity_ViewBinding implements Unbinder {
    @UiThread
    public CreatePasswordActivity_ViewBinding(CreatePasswordActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.et_zhanghao = Utils.findRequiredViewAsType(source, R.id.et_zhanghao, "field 'et_zhanghao'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    }
    /**
     * The empty body leaves all three fields assigned after unbinding.
     */
    @Override
    @CallSuper
    public void unbind() {}
}
