package metadata;

/** Stand-in for a media library's metadata input buffer (ExoPlayer's MetadataInputBuffer) under the name the app uses. */
public class DecodeContext {
}
