/*
 * Creates parser factories from a main and a current playlist, or gives a default.
 */
package unnamed;

public interface FactoryProvider {
    ParserFactory.Factory createFactory(MultiUrlPlaylist mainPlaylist, MediaPlaylist currentPlaylist);

    ParserFactory.Factory getDefaultFactory();
}
