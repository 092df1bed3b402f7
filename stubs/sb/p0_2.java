package sb;

/**
 * Stand-in for ExoPlayer's HeartRating under its renamed name: unrated, or rated as a heart or not;
 * a(field) is the Bundle key of one of its fields.
 */
public final class p0_2 implements h_2 {
    public final boolean rated;
    public final boolean isHeart;

    public p0_2() {
        this.rated = false;
        this.isHeart = false;
    }

    public p0_2(boolean isHeart) {
        this.rated = true;
        this.isHeart = isHeart;
    }

    public static String a(int field) {
        return Integer.toString(field, 36);
    }
}
