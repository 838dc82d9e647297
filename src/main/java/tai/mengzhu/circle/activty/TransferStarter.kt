/*
 * Lets a background Thread run TransferData.sendFiles through Runnable.
 */
package tai.mengzhu.circle.activty

import tai.mengzhu.circle.camera.TransferData

internal object TransferStarter : Runnable {
    override fun run() {
        TransferData.sendFiles()
    }
}
