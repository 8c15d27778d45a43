package unnamed;

/**
 * Drawable resource ids that VideoViewHolder (PictureSelector's audio preview holder) shows: the
 * play button while playing, the play button while stopped, and the cover above the title.
 */
public final class Drawables {
    public static int playingIcon = com.luck.picture.lib.R.drawable.ps_ic_audio_stop;
    public static int stoppedIcon = com.luck.picture.lib.R.drawable.ps_ic_audio_play;
    public static int titleIcon = com.luck.picture.lib.R.drawable.ps_ic_audio_play_cover;
}
