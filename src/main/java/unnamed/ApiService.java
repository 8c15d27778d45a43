package unnamed;

import com.chat.yixianglian.entity.AllStatusEntity;
import com.chat.yixianglian.entity.ApplyBean;
import com.chat.yixianglian.entity.ApprovalListEntity;
import com.chat.yixianglian.entity.AuthenticationStatueEntity;
import com.chat.yixianglian.entity.BaseLiveBean;
import com.chat.yixianglian.entity.BaseResponseEntity;
import com.chat.yixianglian.entity.CancelMessageTopEntity;
import com.chat.yixianglian.entity.EnterpriseNoticeOwnerEntity;
import com.chat.yixianglian.entity.EnterpriseStatusEntity;
import com.chat.yixianglian.entity.FileListEntity;
import com.chat.yixianglian.entity.FriendInfoBean;
import com.chat.yixianglian.entity.GroupApplyEntity;
import com.chat.yixianglian.entity.GroupInfoBean;
import com.chat.yixianglian.entity.GroupJoinBean;
import com.chat.yixianglian.entity.GroupListEntity;
import com.chat.yixianglian.entity.GroupNumbersBean;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.entity.ImportantTasksListEntity;
import com.chat.yixianglian.entity.LoginEntity;
import com.chat.yixianglian.entity.MemorandumEntity;
import com.chat.yixianglian.entity.MessageReminderListEntity;
import com.chat.yixianglian.entity.NoticeMemberEntity;
import com.chat.yixianglian.entity.PhoneCodeEntity;
import com.chat.yixianglian.entity.PreferenceEntity;
import com.chat.yixianglian.entity.ProjectIDEntity;
import com.chat.yixianglian.entity.ProjectManagementEntity;
import com.chat.yixianglian.entity.ProjectManagementInfoEntity;
import com.chat.yixianglian.entity.RedPacketSuccessBean_;
import com.chat.yixianglian.entity.ResponseBean;
import com.chat.yixianglian.entity.SearchFriendBean;
import com.chat.yixianglian.entity.SendrpBean;
import com.chat.yixianglian.entity.StatisticsCountEntity;
import com.chat.yixianglian.entity.TimerListEntity;
import com.chat.yixianglian.entity.UploadImgEntity;
import com.chat.yixianglian.entity.UserInfoBean;
import com.chat.yixianglian.entity.ViewNoticeListEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/login/v2")
    Object login(@FieldMap HashMap<String, String> map, Continuation<? super LoginEntity> continuation);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/register/v2")
    Object register(@FieldMap HashMap<String, String> map, Continuation<? super LoginEntity> continuation);

    /**
     * 注销
     */
    @GET("/logout")
    Object logout(Continuation<? super BaseLiveBean> continuation);

    /**
     * 客户端上传token
     */
    @FormUrlEncoded
    @POST("/push/vendorToken/report")
    Object reportVendorToken(@FieldMap HashMap<String, String> map, Continuation<? super BaseLiveBean> continuation);

    /**
     * 获取当前用户信息
     */
    @GET("/mobile/current-user")
    Object getCurrentUser(Continuation<? super UserInfoBean> continuation);

    /**
     * 获取偏好设置
     */
    @GET("/mobile/preference")
    Object getPreference(Continuation<? super PreferenceEntity> continuation);

    /**
     * 获取注册验证码
     */
    @FormUrlEncoded
    @POST("/register/sms/code")
    Object sendRegisterSmsCode(@FieldMap HashMap<String, Object> map, Continuation<? super PhoneCodeEntity> continuation);

    /**
     * 获取群申请列表
     */
    @GET("/mobile/im/contact/groupApply/list")
    Object getGroupApplyList(Continuation<? super GroupApplyEntity> continuation);

    /**
     * 创建会话列表的分组
     */
    @FormUrlEncoded
    @POST("/mobile/im/listGroup/create")
    Object createListGroup(@FieldMap HashMap<String, String> map, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 添加会话到分组
     */
    @FormUrlEncoded
    @POST("/mobile/im/listGroup/member/add")
    Object addListGroupMember(@FieldMap HashMap<String, Object> map, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 获取是否存在关联的企业群
     */
    @GET("/mobile/im/user/enterprise/group/status")
    Object getEnterpriseGroupStatus(Continuation<? super AllStatusEntity> continuation);

    /**
     * 获取企业状态
     */
    @GET("/mobile/im/user/enterprise/status")
    Object getEnterpriseStatus(Continuation<? super EnterpriseStatusEntity> continuation);

    @GET
    Object fetchUrl(@retrofit2.http.Url String url, Continuation<? super String> continuation);

    /**
     * Takes no parameters; the response is read into an ImEntity.
     */
    @GET("/mobile/im/face")
    Object getFace(Continuation<? super ImEntity> continuation);

    /**
     * 获取好友申请列表
     */
    @GET("/mobile/im/contact/apply/list")
    Object getContactApplyList(Continuation<? super SearchFriendBean> continuation);

    /**
     * 添加好友
     */
    @FormUrlEncoded
    @POST("/mobile/im/contact/apply/snowflake")
    Object createContactApply(@FieldMap HashMap<String, String> map, Continuation<? super ApplyBean> continuation);

    /**
     * 添加好友
     */
    @FormUrlEncoded
    @POST("/mobile/im/contact/applyadd")
    Object addContactApply(@FieldMap HashMap<String, String> map, Continuation<? super ApplyBean> continuation);

    /**
     * 删除好友
     */
    @FormUrlEncoded
    @POST("/mobile/im/contact/delete")
    Object deleteContact(@FieldMap HashMap<String, String> map, Continuation<? super ApplyBean> continuation);

    /**
     * 接受好友申请
     */
    @FormUrlEncoded
    @POST("/mobile/im/contact/accept")
    Object acceptContact(@FieldMap HashMap<String, String> map, Continuation<? super ApplyBean> continuation);

    /**
     * 拒绝好友申请
     */
    @FormUrlEncoded
    @POST("/mobile/im/contact/apply/hide")
    Object hideContactApply(@FieldMap HashMap<String, String> map, Continuation<? super ApplyBean> continuation);

    /**
     * 搜索用户
     */
    @GET("/mobile/im/account/search")
    Object searchAccount(@Query("search") String str, Continuation<? super SearchFriendBean> continuation);

    /**
     * 修改好友备注
     */
    @FormUrlEncoded
    @POST("mobile/im/user/update/friendname/{targetId}")
    Object updateFriendName(@Path("targetId") String str, @FieldMap HashMap<String, String> map, Continuation<? super BaseLiveBean> continuation);

    /**
     * 获取群列表
     */
    @GET("/mobile/im/group/list")
    Object getGroupList(Continuation<? super GroupListEntity> continuation);

    /**
     * 创建会话列表分组
     */
    @FormUrlEncoded
    @POST("/api/im/listGroup/create")
    Object createApiListGroup(@FieldMap HashMap<String, String> map, Continuation<? super BaseLiveBean> continuation);

    /**
     * 获取群信息
     */
    @GET("/mobile/im/group/{targetId}/info")
    Object getGroupInfo(@Path("targetId") String str, Continuation<? super GroupInfoBean> continuation);

    /**
     * 获取群成员
     */
    @GET("/mobile/im/group/{targetId}/members")
    Object getGroupMembers(@Path("targetId") String str, Continuation<? super ArrayList<GroupNumbersBean>> continuation);

    /**
     * 修改群信息
     */
    @FormUrlEncoded
    @POST("/mobile/im/group/update")
    Object updateGroup(@FieldMap HashMap<String, String> map, Continuation<? super BaseLiveBean> continuation);

    /**
     * 禁言群
     */
    @GET("/mobile/im/group/{targetId}/mute")
    Object muteGroup(@Path("targetId") String str, Continuation<? super ResponseBean> continuation);

    /**
     * 取消群禁言
     */
    @GET("/mobile/im/group/{targetId}/unmute")
    Object unmuteGroup(@Path("targetId") String str, Continuation<? super ResponseBean> continuation);

    /**
     * 退群
     */
    @GET("/mobile/im/group/{targetId}/quit")
    Object quitGroup(@Path("targetId") String str, Continuation<? super ResponseBean> continuation);

    /**
     * 解散群
     */
    @GET("/mobile/im/group/{targetId}/dismiss")
    Object dismissGroup(@Path("targetId") String str, Continuation<? super ResponseBean> continuation);

    /**
     * 创建群
     */
    @FormUrlEncoded
    @POST("/mobile/im/group/create")
    Object createGroup(@FieldMap HashMap<String, String> map, Continuation<? super BaseLiveBean> continuation);

    /**
     * 转让群主
     */
    @GET("/mobile/im/replaceGroupManagement/{userId}/{groupId}")
    Object replaceGroupManagement(@Path("groupId") String str, @Path("userId") String str2, Continuation<? super BaseLiveBean> continuation);

    /**
     * 邀请群成员
     */
    @GET("/mobile/im/group/{targetId}/join/{userId}")
    Object joinGroup(@Path("targetId") String str, @Path("userId") String str2, Continuation<? super ResponseBean> continuation);

    /**
     * 申请加群
     */
    @GET("/mobile/im/group/apply/{groupId}")
    Object getGroupApply(@Path("groupId") String str, Continuation<? super ApplyBean> continuation);

    /**
     * 同意加群
     */
    @GET("/mobile/im/group/accept/{groupId}/{userId}")
    Object acceptGroupApply(@Path("groupId") String str, @Path("userId") String str2, Continuation<? super ApplyBean> continuation);

    /**
     * 拒绝加群
     */
    @GET("/mobile/im/contact/apply/hideApply/{groupId}/{userId}")
    Object hideGroupApply(@Path("groupId") String str, @Path("userId") String str2, Continuation<? super ApplyBean> continuation);

    /**
     * 开启群或用户静音
     */
    @GET("/mobile/im/muteGroupOrUser/{type}/open/{id}")
    Object openMuteGroupOrUser(@Path("type") String str, @Path("id") String str2, Continuation<? super BaseLiveBean> continuation);

    /**
     * 关闭群或用户静音
     */
    @GET("/mobile/im/muteGroupOrUser/{type}/close/{id}")
    Object closeMuteGroupOrUser(@Path("type") String str, @Path("id") String str2, Continuation<? super BaseLiveBean> continuation);

    /**
     * 踢出群成员
     */
    @GET("/mobile/im/group/{targetId}/kickout/{userId}")
    Object kickGroupMember(@Path("targetId") String str, @Path("userId") String str2, Continuation<? super ResponseBean> continuation);

    /**
     * 从白名单中移除
     */
    @GET("/mobile/im/group/{targetId}/whitelist/remove/{userId}")
    Object removeGroupWhitelist(@Path("targetId") String str, @Path("userId") String str2, Continuation<? super ResponseBean> continuation);

    /**
     * 将成员添加到白名单
     */
    @GET("/mobile/im/group/{targetId}/whitelist/add/{userId}")
    Object addGroupWhitelist(@Path("targetId") String str, @Path("userId") String str2, Continuation<? super ResponseBean> continuation);

    /**
     * 移除管理员
     */
    @GET("/mobile/im/group/{targetId}/manager/remove/{userId}")
    Object removeGroupManager(@Path("targetId") String str, @Path("userId") String str2, Continuation<? super ResponseBean> continuation);

    /**
     * 添加管理员
     */
    @GET("/mobile/im/group/{targetId}/manager/add/{userId}")
    Object addGroupManager(@Path("targetId") String str, @Path("userId") String str2, Continuation<? super ResponseBean> continuation);

    /**
     * 发布群公告
     */
    @FormUrlEncoded
    @POST("/mobile/im/group/{targetId}/announcement")
    Object updateGroupAnnouncement(@Path("targetId") String str, @FieldMap HashMap<String, String> map, Continuation<? super ResponseBean> continuation);

    /**
     * 给成员禁言
     */
    @GET("mobile/im/group/{groupId}/banSingleGrp/{userId}")
    Object banGroupMember(@Path("groupId") String str, @Path("userId") String str2, Continuation<? super ResponseBean> continuation);

    /**
     * 给成员解除禁言
     */
    @GET("mobile/im/group/{groupId}/unbanSingleGrp/{userId}")
    Object unbanGroupMember(@Path("groupId") String str, @Path("userId") String str2, Continuation<? super ResponseBean> continuation);

    /**
     * 修改群成员备注
     */
    @GET("mobile/im/membersRemarks")
    Object updateMemberRemarks(@Query("userId") String str, @Query("remarks") String str2, @Query("gourpId") String str3, Continuation<? super BaseLiveBean> continuation);

    /**
     * A null map, or a null key or value inside it, throws IllegalArgumentException when the
     * request is built. An empty map sends an empty form body. The groupId path value is encoded
     * the same way as every other path value.
     */
    @FormUrlEncoded
    @POST("/mobile/im/group/{groupId}/contact/apply")
    Object applyGroupContact(@Path("groupId") String str, @FieldMap HashMap<String, String> map, Continuation<? super ApplyBean> continuation);

    /**
     * 禁止群内联系
     */
    @GET("/mobile/im/group/{groupId}/denycontact")
    Object denyGroupContact(@Path("groupId") String str, Continuation<? super BaseLiveBean> continuation);

    /**
     * 允许群内联系
     */
    @GET("/mobile/im/group/{groupId}/allowcontact")
    Object allowGroupContact(@Path("groupId") String str, Continuation<? super BaseLiveBean> continuation);

    /**
     * 隐藏群成员名称
     */
    @GET("/mobile/im/group/{groupId}/hideMemberName")
    Object hideGroupMemberName(@Path("groupId") String str, Continuation<? super ResponseBean> continuation);

    /**
     * 显示群成员名称
     */
    @GET("/mobile/im/group/{groupId}/showMemberName")
    Object showGroupMemberName(@Path("groupId") String str, Continuation<? super ResponseBean> continuation);

    /**
     * 提交反馈
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*"})
    @POST("/mobile/im/feedback")
    Object submitFeedback(@retrofit2.http.Body RequestBody body, Continuation<? super ResponseBean> continuation);

    /**
     * 举报
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*"})
    @POST("/mobile/im/addComplaint")
    Object addComplaint(@retrofit2.http.Body RequestBody body, Continuation<? super ResponseBean> continuation);

    /**
     * 创建回复提醒
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*"})
    @POST("/mobile/im/reply/reminder/create")
    Object createReminder(@retrofit2.http.Body RequestBody body, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 取消回复提醒
     */
    @POST("/mobile/im/reply/reminder/{reminderId}/cancel")
    Object cancelReminder(@Path("reminderId") String str, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 回复提醒列表
     */
    @GET("/mobile/im/reply/reminder/list?size=20&sort=id,desc")
    Object getReminderList(@Query("page") String str, Continuation<? super MessageReminderListEntity> continuation);

    /**
     * 发消息
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*"})
    @POST("/mobile/im/message/send")
    Object sendMessage(@retrofit2.http.Body RequestBody body, Continuation<? super ResponseBean> continuation);

    /**
     * 置顶消息
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*"})
    @POST("/index/chat/message/setTop")
    Object setMessageTop(@retrofit2.http.Body RequestBody body, Continuation<? super ResponseBean> continuation);

    /**
     * 取消置顶消息
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*"})
    @POST("/index/chat/message/cancelTop")
    Object cancelMessageTop(@retrofit2.http.Body RequestBody body, Continuation<? super CancelMessageTopEntity> continuation);

    /**
     * 定时发送列表
     */
    @GET("/mobile/im/schedule/send/list?sort=id,desc")
    Object getTimerList(@Query("page") String str, @Query("size") String str2, Continuation<? super TimerListEntity> continuation);

    /**
     * 删除定时发送
     */
    @POST("/mobile/im/schedule/send/delete/{id}")
    Object deleteTimer(@Path("id") String str, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 新建定时发送
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*"})
    @POST("/mobile/im/schedule/send/create")
    Object createTimer(@retrofit2.http.Body RequestBody body, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 收到的红包列表
     */
    @GET("/mobile/im/red-packet/records/receive?size=20&sort=createdDate,desc")
    Object getReceivedRedPackets(@Query("page") String str, Continuation<? super SendrpBean> continuation);

    /**
     * 发出的红包列表
     */
    @GET("/mobile/im/red-packet/records/sendout?size=20&sort=createdDate,desc")
    Object getSentRedPackets(@Query("page") String str, Continuation<? super SendrpBean> continuation);

    /**
     * 获取红包数据
     */
    @GET("/mobile/im/red-packet/{billNo}/data")
    Object getRedPacketData(@Path("billNo") String str, Continuation<? super RedPacketSuccessBean_> continuation);

    /**
     * 取消红包
     */
    @GET("/mobile/im/red-packet/{billNo}/cannel")
    Object cancelRedPacket(@Path("billNo") String str, Continuation<? super BaseLiveBean> continuation);

    /**
     * 获取红包数据
     */
    @GET("/mobile/im/red-packet/{billNo}")
    Object getRedPacket(@Path("billNo") String str, Continuation<? super RedPacketSuccessBean_> continuation);

    /**
     * 获取群文件列表
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*"})
    @POST("/mobile/im/group/file/list")
    Object getGroupFileList(@retrofit2.http.Body RequestBody body, Continuation<? super FileListEntity> continuation);

    /**
     * 更改资料
     */
    @FormUrlEncoded
    @POST("/mobile/im/user/update")
    Object updateUser(@FieldMap HashMap<String, String> map, Continuation<? super BaseLiveBean> continuation);

    /**
     * 登出
     */
    @GET("/mobile/im/user/update/logout")
    Object logoutUser(Continuation<? super BaseLiveBean> continuation);

    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST("/mobile/member/member/security/change-password/login")
    Object changeLoginPassword(@FieldMap HashMap<String, String> map, Continuation<? super ResponseBean> continuation);

    /**
     * 获取统计数据
     */
    @GET("/mobile/im/enterprise/statistics/count")
    Object getStatisticsCount(Continuation<? super StatisticsCountEntity> continuation);

    /**
     * Plain GET whose response is read as an AuthenticationStatueEntity; no parameters are sent.
     */
    @GET("/mobile/im/user/real/status")
    Object getRealNameStatus(Continuation<? super AuthenticationStatueEntity> continuation);

    /**
     * Form fields come entirely from the map, so the server sees exactly the keys the caller puts
     * in. Any null key or value there aborts the call with IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("/mobile/im/user/update/real/submit")
    Object submitRealName(@FieldMap HashMap<String, String> map, Continuation<? super BaseLiveBean> continuation);

    /**
     * Same form rules as submitRealName: each map entry becomes one url-encoded field, and the
     * result is a BaseLiveBean.
     */
    @FormUrlEncoded
    @POST("/mobile/im/user/update/enterprise/submit")
    Object submitEnterpriseInfo(@FieldMap HashMap<String, String> map, Continuation<? super BaseLiveBean> continuation);

    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*"})
    @POST("/reportDeviceException")
    Object reportDeviceException(@retrofit2.http.Body RequestBody body, Continuation<? super BaseLiveBean> continuation);

    /**
     * 上传图片
     */
    @Multipart
    @POST("/mobile/im/upload/local/imagesv1")
    Object uploadImages(@Part MultipartBody.Part part, Continuation<? super UploadImgEntity> continuation);

    /**
     * 获取企业通知列表
     */
    @GET("/mobile/im/enterprise/notice/list")
    Object getNoticeList(Continuation<? super ViewNoticeListEntity> continuation);

    /**
     * 获取待审批列表
     */
    @GET("/mobile/im/enterprise/approval/owner/pending")
    Object getPendingApprovals(Continuation<? super ApprovalListEntity> continuation);

    /**
     * 获取我的审批列表
     */
    @GET("/mobile/im/enterprise/approval/my/list")
    Object getMyApprovals(Continuation<? super ApprovalListEntity> continuation);

    /**
     * 提交审批申请
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*"})
    @POST("/mobile/im/enterprise/approval/submit")
    Object submitApproval(@retrofit2.http.Body RequestBody body, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 审批申请
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*"})
    @POST("/mobile/im/enterprise/approval/review")
    Object reviewApproval(@retrofit2.http.Body RequestBody body, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 获取关联企业群
     */
    @GET("/mobile/im/enterprise/notice/owner-groups")
    Object getNoticeOwnerGroups(Continuation<? super EnterpriseNoticeOwnerEntity> continuation);

    /**
     * 创建企业通知
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*"})
    @POST("/mobile/im/enterprise/notice/create")
    Object createEnterpriseNotice(@retrofit2.http.Body RequestBody body, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 撤回企业通知
     */
    @POST("/mobile/im/enterprise/{groupId}/notice/{noticeId}/delete")
    Object deleteEnterpriseNotice(@retrofit2.http.Path("groupId") String str, @retrofit2.http.Path("noticeId") String str2, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 获取项目群通知的目标成员列表
     */
    @GET("/mobile/im/enterprise/project/{projectId}/notify/members")
    Object getNotifyMembers(@retrofit2.http.Path("projectId") String str, Continuation<? super NoticeMemberEntity> continuation);

    /**
     * 项目群通知-发送通知
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*"})
    @POST("/mobile/im/enterprise/project/notify/group")
    Object notifyProjectGroup(@retrofit2.http.Body RequestBody body, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 指定成员通知-发送通知
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*"})
    @POST("/mobile/im/enterprise/project/notify/member")
    Object notifyProjectMember(@retrofit2.http.Body RequestBody body, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 获取项目列表
     */
    @GET("/mobile/im/enterprise/project/all/list")
    Object getAllProjects(@Query("status") String status, Continuation<? super ProjectManagementEntity> continuation);

    /**
     * 删除项目
     */
    @POST("/mobile/im/enterprise/project/{projectId}/delete")
    Object deleteProject(@retrofit2.http.Path("projectId") String str, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 修改项目
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*"})
    @POST("/mobile/im/enterprise/project/update")
    Object updateProject(@retrofit2.http.Body RequestBody body, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 创建自动群
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*"})
    @POST("/mobile/im/enterprise/project/auto-group/create")
    Object createAutoGroup(@retrofit2.http.Body RequestBody body, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 查看项目详情
     */
    @GET("/mobile/im/enterprise/project/{projectId}")
    Object getProjectManagementInfo(@retrofit2.http.Path("projectId") String str, Continuation<? super ProjectManagementInfoEntity> continuation);

    /**
     * 获取群绑定的项目
     */
    @GET("/mobile/im/enterprise/project/group/{groupId}/binding")
    Object getProjectBinding(@retrofit2.http.Path("groupId") String str, Continuation<? super ProjectIDEntity> continuation);

    /**
     * 获取重要待办列表
     */
    @GET("/mobile/im/enterprise/project/important/todo/list")
    Object getImportantTasks(Continuation<? super ImportantTasksListEntity> continuation);

    /**
     * 创建项目关注
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*"})
    @POST("/mobile/im/enterprise/project/follow/create")
    Object createProjectFollow(@retrofit2.http.Body RequestBody body, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 标记项目群已读
     */
    @POST("/mobile/im/enterprise/project/group/{groupId}/read")
    Object markProjectGroupRead(@retrofit2.http.Path("groupId") String str, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 删除备忘录
     */
    @POST("/mobile/im/memo/delete/{id}")
    Object deleteMemo(@retrofit2.http.Path("id") String str, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 上传备忘录
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*"})
    @POST("/mobile/im/memo/upload")
    Object uploadMemo(@retrofit2.http.Body RequestBody body, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 备忘录列表{Get /memo/list?size=&page=}
     */
    @GET("/mobile/im/memo/list?sort=createdDate,desc")
    Object getMemoList(@Query("page") String str, @Query("size") String str2, Continuation<? super MemorandumEntity> continuation);

    /**
     * 获得群加入信息
     */
    @GET("mobile/im/group/{groupid}/join")
    Object getGroupJoinList(@Path("groupid") String str, Continuation<? super ArrayList<GroupJoinBean>> continuation);

    /**
     * 校验联系人
     */
    @FormUrlEncoded
    @POST("/mobile/im/contact/validate")
    Object validateContact(@FieldMap HashMap<String, String> map, Continuation<? super FriendInfoBean> continuation);

    /**
     * 删除项目群成员
     */
    @POST("/mobile/im/enterprise/project/{projectId}/member/{userId}/delete")
    Object deleteProjectMember(@retrofit2.http.Path("projectId") String str, @retrofit2.http.Path("userId") String str2, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 添加项目群成员
     */
    @POST("/mobile/im/enterprise/project/{projectId}/member/add")
    Object addProjectMembers(@retrofit2.http.Path("projectId") String str, @Query("userIds") List<String> list, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 编辑会话分组
     */
    @FormUrlEncoded
    @POST("/mobile/im/listGroup/update/{id}")
    Object updateListGroup(@Path("id") String str, @FieldMap HashMap<String, Object> map, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 删除会话分组
     */
    @POST("/mobile/im/listGroup/delete/{id}")
    Object deleteListGroup(@retrofit2.http.Path("id") String str, Continuation<? super BaseResponseEntity> continuation);

    /**
     * 从会话分组删除会话
     */
    @FormUrlEncoded
    @POST("/mobile/im/listGroup/member/delete")
    Object deleteListGroupMember(@FieldMap HashMap<String, Object> map, Continuation<? super BaseResponseEntity> continuation);


}
