package sb;

/**
 * Stand-in for ExoPlayer's DeviceInfo under its renamed name: the playback type and the volume
 * range of the device playing.
 */
public final class n_2 implements h_2 {
    public final int playbackType;
    public final int minVolume;
    public final int maxVolume;

    public n_2(int playbackType, int minVolume, int maxVolume) {
        this.playbackType = playbackType;
        this.minVolume = minVolume;
        this.maxVolume = maxVolume;
    }
}
