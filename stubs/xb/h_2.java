package xb;

/** Stand-in for ExoPlayer's Extractor under its renamed name: reads one container format. */
public interface h_2 {
}
