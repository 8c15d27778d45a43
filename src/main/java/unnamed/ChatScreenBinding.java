/*
 * Wraps the views of one inflated chat_screen layout so that callers reach each child through a
 * typed final field instead of repeated id lookups. The static inflate overloads build the view
 * tree and pass its root to bind. bind finds each child by resource id, casts it to the expected
 * widget class and, only when every lookup succeeds, hands them all to the constructor. The
 * constructor just stores the references, and getRoot returns the root ConstraintLayout so it can
 * be used as content or added to a parent. A binding keeps no other state, and its fields never
 * change after construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.chat.yixianglian.widget.ImageBackButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatScreenBinding implements ViewBinding {

  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout and stores it
   * here, and getRoot returns this same reference.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Child with id adion_album, cast to ImageFilterView in bind. If the layout holds a different
   * class under that id, bind throws ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final ImageFilterView adionAlbum;

  @NonNull
  public final ConstraintLayout adionAlbumLayer;

  @NonNull
  public final TextView adionAlbumText;

  /**
   * Held as plain View, so bind does no cast and accepts any widget class under id baseLine2 as
   * long as one exists.
   */
  @NonNull
  public final View baseLine2;

  @NonNull
  public final ImageFilterView camera;

  @NonNull
  public final ConstraintLayout cameraLayer;

  /**
   * Like baseLine2, this is typed as plain View, and bind only checks that a view with id desline
   * is present.
   */
  @NonNull
  public final View desline;

  @NonNull
  public final TextView desscri;

  /**
   * Comes from id edit and must be a ConstraintLayout for the cast in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout edit;

  /**
   * editVoice and the other editVoice fields map to separate ids (edit_voice, edit_voice_icon,
   * edit_voice_button and so on), so the layout needs a distinct view for each of them.
   */
  @NonNull
  public final ImageFilterView editVoice;

  @NonNull
  public final ImageFilterView editVoiceIcon;

  @NonNull
  public final TextView editVoiceLabel;

  @NonNull
  public final View editVoiceLine;

  @NonNull
  public final ConstraintLayout editVoiceLayer;

  @NonNull
  public final ImageFilterView editVoiceButton;

  @NonNull
  public final TextView editVoiceText;

  @NonNull
  public final ImageFilterView face;

  @NonNull
  public final ImageFilterView more;

  /**
   * Bound from id more_Text, whose capital T sets it apart from the other ids. It is a
   * ConstraintLayout even though the field name ends in Text.
   */
  @NonNull
  public final ConstraintLayout moreText;

  @NonNull
  public final ImageFilterView morebotton;

  @NonNull
  public final ImageFilterView morePhoto;

  @NonNull
  public final TextView morePhotoText;

  @NonNull
  public final TextView morename;

  /**
   * Plain View under id morephono, looked up without a cast.
   */
  @NonNull
  public final View morephono;

  @NonNull
  public final ConstraintLayout more4;

  @NonNull
  public final ImageFilterView moreTotle;

  @NonNull
  public final TextView moreTotleText;

  /**
   * The only NestedScrollView in the binding. It is found by id nestedScrollView and cast to the
   * androidx core class, not the framework ScrollView.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout panelLayer;

  @NonNull
  public final ConstraintLayout passive;

  @NonNull
  public final ImageFilterView passiveObjectActivity;

  /**
   * Comes from id passiveObjectNote_alarm. That id mixes camel case and underscores, while the
   * field name drops the underscore.
   */
  @NonNull
  public final TextView passiveObjectNoteAlarm;

  @NonNull
  public final TextView passiveTextAlarmDescr;

  @NonNull
  public final ImageFilterView person1;

  @NonNull
  public final ImageFilterView personAvatar;

  @NonNull
  public final ConstraintLayout personLayer;

  @NonNull
  public final TextView personText;

  @NonNull
  public final ConstraintLayout qq1;

  @NonNull
  public final ImageFilterView qq2;

  @NonNull
  public final TextView qq3;

  @NonNull
  public final ImageFilterView qqIcon;

  @NonNull
  public final ImageFilterView qqImage;

  @NonNull
  public final ConstraintLayout qqLayer;

  /**
   * Plain View under id qquess, so any widget class there satisfies bind.
   */
  @NonNull
  public final View qquess;

  @NonNull
  public final TextView qquesstext1;

  @NonNull
  public final TextView qquesstext2;

  /**
   * The only LinearLayout field. bind casts the view with id sent to it.
   */
  @NonNull
  public final LinearLayout sent;

  @NonNull
  public final ConstraintLayout sentLayer;

  @NonNull
  public final ImageFilterView sentIcon;

  @NonNull
  public final ImageFilterView sentImage;

  @NonNull
  public final TextView sentText;

  /**
   * A FrameLayout, not an image view, found under id to_car_img.
   */
  @NonNull
  public final FrameLayout toCarImg;

  @NonNull
  public final TextView toCarText;

  /**
   * toPersonPhonoSub (id to_person_phono_sub, an ImageFilterView) and toPersonPhonosub (id
   * to_person_phonosub, a ConstraintLayout) differ only in case and one underscore. Edits must
   * keep the two apart.
   */
  @NonNull
  public final ImageFilterView toPersonPhonoSub;

  @NonNull
  public final ImageFilterView toPersonPhonoSubStart;

  @NonNull
  public final ConstraintLayout toPersonPhonosub;

  @NonNull
  public final TextView toPersonPhonosubText;

  /**
   * Typed as the ImageBackButton widget class. The view at id to_re_set must be that class or a
   * subclass, or the cast in bind throws.
   */
  @NonNull
  public final ImageBackButton toReSet;

  @NonNull
  public final TextView toSelect;

  @NonNull
  public final ConstraintLayout toUpThePhoto;

  @NonNull
  public final ImageFilterView toUpThePhoto1;

  /**
   * Bound from id To_up_the_photo_2, which starts with a capital letter unlike to_up_the_photo_1.
   * The lookup in bind uses that exact spelling.
   */
  @NonNull
  public final ImageFilterView toUpThePhoto2;

  @NonNull
  public final TextView toUpThePhotoText;

  @NonNull
  public final ConstraintLayout toUpThePhotoView;

  @NonNull
  public final ImageFilterView toVoice;

  @NonNull
  public final TextView toVoiceText;

  @NonNull
  public final TextView toWhereObjectAlarm;

  /**
   * Filled from id toWhereObjectNote_alarm_layer. The field name leaves out the Note part, so
   * search by id rather than by field name when tracing it in the layout.
   */
  @NonNull
  public final ConstraintLayout toWhereObjectAlarmLayer;

  @NonNull
  public final ImageFilterView videoByPhoto;

  @NonNull
  public final TextView videoByPhotoText;

  @NonNull
  public final ImageFilterView videoStart;

  /**
   * A ConstraintLayout under id videoView, cast as such in bind.
   */
  @NonNull
  public final ConstraintLayout videoView;

  @NonNull
  public final TextView videotext;

  /**
   * Plain View under id why. It is the last field, the last constructor parameter and the last
   * lookup in bind.
   */
  @NonNull
  public final View why;

  public ChatScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView adionAlbum, @NonNull ConstraintLayout adionAlbumLayer,
      @NonNull TextView adionAlbumText, @NonNull View baseLine2, @NonNull ImageFilterView camera,
      @NonNull ConstraintLayout cameraLayer, @NonNull View desline, @NonNull TextView desscri,
      @NonNull ConstraintLayout edit, @NonNull ImageFilterView editVoice,
      @NonNull ImageFilterView editVoiceIcon, @NonNull TextView editVoiceLabel,
      @NonNull View editVoiceLine, @NonNull ConstraintLayout editVoiceLayer,
      @NonNull ImageFilterView editVoiceButton, @NonNull TextView editVoiceText,
      @NonNull ImageFilterView face, @NonNull ImageFilterView more,
      @NonNull ConstraintLayout moreText, @NonNull ImageFilterView morebotton,
      @NonNull ImageFilterView morePhoto, @NonNull TextView morePhotoText,
      @NonNull TextView morename, @NonNull View morephono, @NonNull ConstraintLayout more4,
      @NonNull ImageFilterView moreTotle, @NonNull TextView moreTotleText,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout panelLayer,
      @NonNull ConstraintLayout passive, @NonNull ImageFilterView passiveObjectActivity,
      @NonNull TextView passiveObjectNoteAlarm, @NonNull TextView passiveTextAlarmDescr,
      @NonNull ImageFilterView person1, @NonNull ImageFilterView personAvatar,
      @NonNull ConstraintLayout personLayer, @NonNull TextView personText,
      @NonNull ConstraintLayout qq1, @NonNull ImageFilterView qq2, @NonNull TextView qq3,
      @NonNull ImageFilterView qqIcon, @NonNull ImageFilterView qqImage,
      @NonNull ConstraintLayout qqLayer, @NonNull View qquess, @NonNull TextView qquesstext1,
      @NonNull TextView qquesstext2, @NonNull LinearLayout sent,
      @NonNull ConstraintLayout sentLayer, @NonNull ImageFilterView sentIcon,
      @NonNull ImageFilterView sentImage, @NonNull TextView sentText,
      @NonNull FrameLayout toCarImg, @NonNull TextView toCarText,
      @NonNull ImageFilterView toPersonPhonoSub,
      @NonNull ImageFilterView toPersonPhonoSubStart,
      @NonNull ConstraintLayout toPersonPhonosub, @NonNull TextView toPersonPhonosubText,
      @NonNull ImageBackButton toReSet, @NonNull TextView toSelect,
      @NonNull ConstraintLayout toUpThePhoto, @NonNull ImageFilterView toUpThePhoto1,
      @NonNull ImageFilterView toUpThePhoto2, @NonNull TextView toUpThePhotoText,
      @NonNull ConstraintLayout toUpThePhotoView, @NonNull ImageFilterView toVoice,
      @NonNull TextView toVoiceText, @NonNull TextView toWhereObjectAlarm,
      @NonNull ConstraintLayout toWhereObjectAlarmLayer,
      @NonNull ImageFilterView videoByPhoto, @NonNull TextView videoByPhotoText,
      @NonNull ImageFilterView videoStart, @NonNull ConstraintLayout videoView,
      @NonNull TextView videotext, @NonNull View why) {
    // The rootView parameter is kept under the name rootLayout, which is the value getRoot hands
    // out.
    this.rootLayout = rootView;
    this.adionAlbum = adionAlbum;
    this.adionAlbumLayer = adionAlbumLayer;
    this.adionAlbumText = adionAlbumText;
    this.baseLine2 = baseLine2;
    this.camera = camera;
    this.cameraLayer = cameraLayer;
    this.desline = desline;
    this.desscri = desscri;
    this.edit = edit;
    this.editVoice = editVoice;
    this.editVoiceIcon = editVoiceIcon;
    this.editVoiceLabel = editVoiceLabel;
    this.editVoiceLine = editVoiceLine;
    this.editVoiceLayer = editVoiceLayer;
    this.editVoiceButton = editVoiceButton;
    this.editVoiceText = editVoiceText;
    this.face = face;
    this.more = more;
    this.moreText = moreText;
    this.morebotton = morebotton;
    this.morePhoto = morePhoto;
    this.morePhotoText = morePhotoText;
    this.morename = morename;
    this.morephono = morephono;
    this.more4 = more4;
    this.moreTotle = moreTotle;
    this.moreTotleText = moreTotleText;
    this.nestedScrollView = nestedScrollView;
    this.panelLayer = panelLayer;
    this.passive = passive;
    this.passiveObjectActivity = passiveObjectActivity;
    this.passiveObjectNoteAlarm = passiveObjectNoteAlarm;
    this.passiveTextAlarmDescr = passiveTextAlarmDescr;
    this.person1 = person1;
    this.personAvatar = personAvatar;
    this.personLayer = personLayer;
    this.personText = personText;
    this.qq1 = qq1;
    this.qq2 = qq2;
    this.qq3 = qq3;
    this.qqIcon = qqIcon;
    this.qqImage = qqImage;
    this.qqLayer = qqLayer;
    this.qquess = qquess;
    this.qquesstext1 = qquesstext1;
    this.qquesstext2 = qquesstext2;
    this.sent = sent;
    this.sentLayer = sentLayer;
    this.sentIcon = sentIcon;
    this.sentImage = sentImage;
    this.sentText = sentText;
    this.toCarImg = toCarImg;
    this.toCarText = toCarText;
    this.toPersonPhonoSub = toPersonPhonoSub;
    this.toPersonPhonoSubStart = toPersonPhonoSubStart;
    this.toPersonPhonosub = toPersonPhonosub;
    this.toPersonPhonosubText = toPersonPhonosubText;
    this.toReSet = toReSet;
    this.toSelect = toSelect;
    this.toUpThePhoto = toUpThePhoto;
    this.toUpThePhoto1 = toUpThePhoto1;
    this.toUpThePhoto2 = toUpThePhoto2;
    this.toUpThePhotoText = toUpThePhotoText;
    this.toUpThePhotoView = toUpThePhotoView;
    this.toVoice = toVoice;
    this.toVoiceText = toVoiceText;
    this.toWhereObjectAlarm = toWhereObjectAlarm;
    this.toWhereObjectAlarmLayer = toWhereObjectAlarmLayer;
    this.videoByPhoto = videoByPhoto;
    this.videoByPhotoText = videoByPhotoText;
    this.videoStart = videoStart;
    this.videoView = videoView;
    this.videotext = videotext;
    this.why = why;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ChatScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.chat.yixianglian.R.layout.chat_screen, parent, false);
    if (attachToParent) {
      // Runs only after inflation has finished, so the root is added with the layout params that
      // the inflater built from parent.
      parent.addView(root);
    }
    // Whatever bind returns is passed on, including null from its missing-view path.
    return bind(root);
  }

  /**
   * Does no inflation and works on any existing view tree whose root is this layout's root. It
   * returns a binding only after every lookup succeeds. Otherwise it reports the failure and
   * returns null, so callers that might see an incomplete layout must check the result.
   */
  public static ChatScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its
    // resource name.
    int id;
    // Labeled block: a failed lookup breaks out of it past the return and lands on the error path
    // below, with id still set to that view's id. For example, if both face and why are absent,
    // the face lookup runs first and breaks, so face is the one reported and why is never checked.
    missingId: {
      // id is assigned before each lookup, not after, which is what lets the error path name the
      // view that was not found.
      id = com.chat.yixianglian.R.id.adion_album;
      // findChildViewById gives null when no view with this id is found. A view of the wrong class
      // throws ClassCastException on this cast, before the null check, so type mismatches never
      // reach the missing-id report.
      ImageFilterView adionAlbum = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (adionAlbum == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.adion_album_layer;
      ConstraintLayout adionAlbumLayer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (adionAlbumLayer == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.adion_album_text;
      TextView adionAlbumText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adionAlbumText == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.baseLine2;
      // No cast for a plain View field, so only presence is checked.
      View baseLine2 = ViewBindings.findChildViewById(rootView, id);
      if (baseLine2 == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.camera;
      ImageFilterView camera = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.camera_layer;
      ConstraintLayout cameraLayer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraLayer == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.desline;
      View desline = ViewBindings.findChildViewById(rootView, id);
      if (desline == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.desscri;
      TextView desscri = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desscri == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.edit;
      ConstraintLayout edit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.edit_voice;
      ImageFilterView editVoice = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (editVoice == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.edit_voice_icon;
      ImageFilterView editVoiceIcon = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (editVoiceIcon == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.edit_voice_label;
      TextView editVoiceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editVoiceLabel == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.edit_voice_line;
      View editVoiceLine = ViewBindings.findChildViewById(rootView, id);
      if (editVoiceLine == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.edit_voice_layer;
      ConstraintLayout editVoiceLayer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (editVoiceLayer == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.edit_voice_button;
      ImageFilterView editVoiceButton = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (editVoiceButton == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.edit_voice_text;
      TextView editVoiceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editVoiceText == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.face;
      ImageFilterView face = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (face == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.more;
      ImageFilterView more = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.more_Text;
      // The id constant keeps the mixed case of more_Text. A lowercase more_text would be a
      // different resource.
      ConstraintLayout moreText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.morebotton;
      ImageFilterView morebotton = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (morebotton == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.more_photo;
      ImageFilterView morePhoto = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (morePhoto == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.more_photo_text;
      TextView morePhotoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (morePhotoText == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.morename;
      TextView morename = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (morename == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.morephono;
      View morephono = ViewBindings.findChildViewById(rootView, id);
      if (morephono == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.more4;
      ConstraintLayout more4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (more4 == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.more_totle;
      ImageFilterView moreTotle = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (moreTotle == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.more_totle_text;
      TextView moreTotleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreTotleText == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.nestedScrollView;
      // Casts to the androidx NestedScrollView. A framework ScrollView under this id would throw
      // ClassCastException here.
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.panel_layer;
      ConstraintLayout panelLayer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelLayer == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.passive;
      ConstraintLayout passive = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (passive == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.passiveObjectActivity;
      ImageFilterView passiveObjectActivity = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (passiveObjectActivity == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.passiveObjectNote_alarm;
      // Uses id passiveObjectNote_alarm even though the field is named passiveObjectNoteAlarm.
      TextView passiveObjectNoteAlarm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passiveObjectNoteAlarm == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.passive_text_alarm_descr;
      TextView passiveTextAlarmDescr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passiveTextAlarmDescr == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.person1;
      ImageFilterView person1 = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (person1 == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.person_avatar;
      ImageFilterView personAvatar = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (personAvatar == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.person_layer;
      ConstraintLayout personLayer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (personLayer == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.person_text;
      TextView personText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personText == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.qq1;
      ConstraintLayout qq1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (qq1 == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.qq2;
      ImageFilterView qq2 = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (qq2 == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.qq3;
      TextView qq3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qq3 == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.qq_icon;
      ImageFilterView qqIcon = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (qqIcon == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.qq_image;
      ImageFilterView qqImage = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (qqImage == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.qq_layer;
      ConstraintLayout qqLayer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (qqLayer == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.qquess;
      View qquess = ViewBindings.findChildViewById(rootView, id);
      if (qquess == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.qquesstext1;
      TextView qquesstext1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qquesstext1 == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.qquesstext2;
      TextView qquesstext2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qquesstext2 == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.sent;
      // The only LinearLayout cast in bind. Any other container class under id sent fails here.
      LinearLayout sent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sent == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.sent_layer;
      ConstraintLayout sentLayer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sentLayer == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.sent_icon;
      ImageFilterView sentIcon = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (sentIcon == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.sent_image;
      ImageFilterView sentImage = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (sentImage == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.sent_text;
      TextView sentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sentText == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.to_car_img;
      // Cast to FrameLayout, so the view under to_car_img must be a container, not an ImageView.
      FrameLayout toCarImg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toCarImg == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.to_car_text;
      TextView toCarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toCarText == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.to_person_phono_sub;
      // This id has an underscore between phono and sub. The ConstraintLayout looked up a few
      // steps later uses to_person_phonosub without one.
      ImageFilterView toPersonPhonoSub = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (toPersonPhonoSub == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.to_person_phono_sub_start;
      ImageFilterView toPersonPhonoSubStart = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (toPersonPhonoSubStart == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.to_person_phonosub;
      ConstraintLayout toPersonPhonosub = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toPersonPhonosub == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.to_person_phonosub_text;
      TextView toPersonPhonosubText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toPersonPhonosubText == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.to_re_set;
      // Cast to the ImageBackButton class. A plain ImageView under this id throws
      // ClassCastException here rather than being reported as missing.
      ImageBackButton toReSet = (ImageBackButton) ViewBindings.findChildViewById(rootView, id);
      if (toReSet == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.to_select;
      TextView toSelect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toSelect == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.to_up_the_photo;
      ConstraintLayout toUpThePhoto = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toUpThePhoto == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.to_up_the_photo_1;
      ImageFilterView toUpThePhoto1 = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (toUpThePhoto1 == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.To_up_the_photo_2;
      // The id constant starts with a capital T, matching the resource as declared.
      ImageFilterView toUpThePhoto2 = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (toUpThePhoto2 == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.to_up_the_photo_text;
      TextView toUpThePhotoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toUpThePhotoText == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.to_up_the_photo_view;
      ConstraintLayout toUpThePhotoView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toUpThePhotoView == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.to_voice;
      ImageFilterView toVoice = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (toVoice == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.to_voice_text;
      TextView toVoiceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toVoiceText == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.toWhereObjectAlarm;
      TextView toWhereObjectAlarm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toWhereObjectAlarm == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.toWhereObjectNote_alarm_layer;
      // The id is toWhereObjectNote_alarm_layer, while the local and the field are named
      // toWhereObjectAlarmLayer.
      ConstraintLayout toWhereObjectAlarmLayer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toWhereObjectAlarmLayer == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.video_by_photo;
      ImageFilterView videoByPhoto = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (videoByPhoto == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.video_by_photo_text;
      TextView videoByPhotoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoByPhotoText == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.video_start;
      ImageFilterView videoStart = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (videoStart == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.videoView;
      ConstraintLayout videoView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.videotext;
      TextView videotext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videotext == null) {
        break missingId;
      }

      id = com.chat.yixianglian.R.id.why;
      // Last lookup. Control reaches the return only if this and every earlier check passed.
      View why = ViewBindings.findChildViewById(rootView, id);
      if (why == null) {
        break missingId;
      }

      // rootView is cast only here, after all children were found, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point rather than earlier. The argument
      // order must stay in step with the constructor's parameter order.
      return new ChatScreenBinding((ConstraintLayout) rootView, adionAlbum, adionAlbumLayer,
          adionAlbumText, baseLine2, camera, cameraLayer, desline, desscri, edit, editVoice,
          editVoiceIcon, editVoiceLabel, editVoiceLine, editVoiceLayer, editVoiceButton,
          editVoiceText, face, more, moreText, morebotton, morePhoto, morePhotoText, morename,
          morephono, more4, moreTotle, moreTotleText, nestedScrollView, panelLayer, passive,
          passiveObjectActivity, passiveObjectNoteAlarm, passiveTextAlarmDescr, person1,
          personAvatar, personLayer, personText, qq1, qq2, qq3, qqIcon, qqImage, qqLayer, qquess,
          qquesstext1, qquesstext2, sent, sentLayer, sentIcon, sentImage, sentText, toCarImg,
          toCarText, toPersonPhonoSub, toPersonPhonoSubStart, toPersonPhonosub,
          toPersonPhonosubText, toReSet, toSelect, toUpThePhoto, toUpThePhoto1, toUpThePhoto2,
          toUpThePhotoText, toUpThePhotoView, toVoice, toVoiceText, toWhereObjectAlarm,
          toWhereObjectAlarmLayer, videoByPhoto, videoByPhotoText, videoStart, videoView, videotext,
          why);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the name of the first missing view in lookup order.
    ErrorReporter.report("Missing required view with ID: ".concat(missingId));
    // If the report call returns normally, bind returns null, and inflate passes that null on to
    // its caller.
    return null;
  }
}
