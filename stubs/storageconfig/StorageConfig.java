package storageconfig;

/** Stand-in for the Firebase Storage options: the bucket the app's files go to. */
public final class StorageConfig {
    public static final String DEFAULT_BUCKET = "gs://app-bucket.example";

    public final String bucket;

    private StorageConfig(String bucket) {
        this.bucket = bucket;
    }

    public static StorageConfig getDefault() {
        return new StorageConfig(DEFAULT_BUCKET);
    }
}
