package fd;

/**
 * Stand-in for an ExoPlayer value class under its renamed name: the object a player hands to its
 * event listeners' D callback (sb.h1_2.b_2). It carries nothing in this stand-in.
 */
public final class m_2 {
    public m_2() {
    }
}
