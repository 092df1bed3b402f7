package mi;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import storage.StorageReference;

/**
 * Stand-in for Firebase Storage's UploadTask under its renamed name: writes a stream, a file or
 * content Uri, or bytes to the place its reference names in the local storage folder.
 */
public class t_2 extends o_2 {
    public final StorageReference ref;
    public final g_2 metadata;
    private final InputStream stream;
    private final Uri uri;
    private final byte[] bytes;

    public t_2(StorageReference ref, InputStream stream) {
        this(ref, null, null, null, stream);
    }

    public t_2(StorageReference ref, g_2 metadata, Uri uri) {
        this(ref, metadata, uri, null, null);
    }

    public t_2(StorageReference ref, g_2 metadata, byte[] bytes) {
        this(ref, metadata, null, bytes, null);
    }

    private t_2(StorageReference ref, g_2 metadata, Uri uri, byte[] bytes, InputStream stream) {
        this.ref = ref;
        this.metadata = metadata;
        this.uri = uri;
        this.bytes = bytes;
        this.stream = stream;
    }

    @Override
    protected o_2.a_2 run() {
        try (InputStream in = bytes != null ? new ByteArrayInputStream(bytes)
                : stream != null ? stream : ref.storage.open(uri)) {
            // The whole input is stored in one step with no upload session, so there is no partway
            // progress, pause or resume, all of which Firebase's UploadTask offers.
            long written = ref.write(in);
            return new b_2(this, written, null);
        } catch (IOException | RuntimeException e) {
            return new b_2(this, 0, e);
        }
    }

    @Override
    protected o_2.a_2 failed(Exception error) {
        return new b_2(this, 0, error);
    }

    /** Stand-in for UploadTask.TaskSnapshot: b is the number of bytes stored, a the error if any. */
    public static final class b_2 implements o_2.a_2 {
        public final t_2 task;
        public final long b;
        public final Exception a;

        public b_2(t_2 task, long bytesTransferred, Exception error) {
            this.task = task;
            this.b = bytesTransferred;
            this.a = error;
        }

        @Override
        public Exception getError() {
            return a;
        }

        @Override
        public long getBytesTransferred() {
            return b;
        }

        public StorageReference getStorage() {
            return task.ref;
        }

        public g_2 getMetadata() {
            return task.metadata;
        }
    }
}
