/*
 * Decodes one outcome event from a byte buffer and wraps it as the only entry of a ParsedResult.
 * The fields are read in a fixed order: two null-terminated strings, then two longs. Every byte
 * left before the limit is then copied out as the extras array, so the two longs must be read
 * before that copy.
 */
package onesignal.outcomes;

import parsing.ByteReader;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

import metadata.DecodeContext;
import metadata.OutcomeDecoder;
import metadata.ParsedResult;

public final class OutcomeEventDecoder extends OutcomeDecoder {
    @Override
    public final ParsedResult decode(DecodeContext context, ByteBuffer byteBuffer) {
        ParsedResult.ParsedEntry[] parsedEntries = new ParsedResult.ParsedEntry[1];
        // ByteBuffer.array() throws for a buffer with no accessible backing array, such as a
        // read-only or direct buffer.
        ByteReader reader = new ByteReader(byteBuffer.limit(), byteBuffer.array());
        String notificationId = reader.readNullTerminatedString();
        // A missing string stops decoding with a NullPointerException instead of building an event
        // with a null id or name.
        Objects.requireNonNull(notificationId);
        String name = reader.readNullTerminatedString();
        Objects.requireNonNull(name);
        long sessionTimeSeconds = reader.readLong();
        long timestampSeconds = reader.readLong();
        // Everything between the read position and the limit is kept as payload
        byte[] extras = Arrays.copyOfRange(reader.data, reader.position, reader.limit);
        parsedEntries[0] = new OutcomeEvent(notificationId, name, sessionTimeSeconds, timestampSeconds, extras);
        return new ParsedResult(parsedEntries);
    }
}
