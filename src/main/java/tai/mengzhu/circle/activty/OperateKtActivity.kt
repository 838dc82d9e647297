/*
 * Keeps an air conditioner's power, mode and temperature in fields. Each key changes one of them,
 * redraws the state line, then sends the whole state as one command byte through InfraredRemote to
 * address 0x88. The screen title comes from the "brand" extra.
 */
package tai.mengzhu.circle.activty

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dgrtyj.ndfet.msdwrt.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.base.BaseActivity

/**
 * Air conditioner remote: every key sends the whole state (power, mode, 16–30 °C) in one frame.
 */
class OperateKtActivity : AdActivity() {
    private var on = false
    private var temperature = 26
    private var mode = 0

    override fun getLayoutId(): Int = R.layout.activity_operate_kt

    override fun initView() {
        val topbar = findViewById<QMUITopBarLayout>(R.id.topbar)
        topbar.setTitle(intent.getStringExtra("brand"))
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        key(R.id.power) { on = !on }
        // Clamped to 16–30, so pressing up at 30 keeps 30 and the command's low four bits stay
        // within 0–14.
        key(R.id.temperature_up) { temperature = minOf(30, temperature + 1) }
        key(R.id.temperature_down) { temperature = maxOf(16, temperature - 1) }
        key(R.id.mode) { mode = (mode + 1) % MODES.size }
        showState()
    }

    private fun key(id: Int, change: () -> Unit) {
        findViewById<View>(id).setOnClickListener {
            change()
            showState()
            // Command bits: bit 7 is power, bits 4–6 the mode index 0–4, bits 0–3 the temperature
            // minus 16. For example, on, mode 1 and 26 °C give 0x80 | 0x10 | 10 = 0x9A. The fields
            // and display change even when send finds no emitter.
            InfraredRemote.send(this, ADDRESS, (if (on) 0x80 else 0) or (mode shl 4) or (temperature - 16))
        }
    }

    private fun showState() {
        findViewById<TextView>(R.id.state).text = "${if (on) "开" else "关"}  $temperature°C  ${MODES[mode]}"
    }

    companion object {
        private const val ADDRESS = 0x88
        private val MODES = arrayOf("制冷", "制热", "自动", "除湿", "送风")

        fun launch(context: BaseActivity, brand: String) {
            context.startActivity(Intent(context, OperateKtActivity::class.java).putExtra("brand", brand))
        }
    }
}
