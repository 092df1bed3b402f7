package mathutil;

/** Stand-in for a Kotlin float helper under its renamed name: blend(a, b, c, d) is (a - b) * c + d. */
public final class FloatMath {
    private FloatMath() {
    }

    public static float blend(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
