/*
 * Checks that RxFFmpegMediaInfo reports a video's bit rate and frame rate from the stubbed
 * metadata, and falls back to fixed values for a file that has none.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import tai.mengzhu.circle.entity.event.RxFFmpegMediaInfo;

@RunWith(RobolectricTestRunner.class)
public class MediaInfoTest {

    @Test
    public void readsBitRateAndFrameRateElseDefaults() {
        String video = "/sdcard/Movies/clip.mp4";
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_BITRATE, "800000");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT, "250");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        RxFFmpegMediaInfo info = new RxFFmpegMediaInfo(video);
        // The stubbed getMediaInfo reports 800000 / 1000 = 800 kb/s, and 250 frames * 1000.0 /
        // 10000 ms = 25 fps.
        assertEquals(800f, info.getBitRate(), 0);
        assertEquals(25f, info.getFrameRate(), 0);

        RxFFmpegMediaInfo none = new RxFFmpegMediaInfo("/sdcard/notes.txt");
        // No metadata is registered for this path, so the stub returns no figures and 400 and 50
        // are RxFFmpegMediaInfo's own fallbacks.
        assertEquals(400f, none.getBitRate(), 0);
        assertEquals(50f, none.getFrameRate(), 0);
    }
}
