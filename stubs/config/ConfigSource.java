package config;

/**
 * Stand-in for a remote-config library's value source under its renamed name; the app only passes
 * it to report.ReportUtils' unused constructor.
 */
public interface ConfigSource {
}
