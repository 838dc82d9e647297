/*
 * Stand-in for the Kotlin Android Extensions' synthetic accessors of layout activity_transmission
 * (a compiler plugin that current Kotlin no longer has): each view looked up by its id.
 */
package kotlinx.android.synthetic.main.activity_transmission

import android.app.Activity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.dgrtyj.ndfet.msdwrt.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Looks up anew on each access; the plugin cached views.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topBar)
val Activity.recycler_transmission: RecyclerView get() = findViewById(R.id.recycler_transmission)
val Activity.bannerView: FrameLayout get() = findViewById(R.id.bannerView)
val Activity.bannerView2: FrameLayout get() = findViewById(R.id.bannerView2)
