package connector;

/** Stand-in for Firebase's AnalyticsConnectorHandle under the name the app uses: a registered listener. */
public interface ListenerHandle {
    void unregister();
}
