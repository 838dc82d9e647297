/*
 * Robolectric tests that drive the first tab of MainActivity. Tiles open CameraActivity, whose
 * qib1 and qib2 buttons set the tile's overlays. The preview opens the back camera registered on
 * the shadow CameraManager, not the front one. A missing permission or back camera shows the
 * expected prompt, and an article button opens ArticleDetailActivity with its asset text.
 * openedCamera polls before reading the last opened device.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dgrtyj.ndfet.msdwrt.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import tai.mengzhu.circle.activty.ArticleDetailActivity;
import tai.mengzhu.circle.activty.CameraActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.camera.CameraController;

@RunWith(RobolectricTestRunner.class)
public class CameraCheckTest {
    /**
     * JUnit builds a new test instance for each method, so each test starts from its own
     * MainActivity, created, started and resumed by setupActivity.
     */
    private final MainActivity main = Robolectric.setupActivity(MainActivity.class);

    private RecyclerView tiles() {
        RecyclerView tiles = (RecyclerView) MainActivityTest.inTab(main, 0, R.id.btnList);
        // Runs the main looper's pending tasks before the caller looks up view holders by
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        return tiles;
    }

    private CameraActivity openTile(int position) {
        tiles().findViewHolderForAdapterPosition(position).itemView.performClick();
        return MainActivityTest.next(main, CameraActivity.class);
    }

    private static String title(android.app.Activity activity) {
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    /**
     * Looks the tile up again on each call and reports whether the given overlay view is VISIBLE.
     */
    private boolean shows(int position, int overlay) {
        return tiles().findViewHolderForAdapterPosition(position).itemView.findViewById(overlay).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aTileOpensItsCheckAndTheAnswerMarksTheTile() {
        CameraActivity camera = openTile(1);
        assertEquals("电视机", title(camera));
        // qib2 finishes the check and leaves tile 1 with its check overlay shown. On tile 3 below,
        // qib1 shows the close overlay and not the check.
        camera.findViewById(R.id.qib2).performClick();
        assertTrue(camera.isFinishing());
        assertTrue(shows(1, R.id.check));

        camera = openTile(3);
        assertEquals("淋浴头", title(camera));
        camera.findViewById(R.id.qib1).performClick();
        assertTrue(shows(3, R.id.close));
        assertFalse(shows(3, R.id.check));
    }

    @Test
    public void withoutPermissionTheEmptyViewAsksForIt() {
        CameraActivity camera = openTile(0);
        QMUIEmptyView empty = camera.findViewById(R.id.empty_picker_media);
        // Without the camera permission, the empty view shows. Its first button, found depth
        // first, asks for CAMERA when clicked.
        assertTrue(empty.isShowing());
        Button grant = findButton(empty);
        assertEquals("去授权", grant.getText().toString());
        grant.performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(camera).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void thePreviewOpensTheFirstBackCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraManager manager = (CameraManager) main.getSystemService(Context.CAMERA_SERVICE);
        // Front camera "0" is listed before back camera "1", so opening "1" shows the camera is
        // picked by facing rather than by taking the first id.
        shadowOf(manager).addCamera("0", camera(CameraCharacteristics.LENS_FACING_FRONT));
        shadowOf(manager).addCamera("1", camera(CameraCharacteristics.LENS_FACING_BACK));
        CameraActivity camera = openTile(2);
        TextureView preview = camera.findViewById(R.id.textureView);
        assertEquals(View.VISIBLE, preview.getVisibility());
        // the platform's part: the view's surface becomes available
        SurfaceTexture surface = new SurfaceTexture(0);
        preview.setSurfaceTexture(surface);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 1920, 1080);
        assertEquals("1", openedCamera().getId());
        // A null latest toast means no error tip was shown along the way.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startOnAnAlreadyAvailableSurfaceStillOpensTheCamera() {
        CameraManager manager = (CameraManager) main.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("1", camera(CameraCharacteristics.LENS_FACING_BACK));
        TextureView preview = new TextureView(main);
        preview.setSurfaceTexture(new SurfaceTexture(0));
        // The surface is set before start is called, and the test passes only if start opens the
        // camera without the test firing the surface listener.
        new CameraController(main, preview).start();
        assertEquals("1", openedCamera().getId());
    }

    private static CameraDevice openedCamera() {
        CameraDevice opened = null;
        // Polls up to 100 rounds of MainActivityTest.waitAndIdle, reading the shadow's private
        // static lastDevice by reflection. If none was opened, it returns null and the caller's
        // getId throws, failing the test.
        for (int i = 0; i < 100 && opened == null; i++) {
            MainActivityTest.waitAndIdle();
            opened = ReflectionHelpers.getStaticField(ShadowCameraManager.class, "lastDevice");
        }
        return opened;
    }

    @Test
    public void withNoBackCameraTheTipShows() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraManager manager = (CameraManager) main.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", camera(CameraCharacteristics.LENS_FACING_FRONT));
        // Only a front camera exists, and this tile's screen shows the tip checked below once the
        // looper is idle.
        openTile(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("此设备不支持前摄像头！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anArticleButtonShowsThatArticle() {
        MainActivityTest.inTab(main, 0, R.id.img3).performClick();
        ArticleDetailActivity article = MainActivityTest.next(main, ArticleDetailActivity.class);
        assertEquals("教你们几招，入住酒店如何防止被偷拍！", title(article));
        String text = ((TextView) article.findViewById(R.id.content)).getText().toString();
        // The asset text must begin with the title, a blank line, then the article body. The whole
        // text is passed as the failure message.
        assertTrue(text, text.startsWith("教你们几招，入住酒店如何防止被偷拍！\n\n入住后先检查电视机"));
    }

    private static CameraCharacteristics camera(int facing) {
        // An empty characteristics object with only LENS_FACING set.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
        return characteristics;
    }

    /**
     * Searches depth first with children in order, returning the first Button met or null if the
     * tree has none.
     */
    private static Button findButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button button = findButton(group.getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
