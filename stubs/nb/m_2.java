package nb;

/**
 * Stand-in for Google datatransport's Uploader under its renamed name: i is its client health
 * metrics store, whose b() resets the metrics.
 */
public final class m_2 {
    public final MetricsStore i;

    public m_2(MetricsStore metricsStore) {
        this.i = metricsStore;
    }

    public interface MetricsStore {
        /** resetClientMetrics. */
        void b();
    }
}
