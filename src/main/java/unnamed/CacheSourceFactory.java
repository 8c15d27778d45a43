/*
 * Builds loaders that put a CacheLoader in front of the loader a delegate factory makes. Each
 * request's key and cache mode are passed along with this factory's fixed cache key, directory and
 * source.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Factory that wraps the loader created by a delegate factory in a {@link CacheLoader}.
 */
public final class CacheSourceFactory implements Loader.LoaderFactory {

  public final String cacheKey;
  public final File cacheDir;
  public final Callable source;
  public final Loader.LoaderFactory delegate;

  public CacheSourceFactory(String cacheKey, File cacheDir, Callable source, Loader.LoaderFactory delegate) {
    // Only the delegate is checked for null; the cache key, directory and source may be null.
    if (delegate == null) {
      throw new NullPointerException();
    }
    this.cacheKey = cacheKey;
    this.cacheDir = cacheDir;
    this.source = source;
    this.delegate = delegate;
  }

  @Override
  public Loader create(Loader.LoadRequest request) {
    if (request == null) {
      throw new NullPointerException();
    }
    return new CacheLoader(request.key, cacheKey, cacheDir, source, request.options.cacheMode, delegate.create(request));
  }

}
