/*
 * Gives typed access to the child views of a layout whose root is a ConstraintLayout, resolving
 * each one once so callers need no further lookups. Both inflate overloads inflate
 * LayoutIds.chatView and pass the result to bind. bind resolves thirty-three child IDs in a fixed
 * order and hands them to the constructor. If any child is absent, bind reports the resource name
 * of the first missing ID through ErrorReporter and returns null instead of a binding. Every
 * caller must therefore check for null. The fields are final and are assigned only in the
 * constructor, so a binding never changes after it is built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chat.yixianglian.widget.AtEditText;
import com.chat.yixianglian.widget.HideRecyclerView;
import com.chat.yixianglian.widget.ImageBackButton;
import com.chat.yixianglian.widget.LoadingView;
import com.chat.yixianglian.widget.MarqueTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with a {@link ConstraintLayout} root.
 */
public final class ChatViewBinding implements ViewBinding {
  /**
   * The inflated view itself, cast to ConstraintLayout in bind and returned unchanged by getRoot.
   */
  public final ConstraintLayout root;

  /**
   * Each field from here down holds the child found under the matching ResourceIds constant, and
   * none is null in a binding that bind returns.
   */
  public final ImageBackButton backButton;

  public final TextView titleText;

  public final ConstraintLayout headerLayout;

  public final TextView subtitleText;

  public final AtEditText inputEdit;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final SmartRefreshLayout refreshLayout;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout bottomLayout;

  public final FrameLayout overlayFrame;

  public final LoadingView loadingView;

  public final MarqueTextView marqueeText;

  public final MotionLayout motionLayout;

  public final ConstraintLayout panelLayout;

  public final MarqueTextView marqueeSubtitle;

  public final TextView countText;

  public final ImageBackButton shareButton;

  public final ConstraintLayout toolbarLayout;

  public final ImageBackButton closeButton;

  public final ImageBackButton moreButton;

  public final ImageBackButton searchButton;

  public final HideRecyclerView recyclerView;

  public final FrameLayout emptyFrame;

  public final TextView emptyText;

  public final ImageBackButton menuButton;

  public final TextView statusText;

  public final TextView timeText;

  public final ConstraintLayout bannerLayout;

  public final ImageFilterView avatarImage;

  public final TextView nameText;

  public final ImageView iconImage;

  public final ImageView badgeImage;

