/*
 * Reads a file's bit rate and frame rate once, in the constructor, from the info string
 * RxFFmpegInvoke returns, and keeps them as floats with preset fallbacks.
 */
package tai.mengzhu.circle.entity.event;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

public class RxFFmpegMediaInfo {
    private static final String BIT_RATE_TITLE = "videostream_codecpar_bit_rate";
    private static final String FRAME_RATE_TITLE = "videostream_r_frame_rate";

    /**
     * The 400 and 50 presets stay in place for any key the info string does not contain.
     */
    private float bitRate = 400;//比特率 400
    private float frameRate = 50;//帧速率 50
    private final String path;  //文件路径

    public RxFFmpegMediaInfo(String filePath) {
        this.path = filePath;


        // The string is split into ';' segments and each into key and value at '='; segments
        // without '=' are skipped, and for the two known keys only the text before the value's
        // last space is parsed, e.g. a value '30 a' gives 30.0.
        String mediaInfo = RxFFmpegInvoke.getInstance().getMediaInfo(path);
        // Prints the raw info string to standard output before parsing.
        System.out.println(mediaInfo);
        String[] mediaList = mediaInfo.split(";");
        for (String str : mediaList) {
            String[] temp = str.split("=");
            if (temp.length > 1) {
                if (temp[0].equals(BIT_RATE_TITLE)) {
                    bitRate = Float.parseFloat(temp[1].substring(0, temp[1].lastIndexOf(" ")));
                }
                if (temp[0].equals(FRAME_RATE_TITLE)) {
                    frameRate = Float.parseFloat(temp[1].substring(0, temp[1].lastIndexOf(" ")));
                }
            }

        }
    }


    public float getBitRate() {
        return bitRate;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public String getPath() {
        return path;
    }

    public void print() {
        System.out.println("RxFFmpegMediaInfo{" +
                "bitRate=" + bitRate +
                ", frameRate=" + frameRate +
                '\'' +
                '}');
    }

}
