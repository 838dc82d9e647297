package tai.mengzhu.circle.activty

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.b

/**
 * Used by the hotspot prompt, where confirming only dismisses the dialog.
 */
internal object DialogDismissListener : b.b {
    override fun a(dialog: QMUIDialog, index: Int) {
        dialog.dismiss()
    }
}
