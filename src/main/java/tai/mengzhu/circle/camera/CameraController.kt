/*
 * Shows a live back-camera preview in a TextureView through a chain of camera2 callbacks. start()
 * finds the first back-facing camera, starts a background handler thread and picks a preview size.
 * setupCallbacks then opens the camera once the view's surface exists. The device callback builds
 * a preview request and creates a session, and the session callback begins the repeating request.
 * These steps share the device, session, surface and request fields, which release() closes and
 * clears; start() must run first because the manager, size and handler are lateinit.
 */
package tai.mengzhu.circle.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import android.view.TextureView
import androidx.annotation.RequiresApi
import tai.mengzhu.circle.base.BaseActivity

@RequiresApi(21)
class CameraController(
    private val activity: BaseActivity,
    private val textureView: TextureView
) {
    private lateinit var cameraManager: CameraManager
    private var cameraId: String? = null
    /**
     * Starts as the view's own size in start() and is replaced only by a wider 16:9 output size;
     * the buffer and preview use it.
     */
    private lateinit var previewSize: Size
    private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    private var previewSurface: Surface? = null
    private var requestBuilder: CaptureRequest.Builder? = null
    /**
     * Runs on the thread made in start(); camera open, session and capture callbacks are delivered
     * on it.
     */
    private lateinit var backgroundHandler: Handler
    private var deviceCallback: CameraDevice.StateCallback? = null
    private var sessionCallback: CameraCaptureSession.StateCallback? = null
    private var captureCallback: CameraCaptureSession.CaptureCallback? = null

    /**
     * 选择相机输出分辨率
     */
    private fun chooseOutputSize() {
        try {
            val characteristics: CameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId!!)
            val streamConfigurationMap =
                characteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]!!
            val outputSizes: Array<out Size> = streamConfigurationMap.getOutputSizes(
                SurfaceTexture::class.java
            )
            // For a 1080-wide view with sizes 1920x1080, 1280x720 and 1440x1080: 1920x1080 is 16:9
            // and 1080 < 1920, so it is taken; 1280x720 is 16:9 but not wider than 1920; 1440x1080
            // fails the ratio. If nothing qualifies, the view's size stays.
            for (size in outputSizes) {
                val ratio = size.width.toFloat() / size.height.toFloat()
                // Exact float equality with the rounded 16/9 value; strict less-than keeps the
                // first of equal widths.
                if (ratio == 1.7777778f && previewSize.width < size.width) {
                    previewSize = size
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached even after an exception above, so the callbacks are still set up with whatever
        // previewSize holds.
        setupCallbacks()
    }

    /**
     * 准备各个回调
     */
    private fun setupCallbacks() {
        // Setting the listener is what starts the preview. If the surface is already available
        // when this is set, this callback is not fired for it, so the end of this method opens
        // the camera instead.
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture, width: Int,
                height: Int
            ) { // textureView SurfaceTexture可用
                openCamera()
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture, width: Int,
                height: Int
            ) {
            }

            // Returning true lets the TextureView release its SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
        deviceCallback = object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) {
                cameraDevice = camera

                try {
                    //输出目标
                    val supportSurface = textureView.surfaceTexture
                    // Sizing the buffer to previewSize makes the camera fill the surface at the
                    // chosen output size, not at the view's size.
                    supportSurface?.setDefaultBufferSize(
                        previewSize.width,
                        previewSize.height
                    )
                    previewSurface = Surface(supportSurface)
                    //请求
                    requestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                    requestBuilder!![CaptureRequest.CONTROL_AF_MODE] =
                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
                    requestBuilder!![CaptureRequest.CONTROL_AE_MODE] =
                        CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH
                    // The request targets the same surface that the session below is created with;
                    // a request may only target surfaces in its session.
                    requestBuilder!!.addTarget(previewSurface!!)
                    //创建会话
                    cameraDevice!!.createCaptureSession(
                        listOf<Surface?>(
                            previewSurface
                        ), sessionCallback!!, backgroundHandler
                    )
                } catch (e: CameraAccessException) {
                    e.printStackTrace()
                }
            }

            override fun onDisconnected(camera: CameraDevice) {}
            override fun onError(camera: CameraDevice, error: Int) {
                activity.showErrorTip("打开相机失败！")
            }
        }
        sessionCallback = object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(session: CameraCaptureSession) {
                captureSession = session
                // The session is configured at this point, so this is the first place a repeating
                // request can be set.
                startRepeatingRequest()
            }

            override fun onConfigureFailed(session: CameraCaptureSession) {
                activity.showErrorTip("打开相机失败！")
            }
        }
        captureCallback = EmptyCaptureCallback()
        if (textureView.isAvailable) openCamera()
    }

    @SuppressLint("MissingPermission")
    private fun openCamera() {
        try {
            // Throws without the CAMERA permission already granted; any failure is only printed,
            // and the preview stays blank.
            cameraManager.openCamera(cameraId!!, deviceCallback!!, backgroundHandler)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startRepeatingRequest() {
        try {
            // Returns quietly when no session is configured yet or release() has cleared it.
            captureSession ?: return
            captureSession!!.setRepeatingRequest(
                requestBuilder!!.build(),
                captureCallback,
                backgroundHandler
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopRepeatingRequest() {
        try {
            captureSession?.stopRepeating()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tears down in dependency order: the session before the surface it targets, the surface
     * before the device. The handler's thread is quit last.
     */
    fun release() {
        try {
            if (captureSession != null) {
                stopRepeatingRequest()
                captureSession?.abortCaptures()
                captureSession?.close()
                captureSession = null
            }
            if (requestBuilder != null && previewSurface != null) {
                requestBuilder!!.removeTarget(previewSurface!!)
                requestBuilder = null
                previewSurface?.release()
                previewSurface = null
            }
            if (textureView.surfaceTextureListener != null) {
                textureView.surfaceTextureListener!!.onSurfaceTextureDestroyed(
                    textureView.surfaceTexture!!
                )
            }
            deviceCallback = null
            sessionCallback = null
            captureCallback = null
            cameraDevice?.close()
            backgroundHandler.removeCallbacksAndMessages(null)
            // With every queued message removed just above, quitSafely simply ends the thread's
            // looper.
            backgroundHandler.looper.quitSafely()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun start() {
        // cameraManager and previewSize are lateinit, so they must be assigned here before
        // chooseOutputSize and the callbacks read them.
        cameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // If the view is not laid out yet this is 0x0, so any 16:9 output size wins in
        // chooseOutputSize.
        previewSize = Size(
            textureView.width,
            textureView.height
        )
        try {
            for (id in cameraManager.cameraIdList) {
                val characteristics = cameraManager.getCameraCharacteristics(id)
                // 检查摄像头方向 (前置/后置)
                if (characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraId = id
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //没有找到可用的摄像头时给出提示
        if (cameraId == null || cameraId!!.isEmpty()) {
            activity.showErrorTip("此设备不支持前摄像头！")
            return
        }

        //准备后台线程
        val thread = HandlerThread("Photograph")
        thread.start()
        backgroundHandler = Handler(thread.looper)
        //设置相机输出分辨率
        chooseOutputSize()
    }
}
