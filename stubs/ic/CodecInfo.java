package ic;

/** Stand-in for ExoPlayer's MediaCodecInfo under the name the app uses: only the codec name. */
public class CodecInfo {
    public final String name;

    public CodecInfo(String name) {
        this.name = name;
    }
}
