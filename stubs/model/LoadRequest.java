package model;

/** Stand-in for a library's load request under its renamed name: what a repository should load. */
public final class LoadRequest {
    public final String key;

    public LoadRequest(String key) {
        this.key = key;
    }
}
