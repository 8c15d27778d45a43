/*
 * Expands a playlist response into download units for media3's SegmentDownloader, which calls
 * getSegments. collectSegments turns the response into one or more media playlist requests and
 * loads each through getManifest. It then expands each playlist's references via addSegment. Each
 * playlist file is listed at time 0, and one set shared across the call keeps init URIs unique.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.offline.FilterableManifest;
import androidx.media3.exoplayer.offline.SegmentDownloader;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Downloads a playlist, the media playlists it lists and their segments.
 */
public final class PlaylistDownloader extends SegmentDownloader {

  public PlaylistDownloader(
      MediaItem dataSource, CacheDataSource.Factory cacheReadDataSourceFactory, Executor executor) {
    // Defaults to a new PlaylistParser and passes 20000L as minRetryCount.
    this(dataSource, new PlaylistParser(), cacheReadDataSourceFactory, executor,
        20000L);
  }

  public PlaylistDownloader(
      MediaItem dataSource,
      ParsingLoadable.Parser manifestParser,
      CacheDataSource.Factory cacheReadDataSourceFactory,
      Executor executor,
      long minRetryCount) {
    super(dataSource, manifestParser, cacheReadDataSourceFactory, executor, minRetryCount);
  }

  public List<Segment> collectSegments(DataSource dataSource, ResponseSource playlist,
      boolean removing) throws IOException, InterruptedException {
    ArrayList<DataSpec> mediaPlaylistDataSpecs = new ArrayList<>();
    // A MultiUrlPlaylist contributes one request per URI, and any other response is one media
    // playlist at its url.
    if (playlist instanceof MultiUrlPlaylist) {
      MultiUrlPlaylist multiRepresentationPlaylist = (MultiUrlPlaylist) playlist;
      addUris(multiRepresentationPlaylist.uris, mediaPlaylistDataSpecs);
    } else {
      mediaPlaylistDataSpecs.add(getCompressibleDataSpec(Uri.parse(playlist.url)));
    }

    ArrayList<Segment> segments = new ArrayList<>();
    HashSet<Uri> seenSegmentUris = new HashSet<>();
    for (final DataSpec dataSpec : mediaPlaylistDataSpecs) {
      // Listed before loading, so the playlist file stays in the result even when removal skips
      // it.
      segments.add(new Segment(0, dataSpec));

      MediaPlaylist mediaPlaylist;
      try {
        // A non-MediaPlaylist result throws ClassCastException, which the catch does not handle.
        mediaPlaylist = (MediaPlaylist) getManifest(dataSource, dataSpec, removing);
      } catch (IOException exception) {
        // While removing, a media playlist that cannot be loaded is skipped.
        if (removing) {
          continue;
        } else {
          throw exception;
        }
      }

      List<MediaPlaylist.SegmentRef> references = mediaPlaylist.segments;
      MediaPlaylist.SegmentRef previousParent = null;
      for (int i = 0; i < references.size(); i++) {
        MediaPlaylist.SegmentRef reference = references.get(i);
        MediaPlaylist.SegmentRef parent = reference.parent;

        // A parent is added once per run of consecutive children: refs A and B under P, then C
        // under Q, give P, A, B, Q, C.
        if (parent != null && parent != previousParent) {
          addSegment(mediaPlaylist, parent, seenSegmentUris, segments);
          previousParent = parent;
        }

        addSegment(mediaPlaylist, reference, seenSegmentUris, segments);
      }
    }

    return segments;
  }

  public final void addUris(List uris, List<DataSpec> dataSpecs) {
    for (int i = 0; i < uris.size(); i++) {
      dataSpecs.add(getCompressibleDataSpec((Uri) uris.get(i)));
    }
  }

  public final void addSegment(MediaPlaylist mediaPlaylist, MediaPlaylist.SegmentRef segment,
      HashSet<Uri> seenSegmentUris, ArrayList<Segment> out) {
    String baseUrl = mediaPlaylist.baseUri;
    long startTimeUs = mediaPlaylist.startTimeUs + segment.relativeStartTimeUs;
    if(null!=segment.initUri) {
      Uri initUri = UriResolver.resolve(baseUrl, segment.initUri);
      // add returns false for a URI already seen, so a shared init URI is listed once.
      if (seenSegmentUris.add(initUri)) {
        out.add(new Segment(startTimeUs, getCompressibleDataSpec(initUri)));
      }
    }

    Uri segmentUri = UriResolver.resolve(baseUrl, segment.url);
    // The media segment itself is never deduplicated and keeps its byte range.
    DataSpec dataSpec = new DataSpec(segmentUri, segment.byteOffset, segment.byteLength);
    out.add(new Segment(startTimeUs, dataSpec));
  }

  @Override
  public List<Segment> getSegments(DataSource dataSource,
      FilterableManifest response, boolean removing) throws IOException, InterruptedException {
    // Casts to ResponseSource, so any other manifest type throws ClassCastException.
    return collectSegments(dataSource, (ResponseSource) response, removing);
  }
}
