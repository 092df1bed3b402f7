package metadata;

import java.nio.ByteBuffer;

/**
 * Stand-in for a media library's metadata decoder (ExoPlayer's SimpleMetadataDecoder) under the
 * name the app uses: decodes one sample's bytes.
 */
public abstract class OutcomeDecoder {
    public abstract ParsedResult decode(DecodeContext context, ByteBuffer buffer);
}
