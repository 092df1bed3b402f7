package components;

/** Stand-in for Firebase components' ComponentContainer under the name the app uses. */
public interface ScopedContainer {
}
