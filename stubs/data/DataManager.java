package data;

import model.LoadRequest;

/**
 * Stand-in for a library's data manager under its renamed name: its repository loads what a
 * LoadRequest asks for.
 */
public class DataManager {
    public final Repository repository;

    public DataManager(Repository repository) {
        this.repository = repository;
    }

    public interface Repository {
        Object load(LoadRequest request);
    }
}
