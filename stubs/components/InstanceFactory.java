package components;

/**
 * Stand-in for Firebase components' ComponentFactory under the name the app uses: creates one
 * component instance from the container.
 */
public interface InstanceFactory {
    Object create(ScopedContainer container);
}
