/*
 * Capture callback with no overrides, used for the repeating preview request.
 */
package tai.mengzhu.circle.camera

import android.hardware.camera2.CameraCaptureSession
import androidx.annotation.RequiresApi

@RequiresApi(21)
internal class EmptyCaptureCallback : CameraCaptureSession.CaptureCallback()
