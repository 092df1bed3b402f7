/*
 * Adapts a java.net.URL model by wrapping it in a GlideUrl and delegating to whichever GlideUrl to
 * InputStream loader the multi factory resolves. Width, height and options pass through unchanged,
 * so the delegate alone decides how the data is cached and fetched.
 */
package app.glide2;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class UrlToGlideUrlLoader implements ModelLoader<URL, InputStream> {

    public final ModelLoader<GlideUrl, InputStream> urlLoader;

    public static final class UrlToGlideUrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {

        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate is resolved once, when this loader is built, not per request.
            return new UrlToGlideUrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }

    public UrlToGlideUrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(
            URL url,
            int width,
            int height,
            Options options) {
        return urlLoader.buildLoadData(new GlideUrl(url), width, height, options);
    }

    @Override
    public boolean handles(URL url) {
        // Every URL is accepted; any refusal has to come from the delegate.
        return true;
    }
}
