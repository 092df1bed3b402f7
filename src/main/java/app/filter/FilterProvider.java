/*
 * Supplies two filters, and ChainedFilterProvider wraps each of them separately.
 */
package app.filter;

public interface FilterProvider {
    Filter2 primaryFilter();

    Filter2 secondaryFilter();
}
