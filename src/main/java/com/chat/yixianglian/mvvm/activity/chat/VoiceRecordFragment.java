/*
 * Runs a press-and-hold voice recorder for the chat screen. Each touch on the record button does
 * one of two things. Without the microphone grant, it may open a permission rationale. With the
 * grant, it drives one recording: the press prepares the encoder on a new file and starts the
 * recorder. Moving the finger switches a cancel state depending on whether it is over voiceButton.
 * The release stops both, then discards, rejects or sends the file. The recorder hands buffers
 * back through onAudioData, which feeds the encoder and posts a volume level through uiHandler to
 * the icon in a popup dialog. outputFile, dialog and dialogImage are shared across these steps and
 * replaced on every press.
 */
package com.chat.yixianglian.mvvm.activity.chat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.chat.yixianglian.widget.AutoImageButton;

import java.io.File;

import unnamed.AppConfig;
import unnamed.ArticleRepository;
import unnamed.AudioEncoder;
import unnamed.AudioRecorder;
import unnamed.BaseVmFragment;
import unnamed.ColorIds;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.kongzue.dialogx.interfaces.OnBindView;
import unnamed.DrawableIds;
import unnamed.DrawableRes;
import unnamed.FragmentVoiceRecordBinding;
import unnamed.LayoutIds;
import unnamed.PermissionRequest;
import com.kongzue.dialogx.dialogs.CustomDialog;
import unnamed.ResourceIds4;
import unnamed.StringResources;
import unnamed.UiHelper;

/**
 * Implements AudioRecorder.Callback so the recorder built in the constructor can return its
 * buffers to onAudioData.
 */
public final class VoiceRecordFragment extends BaseVmFragment<FragmentVoiceRecordBinding, ArticleRepository, ChatActivity> implements AudioRecorder.Callback {
    public final int audioSource;
    public final int sampleRate;
    /**
     * Set by the rationale dialog's cancel button and cleared when that dialog is dismissed; while
     * true, touches without the grant do nothing.
     */
    public boolean rationaleDismissed;
    public final int encoding;
    public final int channelMask;
    public final int channelCount;
    public final AudioRecorder recorder;
    public final AudioEncoder encoder;
    /**
     * Replaced on each press and read on release, so a release always deletes or sends the file of
     * the latest press.
     */
    public File outputFile;
    public CustomDialog dialog;
    /**
     * Filled in when the popup dialog binds its layout and null before that, which is why
     * handleMessage checks it.
     */
    public ImageView dialogImage;
    /**
     * Bound to the main looper, so the levels posted by onAudioData are handled on the main thread
     * where the icon can be changed.
     */
    public Handler uiHandler;
    public static final Companion Companion = new Companion(null);

    public VoiceRecordFragment() {
        this.audioSource = 1;
        this.sampleRate = 44100;
        this.encoding = 2;
        this.channelMask = 16;
        // Must follow the channelMask assignment, since the field is passed as the argument and
        // would still be 0 before it.
        this.channelCount = this.computeChannelCount(this.channelMask);
        this.recorder = new AudioRecorder(this);
        this.encoder = new AudioEncoder();
        Looper mainLooper = Looper.getMainLooper();
        this.uiHandler = new Handler(mainLooper) {
            // Shows the volume level sent by onAudioData in the popup dialog
            @Override
            public void handleMessage(Message subscriber) {
                Context context = VoiceRecordFragment.this.getContext();
                Resources.Theme theme = context != null ? context.getTheme() : null;
                Drawable drawable;
                // what carries the level 0 to 13 from onAudioData: 1–3, 4–6 and 7–9 pick the first
                // three icons, 10–11 and 12–13 the top two, and anything else, including 0, the
                // silent icon.
                switch (subscriber.what) {
                    case 1:
                    case 2:
                    case 3:
                        drawable = VoiceRecordFragment.this.getResources().getDrawable(DrawableRes.ic_volume_1, theme);
                        break;
                    case 4:
                    case 5:
                    case 6:
                        drawable = VoiceRecordFragment.this.getResources().getDrawable(DrawableRes.ic_volume_2, theme);
                        break;
                    case 7:
                    case 8:
                    case 9:
                        drawable = VoiceRecordFragment.this.getResources().getDrawable(DrawableRes.ic_volume_3, theme);
                        break;
                    case 10:
                    case 11:
                        drawable = VoiceRecordFragment.this.getResources().getDrawable(DrawableRes.ic_volume_4, theme);
                        break;
                    case 12:
                    case 13:
                        drawable = VoiceRecordFragment.this.getResources().getDrawable(DrawableRes.ic_volume_5, theme);
                        break;
                    default:
                        drawable = VoiceRecordFragment.this.getResources().getDrawable(DrawableRes.ic_volume_0, theme);
                }

                ImageView view = VoiceRecordFragment.this.dialogImage;
                if (view != null) {
                    view.setImageDrawable(drawable);
                }

            }
        };
    }

