/*
 * Turns a GlideUrl model into load data whose fetcher reads that URL over HTTP as an InputStream.
 * The nested factory owns one ModelCache and passes it to every loader it builds, so those loaders
 * share one cache of GlideUrl instances. buildLoadData first swaps the model for an equal cached
 * instance when there is one, then reads the timeout from the request options and gives both to an
 * HttpUrlFetcher.
 */
package app.glide2;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;
import java.util.ArrayDeque;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.GlideUrl;
import model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.util.LruCache;

public final class GlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * Request option for the fetcher timeout; a request that never sets it gets 2500.
     */
    public static final Option<Integer> TIMEOUT =
            Option.memory(
                    "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
                    2500);

    /** The factory for {@link GlideUrlLoader}s. */
    public static final class GlideUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * Created once per factory and outlives the loaders, so all of them look up and store in
         * this same cache.
         */
        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>();

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new GlideUrlLoader(modelCache);
        }
    }

    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public GlideUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(
            GlideUrl model,
            int width,
            int height,
            Options options) {
        // Reuse a cached GlideUrl equal to the model when there is one.
        GlideUrl url = model;
        if (modelCache != null) {
            // The key is taken from a shared pool, so it is used only for this lookup and then
            // returned.
            ModelCache.ModelKey key = ModelCache.ModelKey.get(url);
            LruCache cache = modelCache.cache;
            Object cached = cache.get(key);
            // Hand the lookup key back to the shared pool.
            ArrayDeque queue = ModelCache.ModelKey.KEY_QUEUE;
            synchronized (queue) {
                queue.offer(key);
            }
            GlideUrl cachedUrl = (GlideUrl) cached;
            if (cachedUrl == null) {
                // A fresh key is taken for the insert because the lookup key is already back in
                // the pool and may be reused. Example: two requests for equal URLs; the first
                // misses and stores its own instance, and the second gets that stored instance.
                cache.put(ModelCache.ModelKey.get(url), url);
            } else {
                url = cachedUrl;
            }
        }
        int timeout = options.get(TIMEOUT);
        return new ModelLoader.LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(GlideUrl url) {
        // Every GlideUrl is accepted; no scheme or host is checked here.
        return true;
    }
}
