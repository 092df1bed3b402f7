package en;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Stand-in for OkHttp's {@code ResponseBody} under its renamed name: a real, buffered
 * {@link ResponseBody}; {@code text()} is {@code string()}. Endpoints returning it get the raw
 * body through {@link Factory}.
 */
public final class b0_2 extends ResponseBody {
    private final MediaType contentType;
    private final byte[] bytes;

    public b0_2(MediaType contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return bytes.length;
    }

    @Override
    public BufferedSource source() {
        // Each call gives a fresh buffer, so unlike OkHttp's one-shot bodies this one can be read
        // more than once.
        return new Buffer().write(bytes);
    }

    public String text() throws IOException {
        return string();
    }

    /** Reads a raw response body into a b0_2, as Retrofit buffers a plain ResponseBody. */
    public static final class Factory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type != b0_2.class) {
                return null;
            }
            return body -> {
                try {
                    return new b0_2(body.contentType(), body.bytes());
                } finally {
                    body.close();
                }
            };
        }
    }
}
