/*
 * Lets Glide load http and https Uri models by wrapping each one in a GlideUrl and delegating to
 * the loader the factory obtains for GlideUrl to InputStream.
 */
package unnamed;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriModelLoader implements ModelLoader {

    /**
     * The lookup is exact and case-sensitive, so "HTTP" or a missing scheme is not handled.
     */
    public static final Set SUPPORTED_SCHEMES = Collections.unmodifiableSet(
        new HashSet(Arrays.asList("http", "https"))
    );
    public final ModelLoader wrapped;

    public UriModelLoader(ModelLoader modelLoader) {
        this.wrapped = modelLoader;
    }

    @Override
    public boolean handles(Object model) {
        return isSupported((Uri) model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        return buildLoadData((Uri) model, width, height, options);
    }

    public ModelLoader.LoadData buildLoadData(Uri model, int width, int height, Options options) {
        // The full Uri text becomes the GlideUrl, which is passed on with the same size and
        // options.
        GlideUrl glideUrl = new GlideUrl(model.toString());
        return this.wrapped.buildLoadData(glideUrl, width, height, options);
    }

    public boolean isSupported(Uri model) {
        String scheme = model.getScheme();
        return SUPPORTED_SCHEMES.contains(scheme);
    }

    public static class Factory implements ModelLoaderFactory {
        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            // Asks the multi-factory for the GlideUrl-to-InputStream loader that this loader
            // wraps; teardown has nothing to release.
            return new UriModelLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
