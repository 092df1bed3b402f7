package signing;

import java.security.MessageDigest;

/**
 * Stand-in for an APK-signing library's data source (apksig's DataSource) under its renamed name:
 * zza() is its size, a() feeds the range [offset, offset + size) to each digest.
 */
public interface DataSource {
    long zza();

    void a(MessageDigest[] digests, long offset, int size);
}
