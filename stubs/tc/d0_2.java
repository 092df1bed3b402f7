package tc;

/**
 * Stand-in for ExoPlayer's ShuffleOrder under its renamed name: the number of items it orders;
 * c(count) drops count items from the start, f(count) adds count items.
 */
public final class d0_2 {
    public final int length;

    public d0_2(int length) {
        this.length = length;
    }

    public d0_2 c(int count) {
        return new d0_2(Math.max(0, length - count));
    }

    public d0_2 f(int count) {
        return new d0_2(length + count);
    }
}
