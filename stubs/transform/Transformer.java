package transform;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Stand-in for Glide's ResourceTranscoder under its renamed name, with transcode() called
 * transform(); Glide's transcode() hands on to it.
 */
public interface Transformer extends ResourceTranscoder {
    Resource transform(Resource resource, Options options);

    @Override
    default Resource transcode(Resource resource, Options options) {
        return transform(resource, options);
    }
}
