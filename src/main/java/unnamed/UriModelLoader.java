package unnamed;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Accepts only http and https Uris and hands them to the wrapped loader as an xx1 built from the
 * Uri's string form.
 */
public class UriModelLoader implements ie3 {

    public static final Set SUPPORTED_SCHEMES = Collections.unmodifiableSet(
        new HashSet(Arrays.asList("http", "https"))
    );
    public final ie3 wrapped;

    public UriModelLoader(ie3 modelLoader) {
        this.wrapped = modelLoader;
    }

    @Override
    public boolean a(Object model) {
        return isSupported((Uri) model);
    }

    @Override
    public ie3.a b(Object model, int width, int height, ut3 options) {
        return buildLoadData((Uri) model, width, height, options);
    }

    public ie3.a buildLoadData(Uri model, int width, int height, ut3 options) {
        xx1 glideUrl = new xx1(model.toString());
        return this.wrapped.b(glideUrl, width, height, options);
    }

    /**
     * Matching is case-sensitive. A Uri without a scheme gives null, which is not in the set, so
     * it is rejected.
     */
    public boolean isSupported(Uri model) {
        String scheme = model.getScheme();
        return SUPPORTED_SCHEMES.contains(scheme);
    }

    public static class Factory implements je3 {
        @Override
        public ie3 c(kg3 multiFactory) {
            return new UriModelLoader(multiFactory.d(xx1.class, InputStream.class));
        }

        @Override
        public void a() {
        }
    }
}
