/*
 * Shows one media item in a preview list and plays it through a single MediaPlayer, with a seek
 * bar, elapsed-time text and 3-second rewind and fast-forward buttons. bindData fills in the
 * title, duration and seek range, and wires every click. The play button prepares the file,
 * resumes after a pause, or pauses. A main-thread Handler reposts progressUpdater about once a
 * second to move the bar and time text. The stopped flag tells a paused player, which resumes from
 * the bar position, apart from a reset player, which must be prepared again from the path.
 */
package unnamed;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.adapter.holder.BasePreviewHolder;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.OnViewTapListener;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.DoubleUtils;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.io.IOException;

public class VideoViewHolder extends BasePreviewHolder {
  /**
   * Bound to the main looper, so progressUpdater touches the views on the UI thread.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public ImageView playButton;
  public TextView titleText;
  public TextView currentTimeText;
  public TextView durationText;
  public SeekBar seekBar;
  public ImageView prevButton;
  public ImageView nextButton;
  /**
   * Set true only by pausePlayback, and cleared by prepareSource, resetPlayer and the attach and
   * detach callbacks. The play button reads it to choose between resuming and preparing.
   */
  public boolean stopped = false;

  /**
   * One player per holder, reused across binds after resetPlayer; release sets it to null.
   */
  public MediaPlayer player = new MediaPlayer();

  public VideoViewHolder(@NonNull View itemView) {
    super(itemView);
    playButton = itemView.findViewById(ViewIds.playButton);
    titleText = itemView.findViewById(ViewIds.titleText);
    currentTimeText = itemView.findViewById(ViewIds.currentTimeText);
    durationText = itemView.findViewById(ViewIds.durationText);
    seekBar = itemView.findViewById(ViewIds.seekBar);
    prevButton = itemView.findViewById(ViewIds.prevButton);
    nextButton = itemView.findViewById(ViewIds.nextButton);
  }

  public final void rewind() {
    // Steps back 3000 ms from the bar position, clamped at 0: at 2000 the target is -1000, so the
    // bar goes to 0. The bar holds the position, and the label and player are then moved to it.
    long newAudioPos = seekBar.getProgress() - 3000L;
    if (newAudioPos <= 0) {
      seekBar.setProgress(0);
    } else {
      seekBar.setProgress((int) newAudioPos);
    }
    updateTimeText(seekBar.getProgress());
    player.seekTo(seekBar.getProgress());
  }

  public final void fastForward() {
    long newAudioPos = seekBar.getProgress() + 3000L;
    // Clamped at the bar's max, which bindData sets to the media duration: with max 10000 and
    // progress 8500, the target 11500 becomes 10000.
    if (newAudioPos >= seekBar.getMax()) {
      seekBar.setProgress(seekBar.getMax());
    } else {
      seekBar.setProgress((int) newAudioPos);
    }
    updateTimeText(seekBar.getProgress());
    player.seekTo(seekBar.getProgress());
  }

  public final void prepareSource(String path) {
    try {
      // Content URIs are resolved through the view's context; any other string is passed to the
      // player as a file path.
      if (PictureMimeType.isContent(path)) {
        player.setDataSource(itemView.getContext(), Uri.parse(path));
      } else {
        player.setDataSource(path);
      }
      // prepare blocks until the player is ready, and playback then starts at the bar position, so
      // a position picked with the bar before the first play is kept.
      player.prepare();
      player.seekTo(seekBar.getProgress());
      player.start();
      stopped = false;
    } catch (IOException e) {
      // A failed load is only printed, and the UI is left as it was.
      e.printStackTrace();
    }
  }

  public final void startPlayback() {
    // Resumes a paused player from the bar position, which the user may have moved while paused.
    player.seekTo(seekBar.getProgress());
    player.start();
    startProgressUpdates();
    showPlayingState();
  }

  public final void pausePlayback() {
    player.pause();
    stopped = true;
    // Passes false so the bar and time text keep the paused position for the next resume.
    stopPlayback(false);
    stopProgressUpdates();
  }

  public final void showPlayingState() {
    startProgressUpdates();
    setControlsEnabled(true);
    playButton.setImageResource(Drawables.playingIcon);
  }

