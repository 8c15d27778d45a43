/*
 * Wraps the shared GSY video player with its own layout, preparation and completion handling, and
 * drives an outside play/pause control from player state changes. setVideoViewStatus must be
 * called to hook that control up: it registers a state listener that passes each state code to
 * updatePlayPauseAnimation, which swaps and plays Lottie animations and fades the controller in.
 * The isDragSeekBar flag, set from outside through setDrag, is shared with that handler and
 * decides how the next code-2 change animates. startPrepare takes over the shared manager listener
 * and audio focus, and onCompletion and onAutoCompletion give them back.
 */
package com.chat.yixianglian.widget;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.ToastUtil;
import unnamed.UiHelper;
import unnamed.ViewIds;

public final class NoProgressBarStandardGSYVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Set through setDrag; the state handler reads it on code 2 and clears it on codes 2, 6 and 7.
     */
    private boolean isDragSeekBar;

    public NoProgressBarStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public final void setDrag(boolean drag) {
        this.isDragSeekBar = drag;
    }

    /**
     * Every state code is routed to updatePlayPauseAnimation with these views. ivPlayVideo is then
     * disabled and added as a child of this player, so it must not already have a parent, since
     * ViewGroup.addView throws for one that does. ivPlayVideo may be null, but the other three
     * views are used by the handler without checks.
     */
    public final void setVideoViewStatus(final View ivPlayVideo,
                                         final LottieAnimationView ivPlayVideoFlag,
                                         final ConstraintLayout clControllerView,
                                         final AppCompatSeekBar sbVideo) {
        setGSYStateUiListener(integer ->
                updatePlayPauseAnimation(ivPlayVideo, ivPlayVideoFlag, this,
                        clControllerView, sbVideo, integer));
        if (ivPlayVideo != null) {
            ivPlayVideo.setEnabled(false);
            addView(ivPlayVideo);
        }
    }

    public static void updatePlayPauseAnimation(View ivPlayVideo,
                                                LottieAnimationView ivPlayVideoFlag,
                                                NoProgressBarStandardGSYVideoPlayer thiz,
                                                ConstraintLayout clControllerView,
                                                AppCompatSeekBar sbVideo,
                                                int integer) {
        // Each call first resets the Lottie view to the play/pause animation at normal speed with
        // no repeat. A code not listed below, such as 4, therefore only shows ivPlayVideo and
        // loads the animation without playing it.
        if (ivPlayVideo != null) ivPlayVideo.setVisibility(View.VISIBLE);
        ivPlayVideoFlag.setSpeed(1.0f);
        ivPlayVideoFlag.setRepeatCount(0);
        ivPlayVideoFlag.setAnimation("play_pause_anim.json");
        switch (integer) {
            case 0: {
                if (ivPlayVideo != null) ivPlayVideo.setVisibility(View.VISIBLE);
                ivPlayVideoFlag.playAnimation();
                break;
            }
            case 1: {
                // Codes 1 and 3 both swap in a looping loading animation; they differ only in
                // whether ivPlayVideo stays visible (1) or is hidden (3).
                ivPlayVideoFlag.setRepeatCount(ValueAnimator.INFINITE);
                ivPlayVideoFlag.setAnimation("anim_loading_light.json");
                if (ivPlayVideo != null) ivPlayVideo.setVisibility(View.VISIBLE);
                ivPlayVideoFlag.playAnimation();
                break;
            }
            case 2: {
                // Reverse the play/pause animation; after a seek drag just jump to the start
                ivPlayVideoFlag.setSpeed(-1.0f);
                if (ivPlayVideo != null) ivPlayVideo.setVisibility(View.GONE);
                // The flag is consumed here either way, so a drag affects only the first code-2
                // change after it.
                if (!thiz.isDragSeekBar) {
                    ivPlayVideoFlag.playAnimation();
                } else {
                    ivPlayVideoFlag.setProgress(0f);
                }
                thiz.isDragSeekBar = false;
                break;
            }
            case 3: {
                ivPlayVideoFlag.setRepeatCount(ValueAnimator.INFINITE);
                ivPlayVideoFlag.setAnimation("anim_loading_light.json");
                if (ivPlayVideo != null) ivPlayVideo.setVisibility(View.GONE);
                ivPlayVideoFlag.playAnimation();
                break;
            }
            case 5: {
                if (ivPlayVideo != null) ivPlayVideo.setVisibility(View.GONE);
                ivPlayVideoFlag.playAnimation();
                // Codes 5, 6 and 7 fade the controller in over 100 ms only when it is GONE; an
                // INVISIBLE controller is left as it is.
                if (clControllerView.getVisibility() == View.GONE) {
                    UiHelper.INSTANCE.fadeIn(clControllerView, 100L);
                }
                break;
            }
            case 6: {
                // Sets the seek bar to 100 on this code, whatever position playback reached.
                sbVideo.setProgress(100);
                if (ivPlayVideo != null) ivPlayVideo.setVisibility(View.VISIBLE);
                ivPlayVideoFlag.playAnimation();
                thiz.isDragSeekBar = false;
                if (clControllerView.getVisibility() == View.GONE) {
                    UiHelper.INSTANCE.fadeIn(clControllerView, 100L);
                }
                break;
            }
            case 7: {
                thiz.isDragSeekBar = false;
                if (clControllerView.getVisibility() == View.GONE) {
                    UiHelper.INSTANCE.fadeIn(clControllerView, 100L);
                }
                ivPlayVideoFlag.playAnimation();
                Context context = thiz.getContext();
                ToastUtil.makeText(context, "播放出错了！", Toast.LENGTH_SHORT, true).show();
                break;
            }
        }
    }

    @Override
    public boolean isShowNetConfirm() {
        return false;
    }

    @Override
    public Context getActivityContext() {
        return this.getContext();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.no_progress_bar_video_available;
    }

    @Override
    public void init(Context context) {
        // Prefers the view's own context, through getActivityContext, over the one passed in, then
        // inflates the layout named by getLayoutId.
        if (getActivityContext() != null) context = getActivityContext();
        mContext = context;
        initInflate(context);

        ViewGroup container = findViewById(ViewIds.surface_container);
        mTextureViewContainer = container;

        // Edit模式下不执行后续初始化
        if (isInEditMode()) return;

        // startPrepare and both completion paths rely on mAudioManager set here, which is taken
        // from the application context rather than the view's.
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        Object service = mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mAudioManager = (AudioManager) service;
    }

    @Override
    public void onCompletion() {
        //make me normal first
        setStateAndUi(CURRENT_STATE_NORMAL);

        // After the state is reset, the saved view-change time is zeroed and any rendering view is
        // removed from the surface container.
        mSaveChangeViewTIme = 0;

        if (mTextureViewContainer.getChildCount() > 0)
            mTextureViewContainer.removeAllViews();

        // Only a non-fullscreen player detaches itself as the manager's current and last listener,
        // while the recorded video size is zeroed in every case.
        if (!mIfCurrentIsFullscreen) {
            getGSYVideoManager().setListener(null);
            getGSYVideoManager().setLastListener(null);
        }
        getGSYVideoManager().setCurrentVideoHeight(0);
        getGSYVideoManager().setCurrentVideoWidth(0);

        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);

        releaseNetWorkState();
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);

        mSaveChangeViewTIme = 0;

        if (mTextureViewContainer.getChildCount() > 0)
            mTextureViewContainer.removeAllViews();

        // Unlike onCompletion, this keeps the player as the manager's current listener and clears
        // only the last listener, again only when not fullscreen.
        if (!mIfCurrentIsFullscreen) getGSYVideoManager().setLastListener(null);

        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);

        releaseNetWorkState();

        // The outside callback hears of auto completion only while this player is still the
        // manager's current media listener.
        if ((mVideoAllCallBack != null) && isCurrentMediaListener()) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void showWifiDialog() {
        // With no network available the dialog is skipped and playback starts at once. Otherwise
        // the positive button starts playback and the negative button only closes the dialog.
        boolean available = NetworkUtils.isAvailable(mContext);
        if (!available) {
            startPlayLogic();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        String msg = getResources().getString(StringIds.tips_not_wifi);
        builder.setMessage(msg);
        builder.setPositiveButton(getResources().getString(StringIds.tips_not_wifi_confirm),
                (dialog, which) -> dismissDialogAndStartPlay(NoProgressBarStandardGSYVideoPlayer.this, dialog, which));
        String positive = getResources().getString(StringIds.tips_not_wifi_cancel);
        builder.setNegativeButton(positive,
                (dialogInterface, i) -> dismissDialog(dialogInterface, i));

        Dialog dialog = builder.create();
        // TYPE_APPLICATION_OVERLAY exists only from API 26, so older versions get the system-alert
        // window type instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.getWindow().setType((WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY));
        } else {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
    }

    @Override
    public void startPrepare() {
        // The previous listener, if any, is told it has completed before this player takes over
        // the shared manager. If that listener is a player of this class, its onCompletion above
        // clears its surface and gives up audio focus.
        if (getGSYVideoManager().listener() != null) {
            getGSYVideoManager().listener().onCompletion();
        }
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().setPlayTag(mPlayTag);
        getGSYVideoManager().setPlayPosition(mPlayPosition);

        // Prepares only when transient audio focus is granted. On failure the player goes to the
        // error state without preparing, although the manager listener has already been switched
        // to this player.
        if (mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                        != AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            mBackUpPlayingBufferState = -1;
            getGSYVideoManager().prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath, null);
            setStateAndUi(CURRENT_STATE_PREPAREING);
        } else {
            setStateAndUi(CURRENT_STATE_ERROR);
        }
    }

    /**
     * Positive-button handler for the network dialog: closes it, then starts playback on the given
     * player.
     */
    public static void dismissDialogAndStartPlay(
            NoProgressBarStandardGSYVideoPlayer thiz, DialogInterface dialog, int which) {
        dialog.dismiss();
        thiz.startPlayLogic();
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
