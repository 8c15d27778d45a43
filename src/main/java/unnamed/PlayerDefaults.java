/*
 * Fallback player hooks: the seek timeout is 10,000 ms whatever the arguments, and the volume and
 * prepare hooks do nothing.
 */
package unnamed;

public abstract class PlayerDefaults {
  public static long getSeekTimeoutMs(androidx.media3.exoplayer.o serviceProvider, long lastPlaybackPositionMs, long currentPositionMs) {
    return 10_000L;
  }

  public static void onVolumeChanged(androidx.media3.exoplayer.o serviceProvider, float volume, float previousVolume) {
  }

  public static void prepareQuietly(androidx.media3.exoplayer.o serviceProvider) {
  }
}
