/*
 * Robolectric tests of the phone-to-phone transfer. Tab 2's img2 tile opens the receiving screen
 * and img1 opens the sending flow. The sending flow picks images, scans the receiver's address and
 * then starts TransmissionActivity with the type, address and file list. A real batch is sent over
 * the loopback address to a receiver in the same process, and its result is read from the dialog
 * that ends it. TransferData's static state, mediaList and pendingList are shared with the app,
 * and two of the tests set them by hand.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dgrtyj.ndfet.msdwrt.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.quexin.pickmedialib.model.MediaModel;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.ScanActivity;
import tai.mengzhu.circle.activty.SendMiddleActivity;
import tai.mengzhu.circle.activty.TransmissionActivity;
import tai.mengzhu.circle.activty.WaitingConnectionActivity;
import tai.mengzhu.circle.camera.TransferData;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    private final MainActivity main = Robolectric.setupActivity(MainActivity.class);
    /**
     * Set only by the test that starts a receiver; closeReceiver destroys it after that test.
     */
    private ActivityController<WaitingConnectionActivity> receiver;

    @After
    public void closeReceiver() {
        if (receiver != null) {
            receiver.destroy();
        }
    }

    private File file(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        // Seeding with the size gives each file fixed contents, so a run can be repeated.
        new Random(size).nextBytes(bytes);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static ArrayList<MediaModel> images(File... files) {
        ArrayList<MediaModel> list = new ArrayList<>();
        for (File file : files) {
            // Type 1 marks an image, and an image has no duration.
            list.add(new MediaModel(file.getPath(), file.length(), 1, 0));
        }
        return list;
    }

    /** Waits for the dialog that ends the batch and answers its message. */
    private static String batchEnd() {
        // Polls up to 200 times, each round at least 50 ms, so a batch gets about ten seconds to
        // show its dialog.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            MainActivityTest.waitAndIdle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails with a NullPointerException if no dialog came up in time.
        return text(dialog.getWindow().getDecorView(), "发送");
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text starts with the
     * prefix; null when none does.
     */
    private static String text(View view, String start) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(start)) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = text(((ViewGroup) view).getChildAt(i), start);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aBatchArrivesWholeAtTheReceiver() throws Exception {
        MainActivityTest.inTab(main, 2, R.id.img2).performClick();
        MainActivityTest.waitAndIdle();
        // The receiver is set up before anything is sent so that it is already waiting for the
        // sender.
        receiver = Robolectric.buildActivity(WaitingConnectionActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        File photo = file("photo.jpg", 300_000);
        File small = file("small.png", 10);

        // Transfer type 1 sends to the loopback address, so sender and receiver run in this one
        // process.
        TransmissionActivity.Companion.start(main, 1, images(photo, small), "127.0.0.1");
        TransmissionActivity sender = MainActivityTest.next(main, TransmissionActivity.class);
        assertEquals("发送完成！", batchEnd());

        // Received files are expected in the receiver's external Pictures directory under their
        // original names.
        File pictures = receiver.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(pictures, "photo.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(small.toPath()), Files.readAllBytes(new File(pictures, "small.png").toPath()));
        // The receiver logs one line per file, in sending order.
        assertEquals("已接收：photo.jpg\n已接收：small.png\n", ((TextView) receiver.get().findViewById(R.id.received)).getText().toString());
        RecyclerView rows = sender.findViewById(R.id.recycler_transmission);
        for (int i = 0; i < 2; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            assertEquals("传输完成", ((TextView) row.findViewById(R.id.tv_item1)).getText().toString());
        }
        // State 0 means no transfer is running once the batch has ended.
        assertEquals(0, TransferData.state);
    }

    @Test
    public void aReceiverThatCannotBeReachedEndsInFailure() throws Exception {
        // No receiver is started here, so connecting to the loopback address fails.
        TransmissionActivity.Companion.start(main, 1, images(file("photo.jpg", 1000)), "127.0.0.1");
        MainActivityTest.next(main, TransmissionActivity.class);
        assertEquals("发送失败！请检查两台设备是否在同一网络下！", batchEnd());
    }

    @Test
    public void receivingBlocksASendAndSendingBlocksAReceive() {
        // State 1 stands for a receive in progress, and it blocks the send tile.
        TransferData.state = 1;
        MainActivityTest.inTab(main, 2, R.id.img1).performClick();
        MainActivityTest.waitAndIdle();
        assertEquals("正在接收中，请稍后...", ShadowToast.getTextOfLatestToast());
        TransferData.state = 0;

        MediaModel item = new MediaModel("/sdcard/a.jpg", 1, 1, 0);
        TransferData.mediaList.add(item);
        // A non-empty pending list counts as a send in progress, and it blocks the receive tile.
        TransferData.pendingList.add(item);
        try {
            MainActivityTest.inTab(main, 2, R.id.img2).performClick();
            MainActivityTest.waitAndIdle();
            assertEquals("正在发送中，请稍后...", ShadowToast.getTextOfLatestToast());
            // A refused tap starts no activity.
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            // The lists are static, so they are cleared even if an assertion fails, keeping other
            // tests unaffected.
            TransferData.mediaList.clear();
            TransferData.pendingList.clear();
        }
    }

    @Test
    public void picksImagesThenScansTheReceiverAndStartsTheTransfer() throws Exception {
        // With the permission already granted, PermissionHelper calls onGranted at once and
        // launches no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivityTest.inTab(main, 2, R.id.img1).performClick();
        SendMiddleActivity send = MainActivityTest.next(main, SendMiddleActivity.class);
        // The sending screen shows a hint dialog as soon as it opens.
        assertEquals("请在同一网络下传输数据", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请"));
        send.findViewById(R.id.i).performClick();
        Intent pick = shadowOf(send).getNextStartedActivity();
        assertEquals("image/*", pick.getType());

        File first = file("one.jpg", 100);
        File second = file("two.jpg", 200);
        // File URIs let the picker contract take each path straight from the URI, with no content
        // resolver query.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(first));
        clip.addItem(new ClipData.Item(Uri.fromFile(second)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The result passes through MediaPickerContract.parseResult, and it yields two images in
        // clip order.
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, picked);
        Intent scan = shadowOf(send).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());

        // An empty address must keep the screen open and start no transfer.
        shadowOf(send).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("ipAddress", ""));
        assertFalse(send.isFinishing());
        shadowOf(send).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("ipAddress", "127.0.0.1"));
        Intent transfer = shadowOf(send).getNextStartedActivity();
        assertEquals(TransmissionActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals(1, transfer.getIntExtra("transmissionType", 0));
        assertEquals("127.0.0.1", transfer.getStringExtra("transmissionAddress"));
        ArrayList<MediaModel> items = transfer.getParcelableArrayListExtra("transmissionData");
        // Index 1 is the second picked file: its path, and its 200-byte size read from disk.
        assertEquals(second.getPath(), items.get(1).e());
        assertEquals(200, items.get(1).f());
    }

    @Test
    public void aScannedCodeIsTheAnsweredAddress() {
        ScanActivity scan = Robolectric.setupActivity(ScanActivity.class);
        // A decoded QR code's text is returned as the ipAddress extra.
        scan.barcodeResult(new BarcodeResult(new Result("192.0.2.7", null, null, BarcodeFormat.QR_CODE), null));
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("192.0.2.7", shadowOf(scan).getResultIntent().getStringExtra("ipAddress"));
    }
}
