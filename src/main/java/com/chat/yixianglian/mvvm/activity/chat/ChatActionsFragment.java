/*
 * Builds the grid of chat actions shown under the chat input and sends a tapped cell to its
 * action. initView reads the target id, name, photo and chat type from the arguments set by
 * ArgsFactory.newInstance. It then fills actionTypes in display order from the chat type and the
 * server preferences. The adapter and both click listeners use that same list, so a click position
 * is an index into actionTypes. dispatchAction turns the value into a picker, a permission flow,
 * an activity launch or a socket message. Results leave through EventBus posts or started
 * activities, and group image picking first loads group info through the view model.
 */
package com.chat.yixianglian.mvvm.activity.chat;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.chat.yixianglian.entity.CallTypeEntity;
import com.chat.yixianglian.entity.DataResult;
import com.chat.yixianglian.entity.GroupInfoBean;
import com.chat.yixianglian.entity.PreferenceEntity;
import com.chat.yixianglian.entity.TargetInfoBean;
import com.chat.yixianglian.mvvm.activity.redpacket.RedPacketActivity;
import com.chat.yixianglian.mvvm.activity.redpacket.RedPacketGroupActivity;
import com.chat.yixianglian.mvvm.activity.remind.MessageRemindListActivity;
import com.chat.yixianglian.mvvm.activity.timer.ScheduledTasksActivity;
import com.chat.yixianglian.widget.GlideEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import unnamed.AppConfig;
import unnamed.ArticleRepository;
import unnamed.BaseVmFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import unnamed.ChatActionAdapter;
import unnamed.ChatActionType;
import unnamed.ChatSocketManager;
import unnamed.ChatUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.greenrobot.eventbus.EventBus;
import unnamed.FilePicker;
import unnamed.FragmentChatActionsBinding;
import com.luck.picture.lib.basic.PictureSelectionModel;
import kotlin.jvm.functions.Function1;
import unnamed.LayoutIds;
import unnamed.LoadException;
import unnamed.MediaPermissionHelper;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.kongzue.dialogx.dialogs.BottomMenu;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import unnamed.ParamMap;
import unnamed.PermissionRequest;
import unnamed.ResourceIds4;
import unnamed.StringResources;
import unnamed.UiHelper;
import kotlin.Unit;
import unnamed.Unreachable;

public final class ChatActionsFragment extends BaseVmFragment<FragmentChatActionsBinding, ArticleRepository, ChatActivity> {

    /**
     * Shared factory, so the four argument keys always match the keys initView reads.
     */
    public static final ArgsFactory FACTORY = new ArgsFactory(null);
    /**
     * Created in initView and null before then, which is why the listener setup checks it first.
     */
    public ChatActionAdapter adapter;
    /**
     * Action values (ChatActionType.getValue, boxed) in grid order. Each initView clears and
     * refills the list, and dispatchAction indexes it by click position.
     */
    public final ArrayList actionTypes = new ArrayList<>();
    /**
     * Chat target data copied from the arguments in initView, or an empty string when absent. The
     * values feed the socket messages and the activity parameters.
     */
    public String targetId = "";
    public String userName = "";
    public String photo = "";
    /**
     * Chat kind, compared with "friend" and "group". Each branch tests only one of these, so any
     * other value takes the non-matching side of that test.
     */
    public String type = "";

    public static final class ArgsFactory {
        /**
         * Ignores the marker and delegates to the no-argument constructor.
         */
        public ArgsFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each getClass call throws NullPointerException on a null argument, so all four values
         * must be non-null. The Bundle keys are the ones initView reads back.
         */
        public final ChatActionsFragment newInstance(String targetId, String userName, String photo, String type) {
            targetId.getClass();
            userName.getClass();
            photo.getClass();
            type.getClass();
            Bundle bundle = new Bundle();
            bundle.putString("targetId", targetId);
            bundle.putString("userName", userName);
            bundle.putString("photo", photo);
            bundle.putString("type", type);
            ChatActionsFragment chatActionsFragment = new ChatActionsFragment();
            chatActionsFragment.setArguments(bundle);
            return chatActionsFragment;
        }

        public ArgsFactory() {
        }
    }

    @Override
    public FragmentChatActionsBinding createBinding() {
        FragmentChatActionsBinding binding = FragmentChatActionsBinding.inflate(getLayoutInflater());
        binding.getClass();
        return binding;
    }

