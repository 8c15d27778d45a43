/*
 * Holds typed references to the views of one inflated layout whose root is a MotionLayout, so
 * callers reach each child through a field instead of a lookup. The inflate methods build the view
 * tree from LayoutIds.activity_layout and hand its root to bind. bind finds every required child
 * by id, wraps the included sub-layout in its own IncludeBinding, and only then calls the
 * constructor. If a lookup comes back empty, bind reports the resource name of the first missing
 * id and returns null rather than a half-filled binding. The fields are final, so a binding keeps
 * the same view references for its whole life.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bitvale.switcher.SwitcherX;
import com.chat.yixianglian.widget.ImageBackButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, whose only required method is getRoot, so code that handles bindings
 * generically can still reach the root view.
 */
public final class ActivityLayoutBinding implements ViewBinding {
  /**
   * The root of the tree. bind fills it by casting the view it was given, so it is the object
   * getRoot returns.
   */
  public final MotionLayout rootLayout;
  public final View headerBackground;
  public final ConstraintLayout contentLayout;
  public final FrameLayout frameContainer;
  public final SwitcherX switcherMain;
  public final TextView titleText;
  public final View dividerTop;
  public final View dividerMiddle;
  public final View dividerBottom;
  public final View overlayView;
  public final TextView labelOne;
  public final TextView labelTwo;
  public final TextView labelThree;
  public final TextView labelFour;
  public final View separatorView;
  public final ConstraintLayout panelLayout;
  public final View shadowView;
  public final LinearLayout actionBar;
  public final TextView subtitleText;
  public final ImageFilterView avatarImage;
  public final View badgeView;
  public final ConstraintLayout cardLayout;
  /**
   * Binding for the included sub-layout. It is built by IncludeBinding.bind from the view found
   * under ResourceIds4.include, not stored as a plain view reference.
   */
  public final IncludeBinding includeBinding;
  public final RecyclerView listView;
  public final TextView emptyText;
  public final ConstraintLayout emptyLayout;
  public final SwitcherX switcherSecondary;
  public final ConstraintLayout bottomLayout;
  public final TextView bottomText;
  public final View bottomDivider;
  public final TextView footerText;
  public final ConstraintLayout footerLayout;
  public final TextView footerLabel;
  public final SmartRefreshLayout refreshLayout;
  public final NestedScrollView scrollView;
  public final ImageBackButton backButton;
  public final ConstraintLayout toolbarLayout;
  /**
   * When the binding comes from bind, this field receives the same root MotionLayout as
   * rootLayout, because bind passes rootLayout in this argument position; there is no separate
   * lookup for it.
   */
  public final MotionLayout motionLayout;
  public final View motionDivider;
  public final ConstraintLayout searchLayout;
  public final ConstraintLayout filterLayout;
  public final EditText searchInput;
  public final RecyclerView resultsList;
  /**
   * A ConstraintLayout Group is a helper that lists other views, and changing its visibility
   * changes the visibility of all the views it references together.
   */
  public final Group contentGroup;
  public final ImageView logoImage;
  public final TextView counterText;
  public final SwitcherX switcherThird;
  public final TextView hintOne;
  public final TextView hintTwo;
  public final TextView hintThree;
  public final FrameLayout overlayFrame;
  public final LinearLayout footerBar;
  public final TextView statusText;
  public final View statusDivider;
  public final SwitcherX switcherFourth;
  public final ConstraintLayout promoLayout;
  public final TextView promoText;
  public final FrameLayout promoFrame;
  public final ImageBackButton promoBackButton;
  public final ConstraintLayout extraLayoutOne;
  public final ConstraintLayout extraLayoutTwo;
  public final View extraView;
  public final ImageBackButton closeButton;
  public final TextView closeText;

