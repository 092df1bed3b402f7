package format;

import media.Bundleable;

/**
 * Stand-in for ExoPlayer's {@code ColorInfo} under the name the code uses (ExoPlayer is not served
 * by the registry): the colour space, range and transfer of a video format and its HDR static
 * info, as rebuilt from a Bundle.
 */
public final class FormatInfo implements Bundleable {
    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final byte[] hdrStaticInfo;

    public FormatInfo(int colorSpace, int colorRange, int colorTransfer, byte[] hdrStaticInfo) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.hdrStaticInfo = hdrStaticInfo;
    }
}
