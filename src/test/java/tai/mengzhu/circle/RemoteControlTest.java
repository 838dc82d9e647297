/*
 * Robolectric tests of the infrared remotes. InfraredDevice shadows ConsumerIrManager: it reports
 * an emitter when present is set, and it records the carrier frequency and every pattern sent.
 * chooseFirstBrand goes from a tile on tab 1 through the brand list to the remote screen of the
 * first brand. command decodes one sent NEC frame back into its command byte, which the tests
 * compare with the remote's state. The shadow's fields are static and shared by all tests, so
 * @Before resets them.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dgrtyj.ndfet.msdwrt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.activty.ChooseKtActivity;
import tai.mengzhu.circle.activty.MainActivity;
import tai.mengzhu.circle.activty.OperateKtActivity;
import tai.mengzhu.circle.activty.OperateTvActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RemoteControlTest.InfraredDevice.class)
public class RemoteControlTest {

    /** Stands in for the phone's infrared emitter, which Robolectric lacks: records what is sent. */
    @Implements(ConsumerIrManager.class)
    public static class InfraredDevice {
        /**
         * Static, so it outlives a single test; emitter sets it again before each test.
         */
        static boolean present;
        /**
         * Each transmit call adds one pattern, in call order.
         */
        static final List<int[]> sent = new ArrayList<>();
        static int frequency;

        /**
         * An empty constructor, so building the manager needs no system service.
         */
        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected boolean hasIrEmitter() {
            return present;
        }

        @Implementation
        protected void transmit(int carrierFrequency, int[] pattern) {
            frequency = carrierFrequency;
            sent.add(pattern);
        }
    }

    private final MainActivity main = Robolectric.setupActivity(MainActivity.class);

    @Before
    public void emitter() {
        InfraredDevice.present = true;
        // Frames sent by an earlier test are dropped so that indexes start at 0.
        InfraredDevice.sent.clear();
    }

    private <T extends android.app.Activity> T chooseFirstBrand(int tile, String title, Class<T> remote) {
        MainActivityTest.inTab(main, 1, tile).performClick();
        ChooseKtActivity choose = MainActivityTest.next(main, ChooseKtActivity.class);
        assertEquals(title, ((QMUITopBarLayout) choose.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        RecyclerView list = choose.findViewById(R.id.list);
        // The brand list fills only after posted work runs, so row 0 is laid out only after this
        // wait.
        MainActivityTest.waitAndIdle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return MainActivityTest.next(choose, remote);
    }

    /** The command byte of an NEC frame, checked against its inverse. */
    private static int command(int[] frame) {
        // 67 timings are a 2-entry leader, 32 bits of mark and space, and one closing mark; 9000
        // is the leader mark in microseconds.
        assertEquals(67, frame.length);
        assertEquals(9000, frame[0]);
        int command = 0;
        int inverse = 0;
        for (int bit = 0; bit < 8; bit++) {
            // Bit n's space sits at index 2 + 2n + 1, and a 1690 µs space means 1; command bits 16
            // to 23 come least significant first, so bit 16 is read at index 35.
            command |= (frame[2 + 2 * (16 + bit) + 1] == 1690 ? 1 : 0) << bit;
            inverse |= (frame[2 + 2 * (24 + bit) + 1] == 1690 ? 1 : 0) << bit;
        }
        // Every inverse bit must be the opposite of its command bit, so XOR gives 0xFF.
        assertEquals(0xFF, command ^ inverse);
        return command;
    }

    @Test
    public void airConditionerKeysSendItsState() {
        OperateKtActivity remote = chooseFirstBrand(R.id.img1, "选择空调品牌", OperateKtActivity.class);
        assertEquals("格力", ((QMUITopBarLayout) remote.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        TextView state = remote.findViewById(R.id.state);
        assertEquals("关  26°C  制冷", state.getText().toString());

        remote.findViewById(R.id.power).performClick();
        assertEquals(38000, InfraredDevice.frequency);
        // From the two expected frames, the byte reads as bit 7 for power, the mode from bit 4,
        // and the temperature minus 16 in the low bits: 26°C cooling gives 0x80 | 10 = 138.
        assertEquals(0x80 | 10, command(InfraredDevice.sent.get(0)));
        assertEquals("开  26°C  制冷", state.getText().toString());

        for (int i = 0; i < 6; i++) {
            remote.findViewById(R.id.temperature_up).performClick();
        }
        // Six presses from 26°C stop at 30°C, so 30 is the upper limit.
        assertEquals("开  30°C  制冷", state.getText().toString());
        for (int i = 0; i < 20; i++) {
            remote.findViewById(R.id.temperature_down).performClick();
        }
        remote.findViewById(R.id.mode).performClick();
        // Twenty presses down stop at 16°C, the lower limit, and the mode key switches cooling to
        // heating.
        assertEquals("开  16°C  制热", state.getText().toString());
        // 16°C heating gives 0x80 | 0x10 | 0 = 144.
        assertEquals(0x80 | 1 << 4, command(InfraredDevice.sent.get(InfraredDevice.sent.size() - 1)));
    }

    @Test
    public void tvKeysSendAndWithoutEmitterNothingIs() {
        OperateTvActivity remote = chooseFirstBrand(R.id.img2, "选择电视品牌", OperateTvActivity.class);
        assertEquals("索尼", ((QMUITopBarLayout) remote.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        remote.findViewById(R.id.volume_up).performClick();
        remote.findViewById(R.id.channel_down).performClick();
        assertEquals(2, InfraredDevice.sent.size());
        // Different keys must send different command bytes.
        assertTrue(command(InfraredDevice.sent.get(0)) != command(InfraredDevice.sent.get(1)));

        // Without an emitter, the power key sends nothing and only shows a toast.
        InfraredDevice.present = false;
        remote.findViewById(R.id.power).performClick();
        assertEquals(2, InfraredDevice.sent.size());
        assertEquals("此手机没有红外发射器", ShadowToast.getTextOfLatestToast());
    }
}