  /**
   * Stores the given references as they are, with no null or type checks; bind is the path that
   * ensures every argument is a found view. The argument order must match the call in bind
   * exactly, because many neighbouring parameters share a type and a swap would still compile.
   */
  public ActivityLayoutBinding(MotionLayout rootLayout, View headerBackground,
      ConstraintLayout contentLayout, FrameLayout frameContainer, SwitcherX switcherMain,
      TextView titleText, View dividerTop, View dividerMiddle, View dividerBottom,
      View overlayView, TextView labelOne, TextView labelTwo, TextView labelThree,
      TextView labelFour, View separatorView, ConstraintLayout panelLayout, View shadowView,
      LinearLayout actionBar, TextView subtitleText, ImageFilterView avatarImage,
      View badgeView, ConstraintLayout cardLayout, IncludeBinding includeBinding,
      RecyclerView listView, TextView emptyText, ConstraintLayout emptyLayout,
      SwitcherX switcherSecondary, ConstraintLayout bottomLayout, TextView bottomText,
      View bottomDivider, TextView footerText, ConstraintLayout footerLayout,
      TextView footerLabel, SmartRefreshLayout refreshLayout, NestedScrollView scrollView,
      ImageBackButton backButton, ConstraintLayout toolbarLayout, MotionLayout motionLayout,
      View motionDivider, ConstraintLayout searchLayout, ConstraintLayout filterLayout,
      EditText searchInput, RecyclerView resultsList, Group contentGroup, ImageView logoImage,
      TextView counterText, SwitcherX switcherThird, TextView hintOne, TextView hintTwo,
      TextView hintThree, FrameLayout overlayFrame, LinearLayout footerBar,
      TextView statusText, View statusDivider, SwitcherX switcherFourth,
      ConstraintLayout promoLayout, TextView promoText, FrameLayout promoFrame,
      ImageBackButton promoBackButton, ConstraintLayout extraLayoutOne,
      ConstraintLayout extraLayoutTwo, View extraView, ImageBackButton closeButton,
      TextView closeText) {
    // Plain assignments; no view is modified, measured or attached here.
    this.rootLayout = rootLayout;
    this.headerBackground = headerBackground;
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.switcherMain = switcherMain;
    this.titleText = titleText;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.overlayView = overlayView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.separatorView = separatorView;
    this.panelLayout = panelLayout;
    this.shadowView = shadowView;
    this.actionBar = actionBar;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
    this.badgeView = badgeView;
    this.cardLayout = cardLayout;
    this.includeBinding = includeBinding;
    this.listView = listView;
    this.emptyText = emptyText;
    this.emptyLayout = emptyLayout;
    this.switcherSecondary = switcherSecondary;
    this.bottomLayout = bottomLayout;
    this.bottomText = bottomText;
    this.bottomDivider = bottomDivider;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    this.footerLabel = footerLabel;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.backButton = backButton;
    this.toolbarLayout = toolbarLayout;
    this.motionLayout = motionLayout;
    this.motionDivider = motionDivider;
    this.searchLayout = searchLayout;
    this.filterLayout = filterLayout;
    this.searchInput = searchInput;
    this.resultsList = resultsList;
    this.contentGroup = contentGroup;
    this.logoImage = logoImage;
    this.counterText = counterText;
    this.switcherThird = switcherThird;
    this.hintOne = hintOne;
    this.hintTwo = hintTwo;
    this.hintThree = hintThree;
    this.overlayFrame = overlayFrame;
    this.footerBar = footerBar;
    this.statusText = statusText;
    this.statusDivider = statusDivider;
    this.switcherFourth = switcherFourth;
    this.promoLayout = promoLayout;
    this.promoText = promoText;
    this.promoFrame = promoFrame;
    this.promoBackButton = promoBackButton;
    this.extraLayoutOne = extraLayoutOne;
    this.extraLayoutTwo = extraLayoutTwo;
    this.extraView = extraView;
    this.closeButton = closeButton;
    this.closeText = closeText;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a window or view itself.
   */
  @NonNull
  public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally attaches it. When attachToParent is true, parent must be
   * non-null, because the code calls parent.addView on it directly.
   */
  @NonNull
  public static ActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, so the inflater returns the layout's own root
    // rather than the parent. The parent is still passed so that the root receives layout params
    // generated by that parent.
    View root = inflater.inflate(LayoutIds.activity_layout, parent, false);
    if (attachToParent) {
      // Adding the view after inflation keeps root pointing at the layout's MotionLayout, which
      // bind needs for its cast.
      parent.addView(root);
    }
    // Returns whatever bind returns, which is null when a required child view is missing.
    return bind(root);
  }

  @NonNull
  @Override
  public MotionLayout getRoot() {
    // Returns the field set in the constructor; for a binding made by bind, this is the view that
    // was passed to bind.
    return rootLayout;
  }