    @Override
    public void initView() {
        BaseBundle arguments;
        BaseBundle arguments2;
        BaseBundle arguments3;
        BaseBundle arguments4;
        UiHelper.instance.applyNavPaddingListener(((FragmentChatActionsBinding) getBinding()).getRoot());
        // Clearing first stops a repeated initView from appending a second copy of every cell.
        actionTypes.clear();
        String argValue = "";
        // getString with a default gives "" when the key is missing, and the null check covers
        // missing arguments. As a result the four fields are never null.
        if ((arguments = getArguments()) == null || (argValue = arguments.getString("targetId", "")) == null) {
            argValue = "";
        }
        targetId = argValue;
        if ((arguments2 = getArguments()) == null || (argValue = arguments2.getString("userName", "")) == null) {
            argValue = "";
        }
        userName = argValue;
        if ((arguments3 = getArguments()) == null || (argValue = arguments3.getString("photo", "")) == null) {
            argValue = "";
        }
        photo = argValue;
        if ((arguments4 = getArguments()) == null || (argValue = arguments4.getString("type", "")) == null) {
            argValue = "";
        }
        type = argValue;
        // Image and camera are always the first two cells, at positions 0 and 1.
        actionTypes.add(Integer.valueOf(ChatActionType.IMAGE.getValue()));
        actionTypes.add(Integer.valueOf(ChatActionType.CAMERA.getValue()));
        // Friend chats get a single call cell when either video or voice calling is enabled, and
        // none when the preference is null. The menu shown on tap then lists only the enabled
        // kinds.
        if (Intrinsics.areEqual(type, "friend")) {
            PreferenceEntity preference = AppConfig.INSTANCE.getPreference();
            if (preference != null && preference.getApp_call_video()) {
                actionTypes.add(Integer.valueOf(ChatActionType.VIDEO.getValue()));
            } else {
                PreferenceEntity preference2 = AppConfig.INSTANCE.getPreference();
                if (preference2 != null && preference2.getApp_call_voice()) {
                    actionTypes.add(Integer.valueOf(ChatActionType.VIDEO.getValue()));
                }
            }
        }
        // File and vibrate come next: at 3 and 4 when the call cell is present, otherwise at 2 and
        // 3.
        actionTypes.add(Integer.valueOf(ChatActionType.FILE.getValue()));
        actionTypes.add(Integer.valueOf(ChatActionType.VIBRATE.getValue()));
        // The red-packet cell follows the server's finance_redpackage_enable switch.
        if (Intrinsics.areEqual(AppConfig.INSTANCE.getPreference().getFinance_redpackage_enable(), "on")) {
            actionTypes.add(Integer.valueOf(ChatActionType.RED_PACKET.getValue()));
        }
        // The app_qun switch adds scheduled tasks and message reminders in that order. The same
        // switch also selects the filtered picker in openFileSelector.
        if (Intrinsics.areEqual(AppConfig.INSTANCE.getPreference().getApp_qun(), "on")) {
            actionTypes.add(Integer.valueOf(ChatActionType.SCHEDULED_TASKS.getValue()));
            actionTypes.add(Integer.valueOf(ChatActionType.MESSAGES_REMINDER.getValue()));
        }
        ((FragmentChatActionsBinding) getBinding()).recyclerView.setLayoutManager(new GridLayoutManager((Context) getBaseActivity(), 4));
        // The adapter is built on actionTypes itself and shown in a 4-column grid.
        adapter = new ChatActionAdapter(LayoutIds.item_chat_action, actionTypes);
        ((FragmentChatActionsBinding) getBinding()).recyclerView.setAdapter(adapter);
        ChatActionAdapter actionAdapter = adapter;
        if (actionAdapter != null) {
            actionAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClick(this, baseQuickAdapter, view, i));
        }
        ChatActionAdapter actionAdapter2 = adapter;
        if (actionAdapter2 != null) {
            // Taps on the iv_chat_action view go to the child-click listener, which dispatches the
            // same position as a tap on the whole cell.
            actionAdapter2.addChildClickViewIds(ResourceIds4.iv_chat_action);
        }
        ChatActionAdapter actionAdapter3 = adapter;
        if (actionAdapter3 != null) {
            actionAdapter3.setOnItemChildClickListener((baseQuickAdapter, view, i) -> onItemLongClick(this, baseQuickAdapter, view, i));
        }
        OverScrollDecoratorHelper.setUpOverScroll(((FragmentChatActionsBinding) getBinding()).recyclerView, 0);
    }

    /**
     * Item-click handler. The adapter and view are only null-checked, and the position alone
     * selects the action.
     */
    public static void onItemClick(ChatActionsFragment chatActionsFragment, BaseQuickAdapter quickAdapter, View view, int i) {
        quickAdapter.getClass();
        view.getClass();
        chatActionsFragment.dispatchAction(i);
    }

    /**
     * Reads the action value at position i and runs the matching branch. An unmatched value does
     * nothing, and an index outside actionTypes throws IndexOutOfBoundsException. Example: a
     * friend chat with video enabled and both red packet and app_qun off gives [IMAGE, CAMERA,
     * VIDEO, FILE, VIBRATE], so i = 3 opens the file selector.
     */
    public final void dispatchAction(int i) {
        Integer num = (Integer) actionTypes.get(i);
        if (num == null || num.intValue() != ChatActionType.MESSAGES_REMINDER.getValue()) {
            if (num == null || num.intValue() != ChatActionType.SCHEDULED_TASKS.getValue()) {
                if (num != null && num.intValue() == ChatActionType.VIBRATE.getValue()) {
                    // Sends a shake message through the socket manager to a target built from
                    // photo, userName and targetId. No screen opens.
                    ChatSocketManager chatSocketManager = ChatSocketManager.INSTANCE;
                    TargetInfoBean targetInfoBean = new TargetInfoBean(photo, userName, targetId);
                    ChatSocketManager.sendShakeMessageStatic(chatSocketManager, targetInfoBean, "", type, new ArrayList<>(), null, null, null, 80, null);
                    return;
                }
                if (num == null || num.intValue() != ChatActionType.RED_PACKET.getValue()) {
                    if (num == null || num.intValue() != ChatActionType.IMAGE.getValue()) {
                        if (num != null && num.intValue() == ChatActionType.FILE.getValue()) {
                            openFileSelector();
                            return;
                        }
                        if (num != null && num.intValue() == ChatActionType.VIDEO.getValue()) {
                            // The menu entries are read from the preferences at tap time, so the
                            // menu can list one or both call kinds. onCallTypeSelected maps the
                            // chosen text back to a call type.
                            ArrayList listW = new ArrayList<>();
                            PreferenceEntity preference = AppConfig.INSTANCE.getPreference();
                            if (preference != null && preference.getApp_call_video()) {
                                listW.add(getString(StringResources.video_call));
                            }
                            PreferenceEntity preference2 = AppConfig.INSTANCE.getPreference();
                            if (preference2 != null && preference2.getApp_call_voice()) {
                                listW.add(getString(StringResources.voice_call));
                            }
                            BottomMenu.show((CharSequence[]) listW.toArray(new String[0]))
                                    .setOnMenuItemClickListener((dialog, charSequence, i2) -> onCallTypeSelected(this, dialog, charSequence, i2));
                            return;
                        }
                        if (num != null && num.intValue() == ChatActionType.DICE.getValue()) {
                            ChatSocketManager chatSocketManager2 = ChatSocketManager.INSTANCE;
                            TargetInfoBean targetInfoBean2 = new TargetInfoBean(photo, userName, targetId);
                            ChatSocketManager.sendImageMessageStatic(chatSocketManager2, targetInfoBean2, "", type, "", true, UiHelper.instance.rollDice(), Boolean.FALSE, null, 128, null);
                            return;
                        }
                        if (num != null && num.intValue() == ChatActionType.CAMERA.getValue()) {
                            // Without camera permission, the explanation dialog appears first and
                            // its confirm button starts the request. The camera does not open on
                            // this tap.
                            if (!PermissionUtils.isGranted("CAMERA")) {
                                new MessageDialog("需要访问相机", getString(StringResources.camera_permission_desc),
                                                getString(StringResources.dialog_confirm), getString(StringResources.dialog_cancel))
                                        .setOkButton((dialog, view) -> requestCameraPermission(this, dialog, view))
                                        .show(getBaseActivity());
                                return;
                            }
                            // The captured image is passed on by CameraCaptureListener as an
                            // EventBus post.
                            PictureSelector.create(this).openCamera(SelectMimeType.ofImage()).forResult(new CameraCaptureListener());
                            return;
                        }
                        return;
                    }
                    // Image branch: media permission is checked before anything else. When it is
                    // missing, the rationale dialog runs requestGalleryPermission and this tap
                    // ends.
                    MediaPermissionHelper mediaPermissionHelper = MediaPermissionHelper.INSTANCE;
                    Context contextRequireContext = requireContext();
                    contextRequireContext.getClass();
                    if (!mediaPermissionHelper.hasMediaPermissions(contextRequireContext)) {
                        FragmentActivity fragmentActivityRequireActivity = requireActivity();
                        fragmentActivityRequireActivity.getClass();
                        mediaPermissionHelper.showRationaleDialog(fragmentActivityRequireActivity, () -> requestGalleryPermission(this));
                        return;
                    }
                    // Group chats need the member role before the picker opens, so the limits are
                    // set in openPictureSelector once group info loads. onGroupInfoResult closes
                    // this loading indicator.
                    if (Intrinsics.areEqual(type, "group")) {
                        showLoading();
                        loadGroupInfo(targetId);
                        return;
                    }
                    // Non-group chats allow up to 9 images and 3 videos, and the result goes out
                    // through ImagePickListener.
                    PictureSelectionModel selectionModel = PictureSelector.create(this)
                            .openGallery(SelectMimeType.ofImage())
                            .setMaxSelectNum(9)
                            .setMaxVideoSelectNum(3)
                            .isDisplayCamera(true)
                            .setImageSpanCount(4)
                            .setSelectionMode(2)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .isPreviewImage(true)
                            .isPreviewVideo(true);
                    selectionModel.getClass();
                    selectionModel.forResult(new ImagePickListener());
                    return;
                }
                // Red packet: an exact "friend" opens the one-to-one screen and any other type
                // opens the group screen. Both get targetId, userName and photo.
                if (this.type.equals("friend")) {
                    ChatActivity chatActivity2 = (ChatActivity) getBaseActivity();
                    if (chatActivity2 != null) {
                        ParamMap params = new ParamMap()
                                .put("targetId", targetId)
                                .put("userName", userName)
                                .put("photo", photo);
                        chatActivity2.startActivityWithConfig(RedPacketActivity.class, params);
                    }
                } else {
                    ChatActivity chatActivity3 = (ChatActivity) getBaseActivity();
                    if (chatActivity3 != null) {
                        ParamMap params2 = new ParamMap()
                                .put("targetId", targetId)
                                .put("userName", userName)
                                .put("photo", photo);
                        chatActivity3.startActivityWithConfig(RedPacketGroupActivity.class, params2);
                    }
                }
            } else {
                ChatActivity chatActivity4 = (ChatActivity) getBaseActivity();
                if (chatActivity4 != null) {
                    // Scheduled tasks: targetType is PRIVATE when type lower-cased equals
                    // "friend", so "Friend" also counts. Any other type gives GROUP.
                    String str = "PRIVATE";
                    ParamMap params3 = new ParamMap().put("targetId", targetId);
                    String type = this.type;
                    String lowerCase = type.toLowerCase(Locale.ROOT);
                    if (!Intrinsics.areEqual(lowerCase, "friend")) {
                        str = "GROUP";
                    }
                    chatActivity4.startActivityWithConfig(ScheduledTasksActivity.class, params3.put("targetType", str));
                }
            }
        } else {
            ChatActivity chatActivity5 = (ChatActivity) getBaseActivity();
            if (chatActivity5 != null) {
                // Message reminders open without parameters.
                chatActivity5.startTargetActivity(MessageRemindListActivity.class);
            }
        }
    }

    /**
     * With app_qun on, the picker is first limited to the extensions from
     * ChatUtils.getFileExtensions; otherwise setFileTypes is not called here. Both callbacks post
     * the picked file on EventBus.
     */
    public final void openFileSelector() {
        if (Intrinsics.areEqual(AppConfig.INSTANCE.getPreference().getApp_qun(), "on")) {
            FilePicker.getInstance().setFileTypes(ChatUtils.getFileExtensions()).pickFile(new QunFileSendCallback());
            return;
        }
        FilePicker.getInstance().pickFile(new FileSendCallback());
    }

    /**
     * Child-click handler for iv_chat_action. It runs the same dispatch as a tap on the cell.
     */
    public static void onItemLongClick(ChatActionsFragment chatActionsFragment, BaseQuickAdapter quickAdapter, View view, int i) {
        quickAdapter.getClass();
        view.getClass();
        chatActionsFragment.dispatchAction(i);
    }

    /**
     * Confirm handler of the call permission dialog. It shows the tip, requests microphone and
     * camera together, and carries the chosen call type i into the result callback.
     */
    public static boolean requestCallPermission(ChatActionsFragment chatActionsFragment, final int i,
                                                MessageDialog confirmDialog, View view) {
        final PermissionRequest tipDialog = PermissionRequest.create(StringResources.call_permission_title, StringResources.call_permission_desc).show();
        PermissionUtils.permission("MICROPHONE", "CAMERA").callback((z, list, list2, list3) -> onCallPermissionResult(tipDialog, chatActionsFragment, i, z, list, list2, list3)).request();
        return false;
    }

    /**
     * Runs from the media rationale dialog, so it returns Unit. It requests the permission set
     * reported by the helper, and copyOf passes that array to the varargs call. The tip stays up
     * until the rationale or result callback dismisses it.
     */
    public static Unit requestGalleryPermission(ChatActionsFragment chatActionsFragment) {
        final PermissionRequest tipDialog = PermissionRequest.create(StringResources.media_permission_title, StringResources.media_permission_desc).show();
        MediaPermissionHelper mediaPermissionHelper = MediaPermissionHelper.INSTANCE;
        String[] permissions = mediaPermissionHelper.getMediaPermissions();
        PermissionUtils.permission(Arrays.copyOf(permissions, permissions.length)).callback((z, list, list2, list3) -> onGalleryPermissionResult(tipDialog, chatActionsFragment, z, list, list2, list3)).rationale((transActivity, shouldRequest) -> onPermissionRationale(tipDialog, chatActionsFragment, transActivity, shouldRequest)).request();
        return Unit.INSTANCE;
    }

    /**
     * Rationale callback. It dismisses the tip and asks again: the app's own notice was already
     * accepted, and the result callback shows the denied dialog if access is still refused.
     */
    public static void onPermissionRationale(PermissionRequest tipDialog, ChatActionsFragment chatActionsFragment,
                                          UtilsTransActivity utilsTransActivity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        utilsTransActivity.getClass();
        shouldRequest.getClass();
        tipDialog.dismiss();
        shouldRequest.again(true);
    }

    /**
     * Checks access again through the helper instead of using z, and shows the denied dialog if
     * access is still missing. On success it opens nothing; the gallery opens on the next tap of
     * the image cell.
     */
    public static void onGalleryPermissionResult(PermissionRequest tipDialog, ChatActionsFragment chatActionsFragment,
                                                 boolean z, List list, List list2, List list3) {
        list.getClass();
        list2.getClass();
        list3.getClass();
        tipDialog.dismiss();
        MediaPermissionHelper mediaPermissionHelper = MediaPermissionHelper.INSTANCE;
        Context contextRequireContext = chatActionsFragment.requireContext();
        contextRequireContext.getClass();
        if (!mediaPermissionHelper.hasMediaPermissions(contextRequireContext)) {
            FragmentActivity fragmentActivityRequireActivity = chatActionsFragment.requireActivity();
            fragmentActivityRequireActivity.getClass();
            mediaPermissionHelper.showDeniedDialog(fragmentActivityRequireActivity);
        }
    }

    /**
     * Starts the group info request and observes the returned LiveData with this fragment as
     * lifecycle owner. Each emitted value goes to onGroupInfoResult.
     */
    private final void loadGroupInfo(String targetId) {
        MutableLiveData dataResult = ((ArticleRepository) getViewModel()).getGroupInfo(targetId);
        final Function1 resultCallback = value -> onGroupInfoResult(this, (DataResult) value);
        dataResult.observe(this, new ActionResultObserver(resultCallback));
    }

    private final void openPictureSelector(GroupInfoBean groupInfoBean) {
        // Limits depend on role: memberType "MEMBER" gives i = 1 and i2 = 1 (one image, one
        // video), and any other value gives 9 images and 3 videos.
        int i = !Intrinsics.areEqual(groupInfoBean.getMemberType(), "MEMBER") ? 9 : 1;
        int i2 = !Intrinsics.areEqual(groupInfoBean.getMemberType(), "MEMBER") ? 3 : 1;
        PictureSelectionModel selectionModel = PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(i)
                .setMaxVideoSelectNum(i2)
                .isDisplayCamera(true)
                .setImageSpanCount(4)
                .setSelectionMode(2)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isPreviewImage(true)
                .isPreviewVideo(true);
        selectionModel.getClass();
        // Results leave through GroupImagePickListener as an EventBus post.
        selectionModel.forResult(new GroupImagePickListener());
    }

    public static boolean onCallTypeSelected(ChatActionsFragment chatActionsFragment,
                                             BottomMenu multiSelectDialog, CharSequence charSequence, int i) {
        // An ongoing call blocks a new one, and only the in-call tip is shown.
        if (AppConfig.INSTANCE.isInCall()) {
            String string = chatActionsFragment.getString(StringResources.in_call_tip);
            string.getClass();
            chatActionsFragment.showMessage(string);
            return false;
        }
        // Both microphone and camera must be granted, for voice calls as well as video calls.
        boolean isGranted = PermissionUtils.isGranted("MICROPHONE", "CAMERA");
        // 0 = video call, 1 = voice call
        int i2 = !Intrinsics.areEqual(charSequence, chatActionsFragment.getString(StringResources.video_call)) ? 1 : 0;
        // Missing permission shows the explanation dialog. Its confirm button requests both
        // permissions, and once they are granted onCallPermissionResult posts the same call type.
        if (!isGranted) {
            new MessageDialog("需要访问相机、录音权限", chatActionsFragment.getString(StringResources.call_permission_desc),
                            chatActionsFragment.getString(StringResources.dialog_confirm), chatActionsFragment.getString(StringResources.dialog_cancel))
                    .setOkButton((dialog, view) -> requestCallPermission(chatActionsFragment, i2, dialog, view))
                    .show(chatActionsFragment.getBaseActivity());
            return false;
        }
        // The call type is only posted on EventBus; this fragment starts no call itself.
        EventBus.getDefault().post(new CallTypeEntity(i2));
        return false;
    }

    /**
     * z is true only when every requested permission was granted. In that case the call type i is
     * posted; otherwise a fixed notice is shown.
     */
    public static void onCallPermissionResult(PermissionRequest tipDialog, ChatActionsFragment chatActionsFragment, int i,
                                              boolean z, List list, List list2, List list3) {
        list.getClass();
        list2.getClass();
        list3.getClass();
        tipDialog.dismiss();
        if (!z) {
            chatActionsFragment.showMessage("权限未开启，请开启权限");
        } else {
            EventBus.getDefault().post(new CallTypeEntity(i));
        }
    }

    /**
     * Confirm handler of the camera dialog. It shows the tip and requests CAMERA alone.
     */
    public static boolean requestCameraPermission(ChatActionsFragment chatActionsFragment,
                                                  MessageDialog confirmDialog, View view) {
        final PermissionRequest tipDialog = PermissionRequest.create(StringResources.camera_permission_title, StringResources.camera_permission_desc).show();
        PermissionUtils.permission("CAMERA").callback((z, list, list2, list3) -> onCameraPermissionResult(tipDialog, chatActionsFragment, z, list, list2, list3)).request();
        return false;
    }

    public static void onCameraPermissionResult(PermissionRequest tipDialog,
                                                ChatActionsFragment chatActionsFragment,
                                                boolean z, List list, List list2, List list3) {
        list.getClass();
        list2.getClass();
        list3.getClass();
        tipDialog.dismiss();
        // A grant opens nothing, so the camera cell must be tapped again to capture.
        if (!z) {
            chatActionsFragment.showMessage("权限未开启，请开启权限");
        }
    }

    /**
     * Closes the loading indicator shown by dispatchAction. On Success it casts the response to
     * GroupInfoBean and opens the role-limited picker; on Error it shows the error message. Any
     * other result ends in Unreachable.fail. It returns Unit because it serves as the observer
     * callback.
     */
    public static Unit onGroupInfoResult(ChatActionsFragment chatActionsFragment,
                                         DataResult dataResult) {
        dataResult.getClass();
        chatActionsFragment.dismissLoading();
        if (dataResult instanceof DataResult.Success) {
            chatActionsFragment.openPictureSelector((GroupInfoBean) ((DataResult.Success) dataResult).getResponse());
        } else {
            if (!(dataResult instanceof DataResult.Error)) {
                Unreachable.fail();
                return null;
            }
            chatActionsFragment.showLoadError((LoadException) ((DataResult.Error) dataResult).getException());
        }
        return Unit.INSTANCE;
    }

    private final void showLoadError(LoadException loadException) {
        showMessage(loadException.getErrorMessage());
    }

    /**
     * Names the view model class, and loadGroupInfo casts getViewModel() to this type.
     */
    @Override
    public Class<ArticleRepository> getViewModelClass() {
        return ArticleRepository.class;
    }
}
