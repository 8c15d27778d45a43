/*
 * Wraps the views of the activity_call layout in one object, so callers reach the call screen's
 * views through typed fields instead of repeated lookups. Either inflate overload creates the view
 * tree and passes its root to bind. bind looks up each required id in turn and builds the instance
 * through the private constructor. bind can also be called directly on a tree inflated elsewhere.
 * Every field is set once in the constructor, so a binding stays tied to the one tree it was built
 * from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.yixianglian.R;

/** Typed views of layout/activity_call.xml: the peer, the call state and the two buttons. */
public final class ActivityCallBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind casts the passed view to LinearLayout
     * after the lookups succeed, so any other root type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout statusBar;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView stateText;

    @NonNull
    public final Chronometer timer;

    @NonNull
    public final TextView hangupButton;

    @NonNull
    public final TextView answerButton;

    private ActivityCallBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout statusBar, @NonNull ImageView avatar, @NonNull TextView nameText, @NonNull TextView stateText, @NonNull Chronometer timer, @NonNull TextView hangupButton, @NonNull TextView answerButton) {
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.avatar = avatar;
        this.nameText = nameText;
        this.stateText = stateText;
        this.timer = timer;
        this.hangupButton = hangupButton;
        this.answerButton = answerButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false). With no parent, the root gets no layout params
     * from a container and is left detached.
     */
    @NonNull
    public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false, so parent only supplies layout params.
     * Attaching is done by the addView call below, which means parent must be non-null whenever
     * attachToParent is true, or a NullPointerException follows.
     */
    @NonNull
    public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view below rootView in a fixed order. It returns a binding only when
     * all seven are found and never returns null.
     */
    @NonNull
    public static ActivityCallBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the first view that
        // was missing.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the constructor call and
        // falling through to the error path below. The successful path returns inside the block.
        missingId: {
            id = R.id.callStatusBar;
            FrameLayout statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.callAvatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.callName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.callState;
            TextView stateText = ViewBindings.findChildViewById(rootView, id);
            if (stateText == null) {
                break missingId;
            }

            id = R.id.callTimer;
            Chronometer timer = ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }

            id = R.id.callHangup;
            TextView hangupButton = ViewBindings.findChildViewById(rootView, id);
            if (hangupButton == null) {
                break missingId;
            }

            id = R.id.callAnswer;
            TextView answerButton = ViewBindings.findChildViewById(rootView, id);
            if (answerButton == null) {
                break missingId;
            }

            return new ActivityCallBinding((LinearLayout) rootView, statusBar, avatar, nameText, stateText, timer, hangupButton, answerButton);
        }
        // Turns the missing id into its package:type/name resource name for the message. For
        // example, if the first five lookups succeed and callTimer is absent, id still holds
        // R.id.callTimer and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
