package media;

import extractor.SeekTable;

/**
 * Stand-in for ExoPlayer's ProgressiveMediaPeriod under its renamed name, with the state its seek
 * map callback sets: the seek map, duration, liveness and data type; finishPreparation marks it
 * prepared.
 */
public class ProgressiveSource {
    public SeekTable seekMap;
    public Object headers;
    public long durationUs;
    public long length = -1;
    public boolean isLive;
    public int dataType;
    public Object listener;
    public boolean prepared;

    public void finishPreparation() {
        prepared = true;
    }
}
