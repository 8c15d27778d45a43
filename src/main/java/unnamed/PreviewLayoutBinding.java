/*
 * Binds a preview screen layout. inflate turns the layout resource into a view tree, and bind
 * looks up each required child by resource id and stores it in a final field. The two included
 * layouts are bound through their own binding classes. The root must be a ConstraintLayout and is
 * exposed both by getRoot and as rootLayout. When any required child is missing, bind reports that
 * child's resource name and returns null instead of a binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.yixianglian.widget.ImageBackButton;
import com.chat.yixianglian.widget.PressScaleTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is set once by the constructor; bind is the path that checks each view exists before
 * building an instance.
 */
public final class PreviewLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageBackButton backButton;

  /**
   * Holds the binding of the included toolbar layout, not a plain view; that binding's own bind
   * finds its children.
   */
  @NonNull
  public final ConstraintBinding toolbarInclude;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the binding of the included footer layout, built the same way as the toolbar binding.
   */
  @NonNull
  public final IncludeFooterBinding footerInclude;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the same object as rootView, because bind passes the root for both parameters.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RoundedImageView bannerImage;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final PressScaleTextView pressText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final TextView statusText;

  /**
   * Stores the given views without any checks, so callers other than bind must supply every view
   * themselves.
   */
  public PreviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView titleText,
      @NonNull ImageBackButton backButton, @NonNull ConstraintBinding toolbarInclude,
      @NonNull RecyclerView recyclerView, @NonNull IncludeFooterBinding footerInclude,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull TextView subtitleText, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull RoundedImageView avatarImage,
      @NonNull TextView countText, @NonNull RoundedImageView bannerImage,
      @NonNull RoundedImageView coverImage, @NonNull TextView nameText,
      @NonNull PressScaleTextView pressText, @NonNull FrameLayout frameContainer,
      @NonNull ConstraintLayout leftLayout, @NonNull ConstraintLayout rightLayout,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.backButton = backButton;
    this.toolbarInclude = toolbarInclude;
    this.recyclerView = recyclerView;
    this.footerInclude = footerInclude;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.subtitleText = subtitleText;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.countText = countText;
    this.bannerImage = bannerImage;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.pressText = pressText;
    this.frameContainer = frameContainer;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the first constructor argument, which bind sets to the inflated root itself.
    return rootView;
  }

  @NonNull
  public static PreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand afterwards. This way
    // inflate returns the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(LayoutIds.previewLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns null when a required child is missing, exactly as bind does.
    return bind(root);
  }

  @NonNull
  public static PreviewLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a failed lookup it still names the
    // missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the error report below it. Reaching
    // the end of the block means every view was found, and the binding is returned from inside the
    // block.
    missingId: {
      id = ResourceIds.headerLayout;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.backButton;
      ImageBackButton backButton = (ImageBackButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The include is bound as soon as its root is found; a failure inside that bind is handled
      // by its own class, not by this block.
      ConstraintBinding binding_toolbarInclude = ConstraintBinding.bind(toolbarInclude);

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.footerInclude;
      View footerInclude = ViewBindings.findChildViewById(rootView, id);
      if (footerInclude == null) {
        break missingId;
      }
      // Binds the footer include right after its root is found, in the same way as the toolbar
      // include.
      IncludeFooterBinding binding_footerInclude = IncludeFooterBinding.bind(footerInclude);

      id = ResourceIds.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.bottomLayout;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of reaching the missing-id report.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ResourceIds.avatarImage;
      RoundedImageView avatarImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.countText;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ResourceIds.bannerImage;
      RoundedImageView bannerImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = ResourceIds.coverImage;
      RoundedImageView coverImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = ResourceIds.nameText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.pressText;
      PressScaleTextView pressText = (PressScaleTextView) ViewBindings.findChildViewById(rootView, id);
      if (pressText == null) {
        break missingId;
      }

      id = ResourceIds.frameContainer;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ResourceIds.leftLayout;
      ConstraintLayout leftLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = ResourceIds.rightLayout;
      ConstraintLayout rightLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = ResourceIds.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as rootLayout, so getRoot and rootLayout refer to
      // the same view.
      return new PreviewLayoutBinding(rootLayout, headerLayout, titleText, backButton,
          binding_toolbarInclude, recyclerView, binding_footerInclude, contentLayout, bottomLayout,
          subtitleText, refreshLayout, rootLayout, avatarImage, countText, bannerImage, coverImage,
          nameText, pressText, frameContainer, leftLayout, rightLayout, statusText);
    }
    // For example, if refreshLayout is absent, id still holds ResourceIds.refreshLayout, so that
    // view's resource name goes into the report.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // Callers get null here rather than an exception, so they have to check the result before
    // using it.
    return null;
  }
}
