package database;

/** Stand-in for a lazily opened database (the transport runtime's SchemaManager) under the name the app uses: resolve opens it. */
public interface DatabaseHandle {
    Object resolve();
}
