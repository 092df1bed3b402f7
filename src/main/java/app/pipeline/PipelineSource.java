package app.pipeline;

/**
 * Type named by app.luminance.DelegatingFilter; none of its filters provides one.
 */
public interface PipelineSource {
}
