/*
 * Key type for listener registrations: two keys are equal when they hold the same listener object
 * and equal type strings.
 */
package api.gac;

/**
 * Holds listeners; ChildMenuCallback is the key a listener is registered under: the listener and
 * its type name, equal when both are.
 */
public final class HomeFragment {
    private HomeFragment() {
    }

    public static final class ChildMenuCallback<L> {
        public final L listener;
        public final String type;

        public ChildMenuCallback(L listener, String type) {
            this.listener = listener;
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChildMenuCallback)) {
                return false;
            }
            ChildMenuCallback<?> other = (ChildMenuCallback<?>) o;
            // Listeners compare by identity, so two equal but separate listener objects give
            // different keys; a null type makes this throw.
            return listener == other.listener && type.equals(other.type);
        }

        @Override
        public int hashCode() {
            // identityHashCode matches the identity test in equals, so equal keys always hash
            // alike.
            return System.identityHashCode(listener) * 31 + type.hashCode();
        }
    }
}