  /**
   * Reschedules itself until stopProgressUpdates removes it, and reads the player on every run.
   */
  public Runnable progressUpdater = new Runnable() {
    @Override
    public void run() {
      long currentPos = player.getCurrentPosition();
      String text = DateUtils.formatDurationTime(currentPos);
      // The bar and label change only when the formatted time text changes.
      if (!TextUtils.equals(text, currentTimeText.getText())) {
        currentTimeText.setText(text);
        long nextSecond = 1000;
        long remaining = player.getDuration() - currentPos;
        // In the last second the bar is set to the full duration, so it ends full even if the last
        // reported position falls short.
        if (remaining > nextSecond) {
          seekBar.setProgress((int) currentPos);
        } else {
          seekBar.setProgress(player.getDuration());
        }
      }
      // every second
      mainHandler.postDelayed(this, 1000 - (currentPos % 1000));
    }
  };

  /**
   * Puts the controls in their idle look without touching the player; passing true also zeroes the
   * bar and shows 00:00. The listener is then given a null title.
   */
  public final void stopPlayback(boolean resetProgress) {
    stopProgressUpdates();
    if (resetProgress) {
      seekBar.setProgress(0);
      currentTimeText.setText("00:00");
    }
    setControlsEnabled(false);
    playButton.setImageResource(Drawables.stoppedIcon);
    if (mPreviewEventListener != null) {
      mPreviewEventListener.onPreviewVideoTitle(null);
    }
  }

  /**
   * Disabled skip buttons are drawn at half opacity.
   */
  public final void setControlsEnabled(boolean enabled) {
    prevButton.setEnabled(enabled);
    nextButton.setEnabled(enabled);
    if (enabled) {
      prevButton.setAlpha(1.0f);
      nextButton.setAlpha(1.0f);
    } else {
      prevButton.setAlpha(0.5f);
      nextButton.setAlpha(0.5f);
    }
  }

  /**
   * stop and then reset return the player to its idle state so a new data source can be set.
   * Clearing stopped makes the next play click prepare the file again.
   */
  public final void resetPlayer() {
    stopped = false;
    player.stop();
    player.reset();
  }

  public final void updateTimeText(int ms) {
    String text = DateUtils.formatDurationTime(ms);
    currentTimeText.setText(text);
  }

