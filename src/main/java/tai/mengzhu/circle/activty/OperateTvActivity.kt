/*
 * TV remote screen titled by the "brand" extra. Each of five keys sends one fixed command byte to
 * address 0x40 through InfraredRemote, and no state is kept between presses.
 */
package tai.mengzhu.circle.activty

import android.content.Intent
import android.view.View
import com.dgrtyj.ndfet.msdwrt.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import tai.mengzhu.circle.ad.AdActivity
import tai.mengzhu.circle.base.BaseActivity

/**
 * TV remote: each key sends its own command.
 */
class OperateTvActivity : AdActivity() {

    override fun getLayoutId(): Int = R.layout.activity_operate_tv

    override fun initView() {
        val topbar = findViewById<QMUITopBarLayout>(R.id.topbar)
        topbar.setTitle(intent.getStringExtra("brand"))
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        // Each view id maps to the command its press sends. InfraredRemote.frame puts that byte
        // and its inverse after the address and its inverse.
        val keys = mapOf(R.id.power to 0x12, R.id.volume_up to 0x1A, R.id.volume_down to 0x1E,
            R.id.channel_up to 0x1B, R.id.channel_down to 0x1F)
        for ((id, command) in keys) {
            findViewById<View>(id).setOnClickListener { InfraredRemote.send(this, ADDRESS, command) }
        }
    }

    companion object {
        private const val ADDRESS = 0x40

        fun launch(context: BaseActivity, brand: String) {
            context.startActivity(Intent(context, OperateTvActivity::class.java).putExtra("brand", brand))
        }
    }
}