  /**
   * Takes an already inflated root, which must be a MotionLayout containing every required id, and
   * returns either a complete binding or null.
   */
  public static ActivityLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view and stops at the first one that is missing.
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // error path below. The only normal exit is the return inside the block.
    missingId: {
      id = ResourceIds4.header_background;
      // findChildViewById searches the children of rootView and their descendants for the id, and
      // returns null when nothing matches.
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = ResourceIds4.content_layout;
      // The generic result is cast to ConstraintLayout at this assignment. A view of a different
      // class that carries this id throws ClassCastException instead of being treated as missing.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds4.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ResourceIds4.switcher_main;
      SwitcherX switcherMain = ViewBindings.findChildViewById(rootView, id);
      if (switcherMain == null) {
        break missingId;
      }

      id = ResourceIds4.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds4.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ResourceIds4.divider_middle;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = ResourceIds4.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ResourceIds4.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = ResourceIds4.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ResourceIds4.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ResourceIds4.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = ResourceIds4.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = ResourceIds4.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = ResourceIds4.panel_layout;
      ConstraintLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = ResourceIds4.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = ResourceIds4.action_bar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = ResourceIds4.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds4.avatar_image;
      ImageFilterView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds4.badge_view;
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = ResourceIds4.card_layout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = ResourceIds4.include;
      // The include is first found as a plain View, and only a non-null one is passed on, so
      // IncludeBinding.bind never receives null from this path.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // IncludeBinding.bind decides whether the included children are complete. Its result is
      // stored as it is, with no null check here.
      IncludeBinding includeBinding = IncludeBinding.bind(include);

      id = ResourceIds4.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ResourceIds4.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ResourceIds4.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = ResourceIds4.switcher_secondary;
      SwitcherX switcherSecondary = ViewBindings.findChildViewById(rootView, id);
      if (switcherSecondary == null) {
        break missingId;
      }

      id = ResourceIds4.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds4.bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = ResourceIds4.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ResourceIds4.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds4.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds4.footer_label;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = ResourceIds4.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds4.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds4.back_button;
      ImageBackButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds4.toolbar_layout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root is cast only after every earlier lookup succeeds. A root that is not a
      // MotionLayout fails here with ClassCastException rather than through the missing-view
      // report, and the cast does not update id.
      MotionLayout rootLayout = (MotionLayout) rootView;

      id = ResourceIds4.motion_divider;
      View motionDivider = ViewBindings.findChildViewById(rootView, id);
      if (motionDivider == null) {
        break missingId;
      }

      id = ResourceIds4.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = ResourceIds4.filter_layout;
      ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = ResourceIds4.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ResourceIds4.results_list;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = ResourceIds4.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = ResourceIds4.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ResourceIds4.counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = ResourceIds4.switcher_third;
      SwitcherX switcherThird = ViewBindings.findChildViewById(rootView, id);
      if (switcherThird == null) {
        break missingId;
      }

      id = ResourceIds4.hint_one;
      TextView hintOne = ViewBindings.findChildViewById(rootView, id);
      if (hintOne == null) {
        break missingId;
      }

      id = ResourceIds4.hint_two;
      TextView hintTwo = ViewBindings.findChildViewById(rootView, id);
      if (hintTwo == null) {
        break missingId;
      }

      id = ResourceIds4.hint_three;
      TextView hintThree = ViewBindings.findChildViewById(rootView, id);
      if (hintThree == null) {
        break missingId;
      }

      id = ResourceIds4.overlay_frame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = ResourceIds4.footer_bar;
      LinearLayout footerBar = ViewBindings.findChildViewById(rootView, id);
      if (footerBar == null) {
        break missingId;
      }

      id = ResourceIds4.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds4.status_divider;
      View statusDivider = ViewBindings.findChildViewById(rootView, id);
      if (statusDivider == null) {
        break missingId;
      }

      id = ResourceIds4.switcher_fourth;
      SwitcherX switcherFourth = ViewBindings.findChildViewById(rootView, id);
      if (switcherFourth == null) {
        break missingId;
      }

      id = ResourceIds4.promo_layout;
      ConstraintLayout promoLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoLayout == null) {
        break missingId;
      }

      id = ResourceIds4.promo_text;
      TextView promoText = ViewBindings.findChildViewById(rootView, id);
      if (promoText == null) {
        break missingId;
      }

      id = ResourceIds4.promo_frame;
      FrameLayout promoFrame = ViewBindings.findChildViewById(rootView, id);
      if (promoFrame == null) {
        break missingId;
      }

      id = ResourceIds4.promo_back_button;
      ImageBackButton promoBackButton = ViewBindings.findChildViewById(rootView, id);
      if (promoBackButton == null) {
        break missingId;
      }

      id = ResourceIds4.extra_layout_one;
      ConstraintLayout extraLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (extraLayoutOne == null) {
        break missingId;
      }

      id = ResourceIds4.extra_layout_two;
      ConstraintLayout extraLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (extraLayoutTwo == null) {
        break missingId;
      }

      id = ResourceIds4.extra_view;
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      id = ResourceIds4.close_button;
      ImageBackButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds4.close_text;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        // This is the last required lookup; past it, every local declared above is non-null.
        break missingId;
      }

      // Reached only when every check above passed. rootLayout appears twice in the call: first as
      // the root, and again in the motionLayout position.
      return new ActivityLayoutBinding(rootLayout, headerBackground, contentLayout, frameContainer,
          switcherMain, titleText, dividerTop, dividerMiddle, dividerBottom, overlayView,
          labelOne, labelTwo, labelThree, labelFour, separatorView, panelLayout, shadowView,
          actionBar, subtitleText, avatarImage, badgeView, cardLayout, includeBinding, listView,
          emptyText, emptyLayout, switcherSecondary, bottomLayout, bottomText, bottomDivider,
          footerText, footerLayout, footerLabel, refreshLayout, scrollView, backButton,
          toolbarLayout, rootLayout, motionDivider, searchLayout, filterLayout, searchInput,
          resultsList, contentGroup, logoImage, counterText, switcherThird, hintOne, hintTwo,
          hintThree, overlayFrame, footerBar, statusText, statusDivider, switcherFourth,
          promoLayout, promoText, promoFrame, promoBackButton, extraLayoutOne, extraLayoutTwo,
          extraView, closeButton, closeText);
    }
    // getResourceName turns the numeric id into its full resource name so the report is readable.
    // It throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view, the one whose id was set last before the break.
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // When report returns, this method returns null, so any caller that dereferences the result
    // must check it first.
    return null;
  }
}
