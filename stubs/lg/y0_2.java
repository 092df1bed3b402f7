package lg;

/** Stand-in for a media library internal under its renamed name: picks which ID3 frames to decode. */
public interface y0_2 {
}