  public final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
      // When playback ends, updates stop, the player is reset and the UI goes back to 0.
      stopProgressUpdates();
      resetPlayer();
      stopPlayback(true);
    }
  };

  public final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
      resetPlayer();
      stopPlayback(true);
      // Returning false tells MediaPlayer the error was not handled, so it also calls the
      // completion listener.
      return false;
    }
  };

  public final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
    @Override
    public void onPrepared(MediaPlayer mp) {
      // The player is shown as playing only if it has already started; the bar range is then taken
      // from the prepared duration.
      if (mp.isPlaying()) {
        seekBar.setMax(mp.getDuration());
        startProgressUpdates();
        showPlayingState();
      } else {
        stopProgressUpdates();
        resetPlayer();
        stopPlayback(true);
      }

    }
  };

  /**
   * Called on attach; detachListeners undoes it on detach and release.
   */
  public final void attachListeners() {
    player.setOnCompletionListener(completionListener);
    player.setOnErrorListener(errorListener);
    player.setOnPreparedListener(preparedListener);
  }

  public final void detachListeners() {
    player.setOnCompletionListener(null);
    player.setOnErrorListener(null);
    player.setOnPreparedListener(null);
  }

  public final void startProgressUpdates() {
    // Posts right away; the runnable then reschedules itself.
    mainHandler.post(progressUpdater);
  }

  public final void stopProgressUpdates() {
    // Removes every pending post of the runnable, so extra posts from repeated starts are all
    // cleared.
    mainHandler.removeCallbacks(progressUpdater);
  }

  @Override
  public void bindData(LocalMedia media, int position) {
    String mediaPath = media.getAvailablePath();
    String date = DateUtils.getYearDataFormat(media.getDateAddedTime());
    String size = PictureFileUtils.formatAccurateUnitFileSize(media.getSize());
    loadImage(media, -1, -1);
    StringBuilder tvTitle = new StringBuilder();
    // Builds the title as the file name, a newline, then "date - size"; the spans below shrink
    // that second line to 12 dp and give it a fixed grey color.
    tvTitle.append(media.getFileName()).append("\n").append(date);
    tvTitle.append(" - ").append(size);
    SpannableStringBuilder builder = new SpannableStringBuilder(tvTitle.toString());
    String dateAndSize = date + " - " + size;
    // Finds where the date and size begin, so both spans cover only that part of the title.
    int index = tvTitle.indexOf(dateAndSize);
    builder.setSpan(
            new AbsoluteSizeSpan(DensityUtil.dip2px(itemView.getContext(), 12)),
            index,
            index + dateAndSize.length(),
            SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
    builder.setSpan(new ForegroundColorSpan(0xff656565),
            index,
            index + dateAndSize.length(),
            SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
    titleText.setText(builder);
    durationText.setText(DateUtils.formatDurationTime(media.getDuration()));
    // The bar works in milliseconds, like the player, so its progress can be passed straight to
    // seekTo.
    seekBar.setMax((int) media.getDuration());
    // The skip buttons stay disabled until playback is shown.
    setControlsEnabled(false);

    prevButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        rewind();
      }
    });

    nextButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        fastForward();
      }
    });

    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user are handled here; setProgress calls from the updater and skip
        // buttons are ignored. While paused, the new position is only kept in the bar and used by
        // the next seekTo.
        if (fromUser) {
          seekBar.setProgress(progress);
          updateTimeText(progress);
          if (isPlaying()) {
            player.seekTo(seekBar.getProgress());
          }
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });

    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mPreviewEventListener != null) {
          mPreviewEventListener.onBackPressed();
        }
      }
    });

    playButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        try {
          // Ignores a second tap that comes too soon after the last one.
          if (DoubleUtils.isFastDoubleClick()) {
            return;
          }
          mPreviewEventListener.onPreviewVideoTitle(media.getFileName());
          boolean playing = isPlaying();
          // Three cases: playing pauses, paused resumes from the bar, and anything else loads the
          // file from mediaPath.
          if (playing) {
            pausePlayback();
          } else {
            if (stopped) {
              startPlayback();
            } else {
              prepareSource(mediaPath);
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

    itemView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (mPreviewEventListener != null) {
          mPreviewEventListener.onLongPressDownload(media);
        }
        // Returning false leaves the long press unconsumed.
        return false;
      }
    });
  }

  @Override
  public void findViews(View parent) {

  }

  @Override
  public boolean isPlaying() {
    // The player is null after release, which counts as not playing.
    return player != null && player.isPlaying();
  }

  @Override
  public void loadImage(LocalMedia media, int widthMeasureSpec, int heightMeasureSpec) {
    // Ignores the media and the size specs and only places the title icon above the title text.
    titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
            Drawables.titleIcon,
            0,
            0);
  }

  @Override
  public void onClickBackPressed() {
    // Tapping the cover image leaves the preview, as tapping the item does.
    coverImageView.setOnViewTapListener(new OnViewTapListener() {
      @Override
      public void onViewTap(View view, float x, float y) {
        if (mPreviewEventListener != null) {
          mPreviewEventListener.onBackPressed();
        }
      }
    });
  }

  @Override
  public void onLongPressDownload(final LocalMedia media) {
    coverImageView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        if (mPreviewEventListener != null) {
          mPreviewEventListener.onLongPressDownload(media);
        }
        return false;
      }
    });
  }

  @Override
  public void resumePausePlay() {
    // Resuming goes through startPlayback, which seeks to the bar position before starting.
    if (isPlaying()) {
      pausePlayback();
    } else {
      startPlayback();
    }
  }

  @Override
  public void onViewAttachedToWindow() {
    // Each time the view appears, the listeners are attached and the UI starts at 0 with the
    // controls disabled.
    stopped = false;
    attachListeners();
    stopPlayback(true);
  }

  @Override
  public void onViewDetachedFromWindow() {
    stopped = false;
    mainHandler.removeCallbacks(progressUpdater);
    // The listeners are detached before the player is reset and the UI is returned to 0, so the
    // next attach starts from an idle player that has to be prepared again.
    detachListeners();
    resetPlayer();
    stopPlayback(true);
  }

  @Override
  public void release() {
    // Stops the updater before the player is released and nulled, so the runnable no longer runs
    // against it.
    mainHandler.removeCallbacks(progressUpdater);
    if (player != null) {
      detachListeners();
      player.release();
      player = null;
    }
  }
}
