/*
 * Click listener with an empty handler, so clicks on its view do nothing.
 */
package tai.mengzhu.circle.activty

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
