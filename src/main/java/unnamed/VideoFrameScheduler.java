package unnamed;

import static androidx.media3.common.util.Assertions.checkArgument;
import static androidx.media3.common.util.Assertions.checkNotNull;
import static androidx.media3.common.util.Assertions.checkStateNotNull;

import androidx.annotation.Nullable;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.LongArrayQueue;
import androidx.media3.common.util.TimedValueQueue;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.video.VideoFrameReleaseControl;

/**
 * Takes buffer timestamps from eventQueue, asks the renderer what to do with each one, and reports
 * renders, drops and size changes to the listener.
 */
public final class VideoFrameScheduler {

  /** A listener for rendered and dropped frames. */
  public interface RenderListener {

    /** Called when a frame has been rendered. */
        void onFrameRendered(long releaseTimeNs, long eventTimeUs, long presentationTimeUs, boolean isFirstFrame);

    /** Called when a frame has been dropped. */
    void onFrameDropped();

    /** Called when the video size changes. */
    void onVideoSizeChanged(VideoSize videoSize);
  }

  /** Frames ready to be rendered at a certain time. */
  public final LongArrayQueue eventQueue;
  /** Presentation offsets keyed by buffer timestamp. */
  public final TimedValueQueue<Long> timestampQueue;
  /** Video sizes keyed by buffer timestamp. */
  public final TimedValueQueue<VideoSize> formatQueue;
  /** Video renderer that decides what happens to each buffer. */
  public final VideoFrameReleaseControl renderer;
  /** Scheduler listener. */
  public final RenderListener listener;

  public final VideoFrameReleaseControl.FrameReleaseInfo bufferInfo;
  
  public long lastPresentationTimeUs;
  public VideoSize currentVideoSize;
  public @Nullable VideoSize pendingFormat;
  public long lastBufferTimeUs;

  public VideoFrameScheduler(RenderListener listener, VideoFrameReleaseControl renderer) {
    this.listener = listener;
    this.renderer = renderer;
    this.bufferInfo = new VideoFrameReleaseControl.FrameReleaseInfo();
    this.formatQueue = new TimedValueQueue<>();
    this.timestampQueue = new TimedValueQueue<>();
    this.eventQueue = new LongArrayQueue();
    this.currentVideoSize = VideoSize.UNKNOWN;

    // Sentinel for no buffer handled yet; hasReachedTime treats it as not reached.
    this.lastBufferTimeUs = -9223372036854775807L;
  }

  /**
   * Only the newest presentation offset survives. It is re-keyed at 0 so it applies to every later
   * buffer. A format that is already pending is kept and the queue is discarded. Otherwise the
   * last queued size becomes pending.
   */
  public void reset() {
    eventQueue.clear();
    lastBufferTimeUs = -9223372036854775807L;

    if (timestampQueue.size() > 0) {
      long lastTimestamp = pollLast(timestampQueue);
      timestampQueue.add(0, lastTimestamp);
    }
    if (pendingFormat != null) {
      formatQueue.clear();
    } else if (formatQueue.size() > 0) {
      pendingFormat = pollLast(formatQueue);
    }
  }

  /** Returns whether the renderer has reached a time that is at or after {@code sampleTimeUs}. */
  public boolean hasReachedTime(long sampleTimeUs) {
    return lastBufferTimeUs != -9223372036854775807L && lastBufferTimeUs >= sampleTimeUs;
  }

  /** Returns whether the underlying renderer is ready to render. */
  public boolean isRendererReady() {
    return renderer.isReady(true);
  }

  public void setPlaybackSpeed(float speed) {
    // Speed must be strictly positive; zero or a negative value fails the check.
    checkArgument(speed > 0);
    renderer.setPlaybackSpeed(speed);
  }

  public final void dropFrame() {
    // Throws if there is no queued frame to drop.
    checkStateNotNull(eventQueue.remove());
    listener.onFrameDropped();
  }

  public final boolean maybeUpdateVideoSize(long presentationTimeUs) {
    @Nullable VideoSize videoSize = formatQueue.pollFloor(presentationTimeUs);
    if (videoSize == null) {
      return false;
    }
    // UNKNOWN and unchanged sizes are not reported as changes.
    if (videoSize.equals(VideoSize.UNKNOWN) || videoSize.equals(currentVideoSize)) {
      return false;
    }
    currentVideoSize = videoSize;
    return true;
  }

  /** Removes the next frame from the queue and reports it as rendered. */
  public final void renderOutputFrame(boolean isFirstFrame) {
    long releaseTimeUs = checkStateNotNull(eventQueue.remove());

    if (maybeUpdateVideoSize(releaseTimeUs)) {
      listener.onVideoSizeChanged(currentVideoSize);
    }
    // For the first frame, -1 is passed instead of the buffer's presentation time.
    long presentTimeNs = isFirstFrame ? -1:bufferInfo.getReleaseTimeNs();

    listener.onFrameRendered(presentTimeNs, releaseTimeUs, lastPresentationTimeUs, renderer.onFrameReleasedIsFirstFrame());
  }

  /** Updates the presentation offset from the timestamp queue and returns whether it changed. */
  public final boolean maybeUpdateTimestamp(long defaultTimestamp) {
    @Nullable Long timestamp = timestampQueue.pollFloor(defaultTimestamp);

    if (timestamp == null || timestamp == lastPresentationTimeUs) {
      return false;
    }
    lastPresentationTimeUs = timestamp;
    return true;
  }

  /**
   * Loops until the queue empties. Result 5 leaves the head buffer in place for the next call. An
   * unrecognised result is reported and ends the loop.
   */
  public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        // Process event queue.
        while (!eventQueue.isEmpty()) {
          long bufferPresentationTimeUs = eventQueue.element();

          if (maybeUpdateTimestamp(bufferPresentationTimeUs)) {
            renderer.onProcessedStreamChange();
          }

          int result =
              renderer.getFrameReleaseAction(
                  bufferPresentationTimeUs,
                  positionUs,
                  elapsedRealtimeUs,
                  lastPresentationTimeUs,
                  false,
                  bufferInfo);
          switch(result) {
            case 0:
            case 1:
              lastBufferTimeUs = bufferPresentationTimeUs;
              // Only result 0 marks the rendered frame as the first one.
              boolean isFirstFrame = result == 0;
              renderOutputFrame(isFirstFrame);
              break;
            case 2:
            case 3:
            case 4:
              // Dropped frames still advance lastBufferTimeUs, so hasReachedTime counts them.
              lastBufferTimeUs = bufferPresentationTimeUs;
              dropFrame();
              break;
            case 5:
              return;
            default:
              CoroutineErrors.report(String.valueOf(result));
              return;
          }
        }
  }

  /** Drops all but the last element of the queue and returns that element. */
  public static <T> T pollLast(TimedValueQueue<T> queue) {
    // The queue must not be empty.
    checkArgument(queue.size() > 0);
    while (queue.size() > 1) {
      queue.pollFirst();
    }
    // Unchecked cast; the caller's target type decides T.
    return (T) checkNotNull(queue.pollFirst());
  }
}
