/*
 * Binds the voice recording layout: a Lottie animation view, a hint TextView, a Chronometer and
 * two custom image buttons under a ConstraintLayout root. inflate creates the tree and defers to
 * bind. bind finds the five children in a fixed order and returns the holder, or throws a
 * NullPointerException naming the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.chat.yixianglian.R;
import com.chat.yixianglian.widget.AutoImageButton;
import com.chat.yixianglian.widget.AutoImageVoiceButton;

/**
 * Every public field is final and non-null once bind returns, so callers can use the fields
 * without checks. The references are fixed, so they do not follow views that are later replaced in
 * the tree.
 */
public final class FragmentVoiceRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final AutoImageButton recordButton;

    /**
     * Only a reference; nothing here starts or stops the Chronometer.
     */
    @NonNull
    public final Chronometer timer;

    @NonNull
    public final AutoImageVoiceButton voiceButton;

    private FragmentVoiceRecordBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationView,
            @NonNull TextView hintText, @NonNull AutoImageButton recordButton, @NonNull Chronometer timer,
            @NonNull AutoImageVoiceButton voiceButton) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.hintText = hintText;
        this.recordButton = recordButton;
        this.timer = timer;
        this.voiceButton = voiceButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVoiceRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached even when a parent is given, so bind gets the layout's own root; a
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_voice_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVoiceRecordBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so the throw reports the exact missing view. For
        // example, a layout without R.id.timer fails after the three earlier views are found.
        missingId: {
            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.recordButton;
            // Custom widget classes are matched by the generic cast; an id resolving to a
            // different class throws ClassCastException here.
            AutoImageButton recordButton = ViewBindings.findChildViewById(rootView, id);
            if (recordButton == null) {
                break missingId;
            }
            id = R.id.timer;
            Chronometer timer = ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }
            id = R.id.voiceButton;
            AutoImageVoiceButton voiceButton = ViewBindings.findChildViewById(rootView, id);
            if (voiceButton == null) {
                break missingId;
            }
            return new FragmentVoiceRecordBinding((ConstraintLayout) rootView, animationView, hintText, recordButton,
                    timer, voiceButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
