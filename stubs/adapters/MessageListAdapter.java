/*
 * getInstance never throws, unlike an uninitialised FirebaseApp.
 */
package adapters;

/**
 * Stand-in for the default FirebaseApp under the name the app uses: the one app instance that
 * Firebase services (here the storage stand-in) are made for.
 */
public final class MessageListAdapter {
    private static final MessageListAdapter INSTANCE = new MessageListAdapter();

    public final String name = "[DEFAULT]";

    private MessageListAdapter() {
    }

    public static MessageListAdapter getInstance() {
        return INSTANCE;
    }
}
