// Stand-in for GSYVideoPlayer's exo2 module tv.danmaku.ijk.media.exo2.Exo2PlayerManager (the
// ExoPlayer kernel; GSYVideoPlayer is not served by any registry). Only named at start-up.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
