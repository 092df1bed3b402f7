package assetdelivery;

/** Stand-in for what a Play asset-delivery service is built with, under its renamed name. */
public interface ServiceDependency {
}
