package ln;

/**
 * Stand-in for OkHttp 4's Http2Stream under its renamed name: d is how many bytes it may still
 * write; writers wait on the stream until it grows.
 */
public class q_2 {
    public long d;
}
