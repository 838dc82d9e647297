/*
 * Starts a transfer in three steps: the user picks media through one of two buttons, a scanning
 * screen returns an ipAddress extra, and the transfer screen opens with both. Two result launchers
 * chain the steps. The picker callback stores the mode and the chosen items in fields and launches
 * ScanActivity. The scan callback reads those same fields when it starts TransmissionActivity. A
 * hotspot check and banner ads run once when the view is set up.
 */
package tai.mengzhu.circle.activty

import android.Manifest
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import com.dgrtyj.ndfet.msdwrt.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.quexin.pickmedialib.b.c
import com.quexin.pickmedialib.c.a
import com.quexin.pickmedialib.model.MediaModel
import com.quexin.pickmedialib.result.contract.MediaPickerContract
import com.quexin.pickmedialib.util.permission.PermissionHelper
import tai.mengzhu.circle.ad.AdActivity

class SendMiddleActivity : AdActivity() {
    private lateinit var wifiManager: WifiManager
    private var photoLauncher: ActivityResultLauncher<c>? = null
    private var scanLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set from the picker result's d() value and passed to TransmissionActivity; only 1 or 2 are
     * ever stored, and it stays 1 until a pick goes through.
     */
    private var mode = 1
    /**
     * Filled by the picker callback and read later by the scan callback, so it has to hold its
     * contents across the ScanActivity round trip.
     */
    private val selectedItems = ArrayList<MediaModel>()
    private fun checkHotspotState() {
        // 通过反射读取热点(AP)是否已开启
        val isWifiApEnabled =
            wifiManager.javaClass.getDeclaredMethod("isWifiApEnabled")
        isWifiApEnabled.isAccessible = true
        // invoke returns Any?, so a null or non-Boolean result counts as off and shows the dialog.
        if (isWifiApEnabled.invoke(wifiManager) == true) {
            println("isApOpen")
        } else {
            println("isApClose")
            val builder = QMUIDialog.MessageDialogBuilder(this)
            builder.setMessage("请在同一网络下传输数据")
            builder.addAction("确认", DialogDismissListener)
            builder.show()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_send_middle
    }


    /**
     * Needed because getSystemService(Class), used on the next line, exists only from API 23.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        wifiManager = getSystemService(WifiManager::class.java)
        findViewById<QMUITopBarLayout>(R.id.q).setTitle("手机传输")
        findViewById<QMUITopBarLayout>(R.id.q).addLeftBackImageButton().setOnClickListener { v: View? -> finish() }
        val pickMediaCallback =
            ActivityResultCallback { result: a ->
                if (result.e()) {
                    // Only 1 or 2 go on; any other value returns before the list or the scan
                    // launch is touched, leaving earlier state as it was.
                    when (result.d()) {
                        1 -> mode = 1
                        2 -> mode = 2
                        else -> return@ActivityResultCallback
                    }
                    // Clearing first makes a new pick replace the previous list instead of
                    // appending to it.
                    selectedItems.clear()
                    selectedItems.addAll(result.b())
                    val launcher = scanLauncher ?: return@ActivityResultCallback
                    launcher.launch(Intent(this, ScanActivity::class.java))
                }
            }
        // Both launchers are registered in initView because registerForActivityResult must run
        // before the activity reaches STARTED.
        photoLauncher = registerForActivityResult(
            MediaPickerContract(),
            pickMediaCallback
        )
        scanLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                val ipAddress = result.data!!.getStringExtra("ipAddress")
                if (ipAddress != null && ipAddress.isNotEmpty()) {
                    TransmissionActivity.start(this, mode, selectedItems, ipAddress)
                    // Finishing here removes this screen from the back stack once the transfer
                    // screen is launched.
                    finish()
                }
            }
        }
        findViewById<QMUIAlphaImageButton>(R.id.i).setOnClickListener {
            PermissionHelper.request(
                activity, "图片传输",
                object : PermissionHelper.Callback {
                    override fun onGranted() {
                        // photoLauncher is assigned earlier in initView, before any click can be
                        // delivered, so it is set by the time this runs.
                        photoLauncher!!.launch(c().apply {
                            H()
                            J(50)
                            L(1)
                        })
                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        findViewById<QMUIAlphaImageButton>(R.id.j).setOnClickListener {
            PermissionHelper.request(
                activity, "视频传输",
                object : PermissionHelper.Callback {
                    override fun onGranted() {
                        // Same flow as the other button, except that P() replaces H() and L(2)
                        // replaces L(1) on the request.
                        photoLauncher!!.launch(c().apply {
                            P()
                            J(50)
                            L(2)
                        })
                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        findViewById<QMUIAlphaImageButton>(R.id.h).setOnClickListener(NoOpClickListener)
        // Runs on every initView, so the dialog can appear before the user picks anything.
        checkHotspotState()
        showBannerAds(
            findViewById<FrameLayout>(R.id.a),
            findViewById<FrameLayout>(R.id.b)
        )
    }
}
