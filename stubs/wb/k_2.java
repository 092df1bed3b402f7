package wb;

/** Stand-in for ExoPlayer's DrmSessionManager under its renamed name; a is the one that supports no DRM. */
public interface k_2 {
    k_2 a = new k_2() {
    };
}
