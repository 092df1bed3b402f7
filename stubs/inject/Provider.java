package inject;

/** Stand-in for Firebase's Provider under the name the app uses: get gives the value. */
public interface Provider {
    Object get();
}