  /**
   * Stores each argument as given and checks nothing. The non-null guarantee on the fields
   * therefore holds only for instances built by bind, which passes only views it has already
   * found.
   */
  public ChatViewBinding(ConstraintLayout root, ImageBackButton backButton,
      TextView titleText, ConstraintLayout headerLayout, TextView subtitleText,
      AtEditText inputEdit, LinearLayout leftPanel, LinearLayout rightPanel,
      SmartRefreshLayout refreshLayout, ConstraintLayout contentLayout,
      ConstraintLayout bottomLayout, FrameLayout overlayFrame, LoadingView loadingView,
      MarqueTextView marqueeText, MotionLayout motionLayout,
      ConstraintLayout panelLayout, MarqueTextView marqueeSubtitle,
      TextView countText, ImageBackButton shareButton,
      ConstraintLayout toolbarLayout, ImageBackButton closeButton,
      ImageBackButton moreButton, ImageBackButton searchButton,
      HideRecyclerView recyclerView, FrameLayout emptyFrame, TextView emptyText,
      ImageBackButton menuButton, TextView statusText, TextView timeText,
      ConstraintLayout bannerLayout, ImageFilterView avatarImage,
      TextView nameText, ImageView iconImage, ImageView badgeImage) {
    this.root = root;
    this.backButton = backButton;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.subtitleText = subtitleText;
    this.inputEdit = inputEdit;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.overlayFrame = overlayFrame;
    this.loadingView = loadingView;
    this.marqueeText = marqueeText;
    this.motionLayout = motionLayout;
    this.panelLayout = panelLayout;
    this.marqueeSubtitle = marqueeSubtitle;
    this.countText = countText;
    this.shareButton = shareButton;
    this.toolbarLayout = toolbarLayout;
    this.closeButton = closeButton;
    this.moreButton = moreButton;
    this.searchButton = searchButton;
    this.recyclerView = recyclerView;
    this.emptyFrame = emptyFrame;
    this.emptyText = emptyText;
    this.menuButton = menuButton;
    this.statusText = statusText;
    this.timeText = timeText;
    this.bannerLayout = bannerLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent. Root attributes in the XML that need a parent to build LayoutParams
   * are then not applied until the view is added to a container.
   */
  public static ChatViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, or parent.addView throws
   * NullPointerException.
   */
  public static ChatViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes false here, because inflating with attachment returns the parent rather than
    // the new root, and bind would then search the wrong view. Attaching is done separately below.
    View root = inflater.inflate(LayoutIds.chatView, parent, false);
    if (attachToParent) {
      // The root is added before bind runs. If bind then returns null, the view stays attached to
      // parent anyway.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the children of rootView and their descendants, not
   * rootView itself. Each child ID must therefore sit below the root, and the root's own type is
   * checked only by the cast at the end.
   */
  public static ChatViewBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break from this labeled block skips the return and falls to the reporting code, with id
    // still holding the ID whose lookup failed.
    missingId: {
      // Assigning id before each lookup keeps it tied to the view being searched. For example, if
      // headerLayout is missing, the loop breaks while id equals ResourceIds.headerLayout, so the
      // message names that resource and not an earlier one.
      id = ResourceIds.backButton;
      // findChildViewById is generic, so the assignment casts its result to the declared local
      // type. A view with this ID but of an unrelated class throws ClassCastException rather than
      // yielding null.
      ImageBackButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.inputEdit;
      AtEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = ResourceIds.leftPanel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = ResourceIds.rightPanel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = ResourceIds.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.overlayFrame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = ResourceIds.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ResourceIds.marqueeText;
      MarqueTextView marqueeText = ViewBindings.findChildViewById(rootView, id);
      if (marqueeText == null) {
        break missingId;
      }

      id = ResourceIds.motionLayout;
      // The order of lookups sets which view is reported when several are missing: only the
      // earliest one in this sequence is named.
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = ResourceIds.panelLayout;
      ConstraintLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = ResourceIds.marqueeSubtitle;
      MarqueTextView marqueeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (marqueeSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIds.shareButton;
      ImageBackButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = ResourceIds.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ResourceIds.closeButton;
      ImageBackButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ResourceIds.moreButton;
      ImageBackButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = ResourceIds.searchButton;
      ImageBackButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      // As with every lookup here, a null result stops the search, so later IDs such as emptyFrame
      // or badgeImage are never queried after an earlier failure.
      HideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.emptyFrame;
      FrameLayout emptyFrame = ViewBindings.findChildViewById(rootView, id);
      if (emptyFrame == null) {
        break missingId;
      }

      id = ResourceIds.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ResourceIds.menuButton;
      ImageBackButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = ResourceIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ResourceIds.bannerLayout;
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = ResourceIds.avatarImage;
      ImageFilterView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups succeeded. The cast of rootView throws
      // ClassCastException if the layout root is not a ConstraintLayout, because nothing earlier
      // checks its type.
      return new ChatViewBinding((ConstraintLayout) rootView, backButton, titleText, headerLayout,
          subtitleText, inputEdit, leftPanel, rightPanel, refreshLayout, contentLayout, bottomLayout,
          overlayFrame, loadingView, marqueeText, motionLayout, panelLayout, marqueeSubtitle,
          countText, shareButton, toolbarLayout, closeButton, moreButton, searchButton, recyclerView,
          emptyFrame, emptyText, menuButton, statusText, timeText, bannerLayout, avatarImage, nameText,
          iconImage, badgeImage);
    }
    // Reached only through a break. getResourceName turns the failed ID into its
    // package:type/entry form for the message, and it throws if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Returns null instead of throwing. Both inflate overloads pass this null straight back to
    // their callers.
    return null;
  }
}
