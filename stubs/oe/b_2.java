package oe;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for Play services' NamedThreadFactory under its renamed name: threads of the default
 * factory, each given the factory's name.
 */
public final class b_2 implements ThreadFactory {
    public final String name;
    private final ThreadFactory factory = Executors.defaultThreadFactory();

    public b_2(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = factory.newThread(runnable);
        thread.setName(name);
        return thread;
    }
}
