/*
 * Receives files sent by TransferData.sendFiles. initView shows this phone's IPv4 address as text
 * and as a QR code, binds a server socket on TransferData.PORT and starts a thread that accepts
 * senders one after another. For each connection it reads the count, then each item's name, kind,
 * size and bytes, writes them into the app's external Movies or Pictures folder and answers one
 * byte. Closing the socket in onDestroy ends the thread's loop, and TransferData.state is 1 while
 * a sender is connected.
 */
package tai.mengzhu.circle.activty;

import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.dgrtyj.ndfet.msdwrt.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.camera.TransferData;

/**
 * Receives files: shows this phone's address as a QR code for the sender to scan, accepts one
 * sender at a time on TransferData.PORT and saves what it sends under the app's Pictures or Movies
 * folder.
 */
public class WaitingConnectionActivity extends AdActivity {
    private ServerSocket serverSocket;
    private TextView received;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waiting_connection;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("等待连接");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        received = findViewById(R.id.received);
        String address = localAddress();
        ((TextView) findViewById(R.id.address)).setText(address);
        try {
            ((ImageView) findViewById(R.id.qr_code)).setImageBitmap(new BarcodeEncoder().encodeBitmap(address, BarcodeFormat.QR_CODE, 256, 256));
            serverSocket = new ServerSocket();
            // SO_REUSEADDR has to be set before bind. It lets the port be bound again while an
            // earlier connection on it is still closing.
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(TransferData.PORT));
            new Thread(this::serve).start();
        } catch (IOException | WriterException e) {
            showErrorTip("无法接收：" + e.getMessage());
        }
    }

    private void serve() {
        // accept blocks. When onDestroy closes the socket, accept throws, the closed check keeps
        // the error tip from showing, and the loop ends.
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                TransferData.state = 1;
                receive(socket);
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    showErrorTip("接收中断");
                }
            } finally {
                TransferData.state = 0;
            }
        }
    }

    private void receive(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        byte[] buffer = new byte[64 * 1024];
        for (int count = in.readInt(); count > 0; count--) {
            // getName keeps only the last part of the sent name, so the file is written directly
            // in the chosen folder.
            String name = new File(in.readUTF()).getName();
            int kind = in.readInt();
            long size = in.readLong();
            // Kind 2 goes to Movies and any other value to Pictures. A file of the same name is
            // overwritten.
            File folder = getExternalFilesDir(kind == 2 ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
            try (OutputStream out = new FileOutputStream(new File(folder, name))) {
                for (long left = size; left > 0; ) {
                    // Asks for no more than what is left of this item, so the next item's header
                    // is not consumed. With a size of 100,000, the first read asks for 65,536
                    // bytes and the next for the 34,464 still left, if the first fills.
                    int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                    if (n < 0) {
                        throw new IOException("the sender closed the connection");
                    }
                    out.write(buffer, 0, n);
                    left -= n;
                }
            }
            runOnUiThread(() -> received.append("已接收：" + name + "\n"));
        }
        // The answer byte tells the sender every item arrived; sendFiles waits up to 30 seconds
        // for it.
        socket.getOutputStream().write(1);
    }

    /** This phone's IPv4 address on its network, or the loopback address without one. */
    private static String localAddress() {
        // Takes the first non-loopback IPv4 address in the order the interfaces and their
        // addresses are listed.
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (IOException e) {
            // no network: loopback below
        }
        return "127.0.0.1";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            // closing anyway
        }
    }
}
