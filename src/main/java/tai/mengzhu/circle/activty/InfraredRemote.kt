package tai.mengzhu.circle.activty

import android.content.Context
import android.hardware.ConsumerIrManager
import android.widget.Toast

/**
 * Sends NEC-style infrared frames through the platform's ConsumerIrManager at 38 kHz: a leader,
 * then the address, its inverse, the command and its inverse, least significant bit first, then a
 * stop mark; as mark and space durations in microseconds.
 */
object InfraredRemote {
    const val FREQUENCY = 38000

    fun frame(address: Int, command: Int): IntArray {
        // Leader: a 9000 µs mark, then a 4500 µs space.
        val pattern = arrayListOf(9000, 4500)
        // Only the low 8 bits of each value are sent, so address.inv() of 0x40 goes out as 0xBF.
        for (byte in intArrayOf(address, address.inv(), command, command.inv())) {
            for (bit in 0 until 8) {
                pattern += 560
                // A one is a 560 µs mark and a 1690 µs space; a zero is 560 and 560.
                pattern += if ((byte shr bit) and 1 == 1) 1690 else 560
            }
        }
        // The closing mark ends the last bit's space.
        pattern += 560
        return pattern.toIntArray()
    }

    /** False, with a toast, on a phone with no infrared emitter. */
    fun send(context: Context, address: Int, command: Int): Boolean {
        val ir = context.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
        if (ir == null || !ir.hasIrEmitter()) {
            Toast.makeText(context, "此手机没有红外发射器", Toast.LENGTH_SHORT).show()
            return false
        }
        ir.transmit(FREQUENCY, frame(address, command))
        return true
    }
}
