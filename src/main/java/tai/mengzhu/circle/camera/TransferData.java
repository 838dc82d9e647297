/*
 * Holds the shared state of a batch send and runs it. sendFiles blocks on the socket, so it
 * belongs off the main thread. It copies mediaList, connects to address and streams each item in
 * the format above. For each item it records the state in statusMap and posts a SendFileEvent,
 * then posts one final event with position -1 carrying the batch result. stopped aborts a send
 * after the next read, and pendingList and address are cleared once the batch succeeds or fails
 * with an IOException.
 */
package tai.mengzhu.circle.camera;

import com.quexin.pickmedialib.model.MediaModel;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

import tai.mengzhu.circle.entity.TransmissionStatusModel;
import tai.mengzhu.circle.entity.event.SendFileEvent;
import tai.mengzhu.circle.entity.event.TransmissionType;

/**
 * The batch being sent and the phone-to-phone protocol. The sender writes the item count, then for
 * each item its name, kind (1 image, 2 video), size and bytes; the receiver answers one byte when it
 * has them all.
 */
public class TransferData {
    public static final int PORT = 8988;
    public static final ArrayList<MediaModel> mediaList = new ArrayList<>();
    /** The items not yet sent; a send is under way while it and mediaList hold items. */
    public static final List<MediaModel> pendingList = new CopyOnWriteArrayList<>();
    /** Item position → its state. */
    public static final Map<Integer, TransmissionStatusModel> statusMap = new ConcurrentHashMap<>();
    public static volatile String address;
    /** 1 images, 2 videos. */
    public static int transmissionType = 1;
    public static volatile boolean stopped;
    /** 1 while this phone receives. */
    public static volatile int state;

    public static void sendFiles() {
        // Working on a copy keeps the batch fixed even if mediaList changes during the send.
        List<MediaModel> items = new ArrayList<>(mediaList);
        statusMap.clear();
        pendingList.clear();
        pendingList.addAll(items);
        TransmissionType result = TransmissionType.SUCCESS;
        // Stays -1 until the connection is made, so a failed connect marks no item as failed, only
        // the batch.
        int position = -1;
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address, PORT), 5000);
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            out.writeInt(items.size());
            byte[] buffer = new byte[64 * 1024];
            for (position = 0; position < items.size(); position++) {
                MediaModel item = items.get(position);
                File file = new File(item.e());
                update(position, TransmissionType.SENDING, 0);
                out.writeUTF(file.getName());
                out.writeInt(item.h());
                out.writeLong(file.length());
                try (InputStream in = new FileInputStream(file)) {
                    int sent = 0;
                    // Each chunk of up to 65,536 bytes posts a PROGRESS event with the running
                    // total. For a 150 KiB file whose reads fill the buffer, that is 65,536,
                    // 131,072, then 153,600. An empty file posts none and still succeeds.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        if (stopped) {
                            throw new IOException("stopped");
                        }
                        out.write(buffer, 0, n);
                        sent += n;
                        update(position, TransmissionType.PROGRESS, sent);
                    }
                    // Flushing before SUCCESS pushes the item's bytes out of the buffer before it
                    // is reported sent.
                    out.flush();
                    pendingList.remove(item);
                    update(position, TransmissionType.SUCCESS, sent);
                }
            }
            // Waits up to 30 seconds for the receiver's single answer byte. A timeout throws an
            // IOException, and the batch fails.
            socket.setSoTimeout(30000);
            if (socket.getInputStream().read() == -1) {
                throw new IOException("the receiver closed the connection");
            }
        } catch (IOException e) {
            TransmissionStatusModel status = statusMap.get(position);
            // Items already marked SUCCESS keep that state. The item in progress turns FAILURE
            // with its last byte count.
            if (status != null && status.getType() != TransmissionType.SUCCESS) {
                update(position, TransmissionType.FAILURE, status.getProgress());
            }
            result = TransmissionType.FAILURE;
        }
        pendingList.clear();
        address = null;
        EventBus.getDefault().post(new SendFileEvent(result, -1));
    }

    private static void update(int position, TransmissionType type, int progress) {
        statusMap.put(position, new TransmissionStatusModel(type, progress));
        EventBus.getDefault().post(new SendFileEvent(type, position));
    }
}
