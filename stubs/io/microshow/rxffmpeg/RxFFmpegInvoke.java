/*
 * Stand-in for RxFFmpeg's RxFFmpegInvoke (io.microshow.rxffmpeg), which no package registry serves:
 * a video's bit rate and frame rate read with the platform's MediaMetadataRetriever.
 */
package io.microshow.rxffmpeg;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /**
     * "key=value unit" pairs split by ';': the bit rate in kb/s and the frame rate in fps, each where
     * the file tells it.
     */
    public String getMediaInfo(String path) {
        StringBuilder info = new StringBuilder();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String bitRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            if (bitRate != null) {
                info.append("videostream_codecpar_bit_rate=").append(Long.parseLong(bitRate) / 1000).append(" kb/s;");
            }
            String frames = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (frames != null && duration != null && Long.parseLong(duration) > 0) {
                info.append("videostream_r_frame_rate=").append(Long.parseLong(frames) * 1000.0 / Long.parseLong(duration)).append(" fps;");
            }
            retriever.release();
        } catch (IOException | RuntimeException e) {
            // not a media file: no figures
        }
        return info.toString();
    }
}
