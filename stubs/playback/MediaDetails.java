package playback;

/** Stand-in for ExoPlayer's MediaMetadata under its renamed name. */
public class MediaDetails {
}
