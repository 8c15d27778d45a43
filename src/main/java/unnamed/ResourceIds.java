/*
 * Exposes view IDs as public static int fields, each copied from the matching R.id constant when
 * the class is initialized, plus one field set to a literal integer. The class is abstract with no
 * instance members, so callers read the fields statically. None of the fields is final, so any
 * code can overwrite an ID and later readers get the new value.
 */
package unnamed;

import com.chat.yixianglian.R;

public abstract class ResourceIds {

  /**
   * Holds a fixed number rather than an R reference, so it keeps this value even if generated
   * resource IDs change.
   */
  public static int resourceId = 2130968791;

  /**
   * Each field from here on has the same name as its R.id entry.
   */
  public static int avatarImage = R.id.avatarImage;
  public static int backButton = R.id.backButton;
  public static int badgeImage = R.id.badgeImage;
  public static int bannerImage = R.id.bannerImage;
  public static int bannerLayout = R.id.bannerLayout;
  public static int bottomLayout = R.id.bottomLayout;
  public static int closeButton = R.id.closeButton;
  public static int contentLayout = R.id.contentLayout;
  public static int countText = R.id.countText;
  public static int coverImage = R.id.coverImage;
  public static int emptyFrame = R.id.emptyFrame;
  public static int emptyText = R.id.emptyText;
  public static int footerInclude = R.id.footerInclude;
  public static int frameContainer = R.id.frameContainer;
  public static int headerLayout = R.id.headerLayout;
  public static int iconImage = R.id.iconImage;
  public static int inputEdit = R.id.inputEdit;
  public static int leftLayout = R.id.leftLayout;
  public static int leftPanel = R.id.leftPanel;
  public static int loadingView = R.id.loadingView;
  public static int marqueeSubtitle = R.id.marqueeSubtitle;
  public static int marqueeText = R.id.marqueeText;
  public static int menuButton = R.id.menuButton;
  public static int moreButton = R.id.moreButton;
  public static int motionLayout = R.id.motionLayout;
  public static int nameText = R.id.nameText;
  public static int overlayFrame = R.id.overlayFrame;
  public static int panelLayout = R.id.panelLayout;
  public static int pressText = R.id.pressText;
  public static int recyclerView = R.id.recyclerView;
  public static int refreshLayout = R.id.refreshLayout;
  public static int rightLayout = R.id.rightLayout;
  public static int rightPanel = R.id.rightPanel;
  public static int searchButton = R.id.searchButton;
  public static int shareButton = R.id.shareButton;
  public static int statusText = R.id.statusText;
  public static int subtitleText = R.id.subtitleText;
  public static int timeText = R.id.timeText;
  public static int titleText = R.id.titleText;
  public static int toolbarInclude = R.id.toolbarInclude;
  /**
   * New view IDs follow the same pattern, one field per R.id entry.
   */
  public static int toolbarLayout = R.id.toolbarLayout;
}
