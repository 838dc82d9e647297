/*
 * Shows the state of sending picked images or videos to an address, keeping the transfer's inputs
 * in the shared TransferData object. initView clears TransferData.stopped and fills TransferData
 * from the launching intent through prepareTransmission. It then attaches the list adapter and
 * starts TransferStarter on a new Thread only when fresh data was read. SendFileEvent callbacks
 * then redraw single rows, or for position -1 show a final success or failure dialog that closes
 * the page. onDestroy sets TransferData.stopped, and start packs the intent extras that
 * prepareTransmission reads.
 */
package tai.mengzhu.circle.activty

import android.content.Context
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dgrtyj.ndfet.msdwrt.R
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.quexin.pickmedialib.model.MediaModel
import kotlinx.android.synthetic.main.activity_transmission.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.adapter.TransmissionMediaAdapter
import tai.mengzhu.circle.camera.TransferData
import tai.mengzhu.circle.entity.event.SendFileEvent
import tai.mengzhu.circle.entity.event.TransmissionType

class TransmissionActivity : AdActivity() {

    private lateinit var mediaAdapter: TransmissionMediaAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_transmission
    }

    override fun initView() {
        topBar.setTitle("传输状态")
        // Clears a true value left by onDestroy of an earlier instance before this page starts.
        TransferData.stopped =false
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        recycler_transmission.layoutManager = LinearLayoutManager(this)
        (recycler_transmission.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false


        showBannerAds(bannerView, bannerView2)
        val result = prepareTransmission()

        // 1 为图片，2 为视频
        if (TransferData.transmissionType == 1 || TransferData.transmissionType == 2) {
            // mediaAdapter is only assigned for types 1 and 2; for any other type read from the
            // intent, prepareTransmission has already finished the page.
            mediaAdapter = TransmissionMediaAdapter()
            recycler_transmission.adapter = mediaAdapter
            // Only result 0, fresh data from the intent, starts a sending thread; result 2 reuses
            // what TransferData already holds without starting another, and 1 means the page is
            // closing.
            if (result == 0) {
                Thread(TransferStarter).start()
            }
        }
    }

    /**
     * 返回 0 表示已从 intent 读取新的传输数据，1 表示数据无效并已关闭页面，2 表示沿用已有的传输数据
     */
    private fun prepareTransmission(): Int {
        // Data already in TransferData wins over the intent: when both mediaList and address are
        // non-empty, only the title is set and every intent extra is ignored.
        if (!TransferData.mediaList.isNullOrEmpty() && !TransferData.address.isNullOrEmpty()) {
            when (TransferData.transmissionType) {
                1 -> topBar.setTitle("图片")
                2 -> topBar.setTitle("视频")
            }
            return 2
        }
        // An absent or empty address returns 1 before the type or media are read, so TransferData
        // keeps its earlier values.
        var address = intent.getStringExtra("transmissionAddress")
        if (address == null || address.isEmpty()) {
            Toast.makeText(this, "传输错误！", Toast.LENGTH_SHORT).show()
            finish()
            return 1
        } else {
            TransferData.address = address
        }
        // The current TransferData.transmissionType is the default, so a missing extra keeps the
        // previous type.
        TransferData.transmissionType = intent.getIntExtra("transmissionType", TransferData.transmissionType)
        when (TransferData.transmissionType) {
            1 -> {
                topBar.setTitle("图片")
                val parcelableArrayListExtra = intent.getParcelableArrayListExtra<MediaModel>(
                    "transmissionData"
                )
                if (parcelableArrayListExtra == null || parcelableArrayListExtra.isEmpty()) {
                    Toast.makeText(this, "图片错误！", Toast.LENGTH_SHORT).show()
                    finish()
                    return 1
                } else {
                    // Clearing first makes the new media replace any earlier list instead of
                    // adding to it.
                    TransferData.mediaList.clear()
                    TransferData.mediaList.addAll(parcelableArrayListExtra)
                }
            }
            2 -> {
                topBar.setTitle("视频")
                val parcelableArrayListExtra = intent.getParcelableArrayListExtra<MediaModel>(
                    "transmissionData"
                )
                if (parcelableArrayListExtra == null || parcelableArrayListExtra.isEmpty()) {
                    Toast.makeText(this, "视频错误！", Toast.LENGTH_SHORT).show()
                    finish()
                    return 1
                } else {
                    TransferData.mediaList.clear()
                    TransferData.mediaList.addAll(parcelableArrayListExtra)
                }
            }
            else -> {
                // Types other than 1 or 2 close the page without a toast, after the address has
                // already been stored.
                finish()
                return 1
            }
        }
        return 0
    }

    /**
     * Runs on the main thread, so adapter updates and dialogs are allowed here. Position -1 stands
     * for the whole transfer, and any other position is the row to redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doSendFileEvent(event: SendFileEvent) {
        when (event.type) {
            TransmissionType.SUCCESS -> {
                // -1 here means every file was sent; the dialog cannot be cancelled, so the page
                // only closes through its button.
                if (event.position == -1) {
                    QMUIDialog.MessageDialogBuilder(this)
                        .setMessage("发送完成！")
                        .addAction("知道了",
                            QMUIDialogAction.ActionListener { dialog, _ ->
                                dialog.dismiss()
                                finish()
                            }).setCancelable(false)
                        .setCanceledOnTouchOutside(false).show()
                } else {
                    mediaAdapter.notifyItemChanged(event.position)
                }
            }
            TransmissionType.SENDING -> {
                mediaAdapter.notifyItemChanged(event.position)
                // Keeps the row now being sent in view, for example row 5 of a 20-row list scrolls
                // into sight.
                recycler_transmission.scrollToPosition(event.position)
            }
            TransmissionType.PROGRESS -> {
                mediaAdapter.notifyItemChanged(event.position)
            }
            else -> {
                // Every type other than SUCCESS, SENDING or PROGRESS ends up here; a row position
                // only redraws that row, while -1 shows the failure dialog.
                if (event.position != -1) {
                    mediaAdapter.notifyItemChanged(event.position)
                } else {
                    QMUIDialog.MessageDialogBuilder(this)
                        .setMessage("发送失败！请检查两台设备是否在同一网络下！")
                        .addAction("知道了",
                            QMUIDialogAction.ActionListener { dialog, _ ->
                                dialog.dismiss()
                                finish()
                            })
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .show()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stays true after the page closes until the next instance's initView sets it back to
        // false.
        TransferData.stopped =true
    }

    companion object {
        /**
         * [type] 为 1（图片）或者 2（视频）
         * [mediaModels] 为需要传输的媒体数据
         */
        fun start(context: Context, type: Int, mediaModels: ArrayList<MediaModel>, address: String) {
            // These keys must match the ones prepareTransmission reads: transmissionAddress,
            // transmissionType and transmissionData.
            context.startActivity<TransmissionActivity>("transmissionType" to type, "transmissionData" to mediaModels, "transmissionAddress" to address)
        }
    }
}
