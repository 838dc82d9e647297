/*
 * Scans one QR code with the barcode view and finishes with RESULT_OK and the decoded text in the
 * "ipAddress" extra. The view's camera preview is resumed and paused along with the activity. The
 * camera permission is requested while the screen is built.
 */
package tai.mengzhu.circle.activty;

import android.Manifest;
import android.content.Intent;

import com.dgrtyj.ndfet.msdwrt.R;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.util.permission.PermissionHelper;

import tai.mengzhu.circle.ad.AdActivity;

/**
 * Scans the receiver's QR code and answers its text as "ipAddress"; back answers RESULT_CANCELED.
 */
public class ScanActivity extends AdActivity implements BarcodeCallback {
    private DecoratedBarcodeView barcodeView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("扫描接收方二维码");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        barcodeView = findViewById(R.id.barcode_view);
        // decodeSingle delivers just one decode to barcodeResult, so the result is set and the
        // screen finished once.
        barcodeView.decodeSingle(this);
        // once granted, the camera opens as the screen resumes
        PermissionHelper.request(this, "相机权限用于扫码", () -> { }, Manifest.permission.CAMERA);
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        setResult(RESULT_OK, new Intent().putExtra("ipAddress", result.getText()));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // barcodeView is assigned in initView during onCreate, which runs before the first
        // onResume.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }
}
