package app.frame.decoder;

/**
 * Stand-in for Glide gifdecoder's GifFrame (package-private in gifdecoder 4.12): one frame of a
 * decoded GIF, as DecoderState holds it. Nothing reads its contents yet.
 */
public final class Frame {
}
