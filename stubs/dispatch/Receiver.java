package dispatch;

/** Stand-in for a library's channel receiver under its renamed name: attached to a sink. */
public interface Receiver {
    void attach(Channel.Sink sink);
}