    public final int getChannelCount2() {
        return this.channelCount;
    }

    /**
     * Builds a throwaway AudioFormat only to ask how many channels the mask holds, keeping the
     * encoder's channel count in step with the mask given to the recorder.
     */
    public final int computeChannelCount(int channelMask) {
        return (new AudioFormat.Builder()).setChannelMask(channelMask).build().getChannelCount();
    }

    @Override
    public FragmentVoiceRecordBinding createBinding() {
        return FragmentVoiceRecordBinding.inflate(this.getLayoutInflater());
    }

    @Override
    public void initView() {
        // The navigation padding listener is applied to the binding root before the record button
        // gets its touch handling.
        UiHelper uiHelper = UiHelper.instance;
        ConstraintLayout root = this.getBinding().getRoot();
        uiHelper.applyNavPaddingListener(root);
        this.setupRecordButton();
    }

    @Override
    public Class getViewModelClass() {
        return ArticleRepository.class;
    }

    public final void setupRecordButton() {
        // The listener receives every touch event on the button, so the press, each move and the
        // release all pass through this one method.
        this.getBinding().recordButton.setOnAutoTouchListener(new AutoImageButton.OnAutoTouchListener() {
            @Override
            public void setOnAutoTouchListener(View v, MotionEvent recognized) {
                // Without the grant, the rationale dialog opens on press unless rationaleDismissed
                // is set. In that case the touch is ignored entirely and nothing is recorded.
                boolean allGranted = PermissionUtils.isGranted("MICROPHONE");
                // Checked on every event, so a grant obtained through the dialog only takes effect
                // at the next press.
                if (!allGranted) {
                    // Only a press opens the rationale, so moves and releases without the grant
                    // are dropped.
                    if (!VoiceRecordFragment.this.rationaleDismissed && recognized.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        new MessageDialog("需要录制音频", VoiceRecordFragment.this.getString(StringResources.record_audio_permission),
                                VoiceRecordFragment.this.getString(StringResources.dialog_positive_button),
                                VoiceRecordFragment.this.getString(StringResources.dialog_negative_button))
                                .setOkButton((baseDialog, view) -> {
                                    // Shows an explanatory overlay while the system prompt is up;
                                    // the callback dismisses it whatever the outcome and shows a
                                    // toast if any permission was refused.
                                    PermissionRequest permissionInstance = PermissionRequest.create(StringResources.record_audio_permission_title, StringResources.record_audio_permission).show();
                                    PermissionUtils.permission("MICROPHONE").callback((isAllGranted, grantedList, deniedList, permanentDeniedList) -> {
                                        permissionInstance.dismiss();
                                        if (!isAllGranted) {
                                            Toast.makeText(VoiceRecordFragment.this.requireContext(), "权限未开启，请开启权限", Toast.LENGTH_SHORT).show();
                                        }
                                    }).request();
                                    return false;
                                })
                                .setCancelButton((baseDialog, view) -> {
                                    VoiceRecordFragment.this.rationaleDismissed = true;
                                    return false;
                                })
                                .setDialogLifecycleCallback(new DialogLifecycleCallback<MessageDialog>() {
                                    @Override
                                    public void onDismiss(MessageDialog baseDialog) {
                                        VoiceRecordFragment.this.rationaleDismissed = false;
                                    }
                                })
                                .show(VoiceRecordFragment.this.getBaseActivity());
                        return;
                    }
                } else {
                    // Evaluated for every event, the press included, using coordinates relative to
                    // the touched button.
                    boolean isInside = VoiceRecordFragment.this.isPointInView(
                            v,
                            VoiceRecordFragment.this.getBinding().voiceButton,
                            recognized.getX(),
                            recognized.getY()
                    );
                    if (isInside) {
                        VoiceRecordFragment.this.getBinding().hintText.setText(VoiceRecordFragment.this.getString(StringResources.i_known));
                        VoiceRecordFragment.this.getBinding().hintText.setTextColor(VoiceRecordFragment.this.getResources().getColor(ColorIds.hint_cancel));
                    } else {
                        VoiceRecordFragment.this.getBinding().hintText.setText(VoiceRecordFragment.this.getString(StringResources.move_up_to_cancel_voice));
                        VoiceRecordFragment.this.getBinding().hintText.setTextColor(VoiceRecordFragment.this.getResources().getColor(ColorIds.hint_recording));
                    }
                    VoiceRecordFragment.this.getBinding().voiceButton.isPoint(isInside, DrawableIds.ic_cancel_selected, DrawableIds.ic_cancel_normal);

                    int actionMasked = recognized.getActionMasked();
                    // Press: a recording starts here and runs until an ACTION_UP or ACTION_CANCEL
                    // arrives.
                    if (actionMasked == MotionEvent.ACTION_DOWN) {
                        ChatActivity instance = VoiceRecordFragment.this.getBaseActivity();
                        if (instance != null) {
                            // Paired with setTouchEnabled(true) on release, so the activity's
                            // touch handling is off only while a recording runs.
                            instance.setTouchEnabled(false);
                        }
                        // A repeat count of -1 keeps the animation looping; the release sets it
                        // back to 0.
                        VoiceRecordFragment.this.getBinding().animationView.setRepeatCount(-1);
                        VoiceRecordFragment.this.getBinding().animationView.playAnimation();
                        ChatActivity instance_1 = VoiceRecordFragment.this.getBaseActivity();
                        if (instance_1 != null) {
                            instance_1.stopVoicePlayback();
                        }
                        VoiceRecordFragment.this.animateAlpha(VoiceRecordFragment.this.getBinding().voiceButton, 100L, 0.0F, 1.0F);
                        // The chronometer base doubles as the recording start time that the
                        // release uses to measure the duration.
                        VoiceRecordFragment.this.getBinding().timer.setBase(SystemClock.elapsedRealtime());
                        VoiceRecordFragment.this.getBinding().timer.start();
                        VoiceRecordFragment.this.createDialog();

                        Bundle arguments = VoiceRecordFragment.this.getArguments();
                        // An absent key gives an empty targetId, while missing arguments give
                        // null.
                        String targetId = arguments != null ? arguments.getString("targetId", "") : null;
                        File externalFilesDir = VoiceRecordFragment.this.requireContext().getExternalFilesDir(AppConfig.INSTANCE.getVoiceDirName());
                        String outputPath = externalFilesDir != null ? externalFilesDir.getPath() : null;
                        // The name joins the target id and the current time in milliseconds, for
                        // example "abc-<millis>.mp3", placed in the app's external voice
                        // directory.
                        VoiceRecordFragment.this.outputFile = new File(outputPath, targetId + "-" + System.currentTimeMillis() + ".mp3");

                        // The encoder is prepared before the recorder starts because every buffer
                        // the recorder delivers goes straight to encoder.encode; both use the same
                        // sample rate.
                        VoiceRecordFragment.this.encoder.prepare(VoiceRecordFragment.this.outputFile, VoiceRecordFragment.this.sampleRate, VoiceRecordFragment.this.getChannelCount2());
                        VoiceRecordFragment.this.recorder.start(VoiceRecordFragment.this.audioSource, VoiceRecordFragment.this.sampleRate, VoiceRecordFragment.this.channelMask, VoiceRecordFragment.this.encoding);
                        VoiceRecordFragment.this.animateAlpha(VoiceRecordFragment.this.getBinding().timer, 100L, 0.0F, 1.0F);
                        VoiceRecordFragment.this.getBinding().timer.setVisibility(View.VISIBLE);
                        // Replaces the hint chosen by the isInside check above, so a fresh press
                        // always shows the recording prompt.
                        VoiceRecordFragment.this.getBinding().hintText.setText(VoiceRecordFragment.this.getString(StringResources.move_up_to_cancel_voice));
                        VoiceRecordFragment.this.getBinding().hintText.setTextColor(VoiceRecordFragment.this.getResources().getColor(ColorIds.hint_recording));
                        return;
                    }
                    // Release and cancel are handled alike: the UI returns to idle, recording
                    // stops, and the file is then dropped or sent.
                    if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                        VoiceRecordFragment.this.getBinding().hintText.setText(VoiceRecordFragment.this.getString(StringResources.touch_and_hold_to_speak));
                        VoiceRecordFragment.this.getBinding().hintText.setTextColor(VoiceRecordFragment.this.getResources().getColor(ColorIds.hint_idle));
                        VoiceRecordFragment.this.getBinding().timer.stop();
                        ChatActivity instance = VoiceRecordFragment.this.getBaseActivity();
                        if (instance != null) {
                            instance.setTouchEnabled(true);
                        }
                        VoiceRecordFragment.this.getBinding().animationView.setRepeatCount(0);
                        VoiceRecordFragment.this.animateAlpha(VoiceRecordFragment.this.getBinding().voiceButton, 100L, 1.0F, 0.0F);
                        VoiceRecordFragment.this.animateAlpha(VoiceRecordFragment.this.getBinding().timer, 100L, 1.0F, 0.0F);
                        // The recorder is stopped before the encoder is released, the reverse of
                        // the order used when starting.
                        VoiceRecordFragment.this.recorder.stop();
                        VoiceRecordFragment.this.encoder.release();
                        CustomDialog popupDialog = VoiceRecordFragment.this.dialog;
                        if (popupDialog != null) {
                            popupDialog.dismiss();
                        }

                        // Released over the cancel button: discard the recording
                        if (isInside) {
                            FileUtils.delete(VoiceRecordFragment.this.outputFile.getAbsolutePath());
                            return;
                        }
                        // Duration comes from the chronometer base set on press; released after
                        // 800 ms, 800 ≤ 1000 so the file is deleted with a message, while 1500 ms
                        // goes on to be sent.
                        long elapsed = SystemClock.elapsedRealtime() - VoiceRecordFragment.this.getBinding().timer.getBase();
                        if (elapsed <= 1000L) {
                            String message = VoiceRecordFragment.this.getString(StringResources.voice_time_short);
                            VoiceRecordFragment.this.showMessage(message);
                            FileUtils.delete(VoiceRecordFragment.this.outputFile.getAbsolutePath());
                            return;
                        }
                        // Only a recording longer than one second that was not released over the
                        // cancel button reaches this point.
                        ChatActivity activity = VoiceRecordFragment.this.getBaseActivity();
                        if (activity != null) {
                            activity.sendVoiceMessage(VoiceRecordFragment.this.outputFile.getAbsolutePath());
                        }
                    }
                }

            }
        });
    }

    // Checks whether the touch point, given in the coordinates of container, lies over triggerView
    public final boolean isPointInView(View container, View triggerView, float x, float y) {
        // All three branches test x against the trigger's left and right edges shifted by the
        // container's left; for example, with container left 100 and trigger spanning 300 to 400,
        // x from 200 to 300 counts as inside.
        int position = (triggerView.getLeft() >= container.getRight() ?
                x >= (float)(triggerView.getLeft() - container.getLeft()) && x <= (float)(triggerView.getRight() - container.getLeft()) :
                (triggerView.getRight() <= container.getLeft() ?
                        x <= (float)(triggerView.getRight() - container.getLeft()) && x >= (float)(triggerView.getLeft() - container.getLeft()) :
                        x >= (float)(triggerView.getLeft() - container.getLeft()) && x <= (float)(triggerView.getRight() - container.getLeft()))) ? 1 : 0;
        // The same test on the vertical axis, using the top and bottom edges shifted by the
        // container's top.
        int border = (triggerView.getTop() >= container.getBottom() ?
                y >= (float)(triggerView.getTop() - container.getTop()) && y <= (float)(triggerView.getBottom() - container.getTop()) :
                (triggerView.getBottom() <= container.getTop() ?
                        y <= (float)(triggerView.getBottom() - container.getTop()) && y >= (float)(triggerView.getTop() - container.getTop()) :
                        y >= (float)(triggerView.getTop() - container.getTop()) && y <= (float)(triggerView.getBottom() - container.getTop()))) ? 1 : 0;
        // The point is inside only when both the horizontal and the vertical test pass.
        return (position != 0) && (border != 0);
    }

    public final void createDialog() {
        // The dialog inflates dialog_voice_volume, and onBind keeps its volume image so uiHandler
        // can update it; it cannot be cancelled by the user and is dismissed on release.
        this.dialog = CustomDialog.build(new OnBindView<CustomDialog>(LayoutIds.dialog_voice_volume) {
            @Override
            public void onBind(CustomDialog popupDialog, View v) {
                VoiceRecordFragment.this.dialogImage = v != null ? (ImageView)v.findViewById(ResourceIds4.iv_volume) : null;
            }
        }).setCancelable(false).show();
    }

    public final void animateAlpha(View target, long duration, float from, float to) {
        // Animates the view's alpha property from the given start value to the given end value.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", new float[]{from, to});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        // A duration set on the AnimatorSet applies to the animator it contains.
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    @Override
    public void onAudioData(byte[] data, int size) {
        // The whole buffer goes to the encoder first; the level calculation below only reads the
        // data.
        this.encoder.encode(data, size);
        // The long accumulator avoids overflow. Each 16-bit little-endian sample within size is
        // squared, so each term is at most 1073741824.
        long v = 0L;
        // Two bytes make one sample, so a 4096-byte buffer holds 2048 samples.
        int samples = size / 2;

        // Rough volume level from the summed squares of the samples
        for (int i = 0; i + 1 < size; i += 2) {
            // The low byte is masked to stay unsigned and the high byte is shifted into place;
            // bytes 0x34 and 0x12 give 0x1234, which is 4660.
            int sample = (short)((data[i] & 0xFF) | (data[i + 1] << 8));
            v += (long)sample * sample;
        }

        // The level is the root mean square of the samples, scaled so that 32767 maps to 13.
        // When size is below 2, the result is NaN, which fails the test below and becomes 0.
        double db = Math.sqrt((double)v / (double)samples);
        // Example: an RMS of 16384 gives 16384 × 13 / 32767 ≈ 6.5, truncated below to level 6,
        // which shows ic_volume_2.
        db = db * 13.0D / 32767.0D;
        Message msg = new Message();
        // Catches both NaN and an RMS of 0, sending level 0 and therefore the silent icon.
        if (db > (double)0) {
            msg.what = (int)db;
        } else {
            msg.what = 0;
        }

        // Each buffer posts its own new Message, which the handler processes about 100 ms later on
        // the main thread.
        this.uiHandler.sendMessageDelayed(msg, 100L);
    }

    public static final class Companion {
        /**
         * Stores four strings in the arguments, although only targetId is read in this class.
         */
        public final VoiceRecordFragment newInstance(String targetId, String userName, String photo, String type) {
            Bundle bundle = new Bundle();
            bundle.putString("targetId", targetId);
            bundle.putString("userName", userName);
            bundle.putString("photo", photo);
            bundle.putString("type", type);
            VoiceRecordFragment fragment = new VoiceRecordFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion() {
        }

        /**
         * Delegates to the no-argument constructor; the marker parameter is not used.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
