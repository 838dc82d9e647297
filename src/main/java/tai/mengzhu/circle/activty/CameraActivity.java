/*
 * Shows a live camera preview on a TextureView once the CAMERA permission is held, and titles the
 * top bar from an integer type passed in the launch intent. initView reads that type, then either
 * starts the camera at once or shows an empty view whose button asks for the permission and starts
 * the camera when it is granted. Each of the two buttons posts a NumEvevt over EventBus carrying
 * the type and a true or false flag, then closes the screen. The CameraController is built only
 * while the field is null and is released in onDestroy, and banner ads fill two frame containers.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dgrtyj.ndfet.msdwrt.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.util.permission.PermissionHelper;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

import tai.mengzhu.circle.camera.CameraController;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.NumEvevt;

// 根据 type 显示不同的标题
public class CameraActivity extends AdActivity {

    /**
     * Stays -1 until initView reads the launch extra, and a missing extra yields 0, which selects
     * the first title.
     */
    int type = -1;

    private CameraController cameraController;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.textureView)
    TextureView mTextureView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bg1)
    ImageView bg1;
    @BindView(R.id.top1)
    TextView top1;
    @BindView(R.id.top2)
    TextView top2;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;
    @BindView(R.id.empty_picker_media)
    QMUIEmptyView empty_picker_media;


    /**
     * qib1 posts the flag false and qib2 posts true, both with the current type, and any other id
     * returns before finish, so only these two buttons close the screen.
     */
    @OnClick({R.id.qib1, R.id.qib2})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.qib1:
                EventBus.getDefault().post(new NumEvevt(type,false));
                break;
            case R.id.qib2:
                EventBus.getDefault().post(new NumEvevt(type,true));
                break;
            default:
                return;
        }
        finish();
    }

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, CameraActivity.class);
        // The "type" key must match the one initView reads with getIntExtra.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activit_camera;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type",0);
        // With the permission already granted the preview starts immediately and the empty view is
        // never shown.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            // onDenied is empty, so after a refusal the empty view stays up and the user can tap
            // its button to ask again.
            empty_picker_media.show(false, "未授予相机权限，无法使用扫描功能", "","去授权",
                    view -> PermissionHelper.request(activity, "相机权限用于扫功能", new PermissionHelper.Callback() {
                        @Override
                        public void onDenied() {

                        }

                        @Override
                        public void onGranted() {
                            startCamera();
                        }
                    }, android.Manifest.permission.CAMERA));
        }

        // Values outside 0 to 4 match no case and leave the top bar title as the layout set it.
        switch (type) {
            case 0:
                topBar.setTitle("挂饰");
                break;
            case 1:
                topBar.setTitle("电视机");
                break;
            case 2:
                topBar.setTitle("插座排插");
                break;
            case 3:
                topBar.setTitle("淋浴头");
                break;
            case 4:
                topBar.setTitle("感烟器");
                break;
        }
        topBar.addLeftBackImageButton().setOnClickListener(v->onBackClick(v));
        showBannerAds(bannerView, bannerView2);
    }

    private void startCamera() {
        // The empty view is hidden first so the preview is not covered, whichever path reached
        // here.
        empty_picker_media.hide();
        // The null check stops a second grant callback from building a second controller on the
        // same TextureView.
        if (cameraController == null) {
            mTextureView.setVisibility(View.VISIBLE);
            cameraController = new CameraController(activity, mTextureView);
            cameraController.start();
        }
    }


    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is released and the field cleared so a later startCamera call would build
        // a fresh one.
        if (cameraController != null) {
            cameraController.release();
            cameraController = null;
        }
    }


}
