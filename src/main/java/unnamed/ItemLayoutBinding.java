/*
 * Binds the views of one inflated item layout to typed, final fields so callers can reach them
 * without repeated lookups. inflate creates the layout from LayoutIds.item_layout_page and passes
 * its root to bind. bind looks up 55 child views by id beneath that root, in a fixed order, and
 * calls the constructor only when every one is found. At the first miss it stops, reports that
 * id's resource name through ErrorReporter.report and returns null. Callers of both inflate and
 * bind must therefore handle a null binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chat.yixianglian.widget.AutoImageView;
import com.chat.yixianglian.widget.LoadingView;
import com.chat.yixianglian.widget.PressScaleConstraintLayout;
import com.chat.yixianglian.widget.PressScaleTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind fills it with the very view it was
     * given, cast to ConstraintLayout.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Each of the other 55 fields holds one child found by bind. When a binding comes from bind,
     * none of them is null; the public constructor, however, stores whatever it is handed.
     */
    public final PressScaleConstraintLayout actionLayout;
    public final ImageView actionIcon;
    public final TextView actionText;
    public final TextView actionLabel;
    public final TextView badgeText;
    public final TextView bottomText;
    public final PressScaleConstraintLayout bottomButtonLayout;
    public final ImageView bottomButtonIcon;
    public final TextView bottomButtonText;
    public final TextView countText;
    /**
     * A LoadingView from the app's widget package. bind's cast requires the layout to declare this
     * class or a subclass at this id.
     */
    public final LoadingView loadingView;
    public final ConstraintLayout contentLayout;
    public final PressScaleConstraintLayout buttonLayout;
    public final ImageView buttonIcon;
    public final TextView buttonText;
    public final PressScaleTextView confirmButton;
    /**
     * The framework android.widget.GridLayout, as imported. A view of another GridLayout class at
     * this id would fail bind's cast.
     */
    public final GridLayout gridLayout;
    /**
     * Comes from the imported refresh library. A view with this id must be a SmartRefreshLayout or
     * a subclass.
     */
    public final SmartRefreshLayout refreshLayout;
    public final TextView footerText;
    public final ConstraintLayout footerLayout;
    public final TextView footerSubtext;
    public final ImageView footerIcon;
    public final LinearLayout listLayout;
    public final TextView listText;
    public final ConstraintLayout itemLayout;
    public final ImageView itemIcon;
    public final ConstraintLayout badgeLayout;
    public final TextView nameText;
    public final ImageView badgeIcon;
    public final ConstraintLayout sectionLayout;
    public final TextView sectionText;
    public final ImageView sectionIcon;
    public final TextView statusText;
    public final PressScaleConstraintLayout headerLayout;
    public final ImageView headerIcon;
    public final TextView subtitleText;
    /**
     * An AutoImageView from the app's widget package, held by its own type rather than as a plain
     * ImageView.
     */
    public final AutoImageView avatarImage;
    public final TextView summaryText;
    public final PressScaleConstraintLayout moreLayout;
    public final ImageView moreIcon;
    public final TextView moreText;
    public final TextView timeText;
    public final TextView titleText;
    public final TextView hintText;
    public final FrameLayout topContainer;
    public final FrameLayout bottomContainer;
    public final ConstraintLayout statusLayout;
    public final TextView tipText;
    public final PressScaleConstraintLayout shareLayout;
    public final ImageView shareIcon;
    public final TextView shareText;
    public final TextView descText;
    public final TextView extraText;
    public final TextView labelText;
    public final TextView valueText;

    /**
     * Parameters are positional, and most share a type (TextView or ImageView). Swapping two of
     * the same type still compiles but binds the wrong views, so keep this order identical to the
     * call in bind. Values are stored as given, with no null checks.
     */
    public ItemLayoutBinding(ConstraintLayout rootLayout, PressScaleConstraintLayout actionLayout, ImageView actionIcon, TextView actionText, TextView actionLabel, TextView badgeText, TextView bottomText, PressScaleConstraintLayout bottomButtonLayout, ImageView bottomButtonIcon, TextView bottomButtonText, TextView countText, LoadingView loadingView, ConstraintLayout contentLayout, PressScaleConstraintLayout buttonLayout, ImageView buttonIcon, TextView buttonText, PressScaleTextView confirmButton, GridLayout gridLayout, SmartRefreshLayout refreshLayout, TextView footerText, ConstraintLayout footerLayout, TextView footerSubtext, ImageView footerIcon, LinearLayout listLayout, TextView listText, ConstraintLayout itemLayout, ImageView itemIcon, ConstraintLayout badgeLayout, TextView nameText, ImageView badgeIcon, ConstraintLayout sectionLayout, TextView sectionText, ImageView sectionIcon, TextView statusText, PressScaleConstraintLayout headerLayout, ImageView headerIcon, TextView subtitleText, AutoImageView avatarImage, TextView summaryText, PressScaleConstraintLayout moreLayout, ImageView moreIcon, TextView moreText, TextView timeText, TextView titleText, TextView hintText, FrameLayout topContainer, FrameLayout bottomContainer, ConstraintLayout statusLayout, TextView tipText, PressScaleConstraintLayout shareLayout, ImageView shareIcon, TextView shareText, TextView descText, TextView extraText, TextView labelText, TextView valueText) {
        this.rootLayout = rootLayout;
        this.actionLayout = actionLayout;
        this.actionIcon = actionIcon;
        this.actionText = actionText;
        this.actionLabel = actionLabel;
        this.badgeText = badgeText;
        this.bottomText = bottomText;
        this.bottomButtonLayout = bottomButtonLayout;
        this.bottomButtonIcon = bottomButtonIcon;
        this.bottomButtonText = bottomButtonText;
        this.countText = countText;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.buttonLayout = buttonLayout;
        this.buttonIcon = buttonIcon;
        this.buttonText = buttonText;
        this.confirmButton = confirmButton;
        this.gridLayout = gridLayout;
        this.refreshLayout = refreshLayout;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.footerSubtext = footerSubtext;
        this.footerIcon = footerIcon;
        this.listLayout = listLayout;
        this.listText = listText;
        this.itemLayout = itemLayout;
        this.itemIcon = itemIcon;
        this.badgeLayout = badgeLayout;
        this.nameText = nameText;
        this.badgeIcon = badgeIcon;
        this.sectionLayout = sectionLayout;
        this.sectionText = sectionText;
        this.sectionIcon = sectionIcon;
        this.statusText = statusText;
        this.headerLayout = headerLayout;
        this.headerIcon = headerIcon;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.summaryText = summaryText;
        this.moreLayout = moreLayout;
        this.moreIcon = moreIcon;
        this.moreText = moreText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.hintText = hintText;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.statusLayout = statusLayout;
        this.tipText = tipText;
        this.shareLayout = shareLayout;
        this.shareIcon = shareIcon;
        this.shareText = shareText;
        this.descText = descText;
        this.extraText = extraText;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from its XML layout attributes
     * and is not attached anywhere.
     */
    public static ItemLayoutBinding inflate(LayoutInflater from) {
        return inflate(from, null, false);
    }

    public static ItemLayoutBinding inflate(LayoutInflater from, ViewGroup group, boolean attachToParent) {
        // attachToRoot is always false here. A given group still supplies layout params for the
        // root, and any attaching is done by hand below. That way inflate returns the inflated
        // root, not group.
        View inflate = from.inflate(LayoutIds.item_layout_page, group, false);
        // attachToParent true needs a non-null group; with null, addView throws
        // NullPointerException.
        if (attachToParent) {
            group.addView(inflate);
        }
        // Returns null when the inflated layout lacks any required child, as bind decides.
        return bind(inflate);
    }

    /**
     * Every lookup searches beneath view, the same root each time, even though the ifs are nested.
     * The nesting only makes each later lookup run when all earlier ones succeeded. view itself
     * must be a ConstraintLayout, because it is cast for the constructor.
     */
    public static ItemLayoutBinding bind(View view) {
        // id is set before each lookup and never after a miss. When control falls out of the nest,
        // it holds exactly the id that was not found, which the report at the end names.
        int id = ResourceIds4.action_layout;
        // A null result casts without error and takes the reported-miss path. A view with this id
        // but of an unrelated class throws ClassCastException instead, and nothing is reported.
        PressScaleConstraintLayout actionLayout = (PressScaleConstraintLayout) ViewBindings.findChildViewById(view, id);
        // For a layout holding every view except badge_text, the first four checks pass, id
        // becomes badge_text, the lookup returns null and all inner blocks are skipped. The report
        // names badge_text, and later ids such as bottom_text are never searched.
        if (actionLayout != null) {
            id = ResourceIds4.action_icon;
            // Searched under the root, not under actionLayout, so this icon need not be a child of
            // that layout.
            ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (actionIcon != null) {
                id = ResourceIds4.action_text;
                // Third of 55 checks; reaching it means action_layout and action_icon were both
                // found.
                TextView actionText = (TextView) ViewBindings.findChildViewById(view, id);
                if (actionText != null) {
                    id = ResourceIds4.action_label;
                    TextView actionLabel = (TextView) ViewBindings.findChildViewById(view, id);
                    if (actionLabel != null) {
                        id = ResourceIds4.badge_text;
                        TextView badgeText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (badgeText != null) {
                            id = ResourceIds4.bottom_text;
                            // Sixth check. Views found so far live only in local variables and are
                            // dropped if any later check fails.
                            TextView bottomText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (bottomText != null) {
                                id = ResourceIds4.bottom_button_layout;
                                // This cast, like every PressScaleConstraintLayout lookup here,
                                // requires the layout to declare that widget class or a subclass
                                // at this id.
                                PressScaleConstraintLayout bottomButtonLayout = (PressScaleConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (bottomButtonLayout != null) {
                                    id = ResourceIds4.bottom_button_icon;
                                    ImageView bottomButtonIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (bottomButtonIcon != null) {
                                        id = ResourceIds4.bottom_button_text;
                                        TextView bottomButtonText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (bottomButtonText != null) {
                                            id = ResourceIds4.count_text;
                                            // Tenth check. A miss here leaves id as count_text,
                                            // and the nine views already found are discarded.
                                            TextView countText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (countText != null) {
                                                id = ResourceIds4.loading_view;
                                                LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, id);
                                                if (loadingView != null) {
                                                    id = ResourceIds4.content_layout;
                                                    // Any ConstraintLayout subclass at this id passes
                                                    // the cast.
                                                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                    if (contentLayout != null) {
                                                        id = ResourceIds4.button_layout;
                                                        // Thirteenth check, for the first of three button
                                                        // parts: button_layout, button_icon and button_text,
                                                        // looked up in that order.
                                                        PressScaleConstraintLayout buttonLayout = (PressScaleConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                        if (buttonLayout != null) {
                                                            id = ResourceIds4.button_icon;
                                                            ImageView buttonIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                            if (buttonIcon != null) {
                                                                id = ResourceIds4.button_text;
                                                                TextView buttonText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (buttonText != null) {
                                                                    id = ResourceIds4.confirm_button;
                                                                    // Sixteenth check and the only PressScaleTextView
                                                                    // lookup. A plain TextView at confirm_button would
                                                                    // fail the cast.
                                                                    PressScaleTextView confirmButton = (PressScaleTextView) ViewBindings.findChildViewById(view, id);
                                                                    if (confirmButton != null) {
                                                                        id = ResourceIds4.grid_layout;
                                                                        // Seventeenth check; the cast targets the imported
                                                                        // framework GridLayout.
                                                                        GridLayout gridLayout = (GridLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (gridLayout != null) {
                                                                            id = ResourceIds4.refresh_layout;
                                                                            // Eighteenth check; found like any other view, by id
                                                                            // under the root.
                                                                            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (refreshLayout != null) {
                                                                                id = ResourceIds4.footer_text;
                                                                                TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (footerText != null) {
                                                                                    id = ResourceIds4.footer_layout;
                                                                                    // Checks follow the constructor's parameter order,
                                                                                    // so footer_text is checked before footer_layout. If
                                                                                    // both are missing, footer_text is the one reported.
                                                                                    ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                    if (footerLayout != null) {
                                                                                        id = ResourceIds4.footer_subtext;
                                                                                        TextView footerSubtext = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (footerSubtext != null) {
                                                                                            id = ResourceIds4.footer_icon;
                                                                                            // Twenty-second check. footer_icon is looked up even
                                                                                            // though footer_layout was already found, since
                                                                                            // every lookup starts from the root.
                                                                                            ImageView footerIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                            if (footerIcon != null) {
                                                                                                id = ResourceIds4.list_layout;
                                                                                                // Twenty-third check; the cast is to
                                                                                                // android.widget.LinearLayout.
                                                                                                LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                if (listLayout != null) {
                                                                                                    id = ResourceIds4.list_text;
                                                                                                    TextView listText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (listText != null) {
                                                                                                        id = ResourceIds4.item_layout;
                                                                                                        // Every check walks the tree under the root, so one
                                                                                                        // successful bind performs 55 searches.
                                                                                                        ConstraintLayout itemLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                        if (itemLayout != null) {
                                                                                                            id = ResourceIds4.item_icon;
                                                                                                            ImageView itemIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (itemIcon != null) {
                                                                                                                id = ResourceIds4.badge_layout;
                                                                                                                ConstraintLayout badgeLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                if (badgeLayout != null) {
                                                                                                                    id = ResourceIds4.name_text;
                                                                                                                    // If name_text were the only missing id, 27 views
                                                                                                                    // would be found and dropped before the report named
                                                                                                                    // name_text.
                                                                                                                    TextView nameText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (nameText != null) {
                                                                                                                        id = ResourceIds4.badge_icon;
                                                                                                                        ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (badgeIcon != null) {
                                                                                                                            id = ResourceIds4.section_layout;
                                                                                                                            // Thirtieth check, for the first of three section
                                                                                                                            // views: section_layout, section_text and
                                                                                                                            // section_icon.
                                                                                                                            ConstraintLayout sectionLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (sectionLayout != null) {
                                                                                                                                id = ResourceIds4.section_text;
                                                                                                                                TextView sectionText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (sectionText != null) {
                                                                                                                                    id = ResourceIds4.section_icon;
                                                                                                                                    ImageView sectionIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (sectionIcon != null) {
                                                                                                                                        id = ResourceIds4.status_text;
                                                                                                                                        // status_text and status_layout are separate ids,
                                                                                                                                        // checked 33rd and 47th; both must exist for the
                                                                                                                                        // binding to be built.
                                                                                                                                        TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (statusText != null) {
                                                                                                                                            id = ResourceIds4.header_layout;
                                                                                                                                            // Thirty-fourth check, for the second header part
                                                                                                                                            // group: header_layout, then header_icon.
                                                                                                                                            PressScaleConstraintLayout headerLayout = (PressScaleConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (headerLayout != null) {
                                                                                                                                                id = ResourceIds4.header_icon;
                                                                                                                                                ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (headerIcon != null) {
                                                                                                                                                    id = ResourceIds4.subtitle_text;
                                                                                                                                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (subtitleText != null) {
                                                                                                                                                        id = ResourceIds4.avatar_image;
                                                                                                                                                        // Thirty-seventh check; AutoImageView is cast
                                                                                                                                                        // directly, so a plain ImageView at this id fails.
                                                                                                                                                        AutoImageView avatarImage = (AutoImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (avatarImage != null) {
                                                                                                                                                            id = ResourceIds4.summary_text;
                                                                                                                                                            TextView summaryText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (summaryText != null) {
                                                                                                                                                                id = ResourceIds4.more_layout;
                                                                                                                                                                // Thirty-ninth check, starting the more_layout,
                                                                                                                                                                // more_icon, more_text group.
                                                                                                                                                                PressScaleConstraintLayout moreLayout = (PressScaleConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (moreLayout != null) {
                                                                                                                                                                    id = ResourceIds4.more_icon;
                                                                                                                                                                    ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                    if (moreIcon != null) {
                                                                                                                                                                        id = ResourceIds4.more_text;
                                                                                                                                                                        TextView moreText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                        if (moreText != null) {
                                                                                                                                                                            id = ResourceIds4.time_text;
                                                                                                                                                                            // Forty-second check; time_text and title_text are
                                                                                                                                                                            // both TextViews, so mixing up their ids compiles
                                                                                                                                                                            // and binds them swapped.
                                                                                                                                                                            TextView timeText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                            if (timeText != null) {
                                                                                                                                                                                id = ResourceIds4.title_text;
                                                                                                                                                                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                if (titleText != null) {
                                                                                                                                                                                    id = ResourceIds4.hint_text;
                                                                                                                                                                                    TextView hintText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                    if (hintText != null) {
                                                                                                                                                                                        id = ResourceIds4.top_container;
                                                                                                                                                                                        // Forty-fifth check. top_container and
                                                                                                                                                                                        // bottom_container, checked next, must both be
                                                                                                                                                                                        // android.widget.FrameLayout or subclasses.
                                                                                                                                                                                        FrameLayout topContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                        if (topContainer != null) {
                                                                                                                                                                                            id = ResourceIds4.bottom_container;
                                                                                                                                                                                            FrameLayout bottomContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                            if (bottomContainer != null) {
                                                                                                                                                                                                id = ResourceIds4.status_layout;
                                                                                                                                                                                                // Forty-seventh check; this is the status_layout
                                                                                                                                                                                                // counterpart to status_text checked earlier.
                                                                                                                                                                                                ConstraintLayout statusLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                if (statusLayout != null) {
                                                                                                                                                                                                    id = ResourceIds4.tip_text;
                                                                                                                                                                                                    TextView tipText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                    if (tipText != null) {
                                                                                                                                                                                                        id = ResourceIds4.share_layout;
                                                                                                                                                                                                        // Forty-ninth check, starting the share_layout,
                                                                                                                                                                                                        // share_icon, share_text group.
                                                                                                                                                                                                        PressScaleConstraintLayout shareLayout = (PressScaleConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                        if (shareLayout != null) {
                                                                                                                                                                                                            id = ResourceIds4.share_icon;
                                                                                                                                                                                                            ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                            if (shareIcon != null) {
                                                                                                                                                                                                                id = ResourceIds4.share_text;
                                                                                                                                                                                                                TextView shareText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                if (shareText != null) {
                                                                                                                                                                                                                    id = ResourceIds4.desc_text;
                                                                                                                                                                                                                    // Fifty-second check. desc_text, extra_text,
                                                                                                                                                                                                                    // label_text and value_text are all TextViews, so
                                                                                                                                                                                                                    // their order against the constructor matters most
                                                                                                                                                                                                                    // here.
                                                                                                                                                                                                                    TextView descText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                    if (descText != null) {
                                                                                                                                                                                                                        id = ResourceIds4.extra_text;
                                                                                                                                                                                                                        TextView extraText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                        if (extraText != null) {
                                                                                                                                                                                                                            id = ResourceIds4.label_text;
                                                                                                                                                                                                                            TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                            if (labelText != null) {
                                                                                                                                                                                                                                id = ResourceIds4.value_text;
                                                                                                                                                                                                                                // Last of the 55 checks; only its success reaches
                                                                                                                                                                                                                                // the constructor call.
                                                                                                                                                                                                                                TextView valueText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                if (valueText != null) {
                                                                                                                                                                                                                                    // Arguments must match the constructor's parameters
                                                                                                                                                                                                                                    // one for one. view becomes rootLayout and must be a
                                                                                                                                                                                                                                    // ConstraintLayout or this cast throws. Each
                                                                                                                                                                                                                                    // successful call builds a new binding; none is
                                                                                                                                                                                                                                    // cached.
                                                                                                                                                                                                                                    return new ItemLayoutBinding((ConstraintLayout) view, actionLayout, actionIcon, actionText, actionLabel, badgeText, bottomText, bottomButtonLayout, bottomButtonIcon, bottomButtonText, countText, loadingView, contentLayout, buttonLayout, buttonIcon, buttonText, confirmButton, gridLayout, refreshLayout, footerText, footerLayout, footerSubtext, footerIcon, listLayout, listText, itemLayout, itemIcon, badgeLayout, nameText, badgeIcon, sectionLayout, sectionText, sectionIcon, statusText, headerLayout, headerIcon, subtitleText, avatarImage, summaryText, moreLayout, moreIcon, moreText, timeText, titleText, hintText, topContainer, bottomContainer, statusLayout, tipText, shareLayout, shareIcon, shareText, descText, extraText, labelText, valueText);
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null, with id naming that view. getResourceName
        // turns the int id into its package:type/entry name for the message, and throws
        // Resources.NotFoundException if view's resources do not know the id.
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // Null, not an exception, signals the failure. inflate passes it on too, so callers must
        // check before touching any field.
        return null;
    }
}
