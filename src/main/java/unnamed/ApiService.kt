/*
 * Declares the client's HTTP calls as Retrofit suspend functions covering login, contacts, groups,
 * messages, red packets, files, approvals, notices, projects and memos. Callers get an
 * implementation from ServiceLocator.createService with AppConfig.getBaseUrl(), as
 * AddUserViewModel does on each request. Form calls send a field map url-encoded, and JSON calls
 * take a ready RequestBody under fixed Content-Type and Accept headers. The remaining calls carry
 * only path and query values. Paths starting with a slash resolve from the host root and drop any
 * path in the base URL, while the few without one resolve relative to it.
 */
package unnamed

import com.chat.yixianglian.entity.AllStatusEntity
import com.chat.yixianglian.entity.ApplyBean
import com.chat.yixianglian.entity.ApprovalListEntity
import com.chat.yixianglian.entity.AuthenticationStatueEntity
import com.chat.yixianglian.entity.BaseLiveBean
import com.chat.yixianglian.entity.BaseResponseEntity
import com.chat.yixianglian.entity.CancelMessageTopEntity
import com.chat.yixianglian.entity.EnterpriseNoticeOwnerEntity
import com.chat.yixianglian.entity.EnterpriseStatusEntity
import com.chat.yixianglian.entity.FileListEntity
import com.chat.yixianglian.entity.FriendInfoBean
import com.chat.yixianglian.entity.GroupApplyEntity
import com.chat.yixianglian.entity.GroupInfoBean
import com.chat.yixianglian.entity.GroupJoinBean
import com.chat.yixianglian.entity.GroupListEntity
import com.chat.yixianglian.entity.GroupNumbersBean
import com.chat.yixianglian.entity.ImEntity
import com.chat.yixianglian.entity.ImportantTasksListEntity
import com.chat.yixianglian.entity.LoginEntity
import com.chat.yixianglian.entity.MemorandumEntity
import com.chat.yixianglian.entity.MessageReminderListEntity
import com.chat.yixianglian.entity.NoticeMemberEntity
import com.chat.yixianglian.entity.PhoneCodeEntity
import com.chat.yixianglian.entity.PreferenceEntity
import com.chat.yixianglian.entity.ProjectIDEntity
import com.chat.yixianglian.entity.ProjectManagementEntity
import com.chat.yixianglian.entity.ProjectManagementInfoEntity
import com.chat.yixianglian.entity.RedPacketSuccessBean_
import com.chat.yixianglian.entity.ResponseBean
import com.chat.yixianglian.entity.SearchFriendBean
import com.chat.yixianglian.entity.SendrpBean
import com.chat.yixianglian.entity.StatisticsCountEntity
import com.chat.yixianglian.entity.TimerListEntity
import com.chat.yixianglian.entity.UploadImgEntity
import com.chat.yixianglian.entity.UserInfoBean
import com.chat.yixianglian.entity.ViewNoticeListEntity


import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/login/v2")
    suspend fun login(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): LoginEntity

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/register/v2")
    suspend fun register(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): LoginEntity

    /**
     * 注销
     */
    @GET("/logout")
    suspend fun logout(): BaseLiveBean

    /**
     * 客户端上传token
     */
    @FormUrlEncoded
    @POST("/push/vendorToken/report")
    suspend fun reportVendorToken(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseLiveBean

    /**
     * 获取当前用户信息
     */
    @GET("/mobile/current-user")
    suspend fun getCurrentUser(): UserInfoBean

    /**
     * 获取偏好设置
     */
    @GET("/mobile/preference")
    suspend fun getPreference(): PreferenceEntity

    /**
     * 获取注册验证码
     */
    @FormUrlEncoded
    @POST("/register/sms/code")
    suspend fun sendRegisterSmsCode(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): PhoneCodeEntity

    /**
     * 获取群申请列表
     */
    @GET("/mobile/im/contact/groupApply/list")
    suspend fun getGroupApplyList(): GroupApplyEntity

    /**
     * 创建会话列表的分组
     */
    @FormUrlEncoded
    @POST("/mobile/im/listGroup/create")
    suspend fun createListGroup(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponseEntity

    /**
     * 添加会话到分组
     */
    @FormUrlEncoded
    @POST("/mobile/im/listGroup/member/add")
    suspend fun addListGroupMember(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponseEntity

    /**
     * 获取是否存在关联的企业群
     */
    @GET("/mobile/im/user/enterprise/group/status")
    suspend fun getEnterpriseGroupStatus(): AllStatusEntity

    /**
     * 获取企业状态
     */
    @GET("/mobile/im/user/enterprise/status")
    suspend fun getEnterpriseStatus(): EnterpriseStatusEntity

    @GET
    suspend fun fetchUrl(@retrofit2.http.Url url: String): ResponseBody

    /**
     * Takes no parameters; the response is read into an ImEntity.
     */
    @GET("/mobile/im/face")
    suspend fun getFace(): ImEntity

    /**
     * 获取好友申请列表
     */
    @GET("/mobile/im/contact/apply/list")
    suspend fun getContactApplyList(): SearchFriendBean

    /**
     * 添加好友
     */
    @FormUrlEncoded
    @POST("/mobile/im/contact/apply/snowflake")
    suspend fun createContactApply(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): ApplyBean

    /**
     * 添加好友
     */
    @FormUrlEncoded
    @POST("/mobile/im/contact/applyadd")
    suspend fun addContactApply(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): ApplyBean

    /**
     * 删除好友
     */
    @FormUrlEncoded
    @POST("/mobile/im/contact/delete")
    suspend fun deleteContact(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): ApplyBean

    /**
     * 接受好友申请
     */
    @FormUrlEncoded
    @POST("/mobile/im/contact/accept")
    suspend fun acceptContact(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): ApplyBean

    /**
     * 拒绝好友申请
     */
    @FormUrlEncoded
    @POST("/mobile/im/contact/apply/hide")
    suspend fun hideContactApply(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): ApplyBean

    /**
     * 搜索用户
     */
    @GET("/mobile/im/account/search")
    suspend fun searchAccount(@Query("search") str: String): SearchFriendBean

    /**
     * 修改好友备注
     */
    @FormUrlEncoded
    @POST("mobile/im/user/update/friendname/{targetId}")
    suspend fun updateFriendName(@Path("targetId") str: String, @FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseLiveBean

    /**
     * 获取群列表
     */
    @GET("/mobile/im/group/list")
    suspend fun getGroupList(): GroupListEntity

    /**
     * 创建会话列表分组
     */
    @FormUrlEncoded
    @POST("/api/im/listGroup/create")
    suspend fun createApiListGroup(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseLiveBean

    /**
     * 获取群信息
     */
    @GET("/mobile/im/group/{targetId}/info")
    suspend fun getGroupInfo(@Path("targetId") str: String): GroupInfoBean

    /**
     * 获取群成员
     */
    @GET("/mobile/im/group/{targetId}/members")
    suspend fun getGroupMembers(@Path("targetId") str: String): ArrayList<GroupNumbersBean>

    /**
     * 修改群信息
     */
    @FormUrlEncoded
    @POST("/mobile/im/group/update")
    suspend fun updateGroup(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseLiveBean

    /**
     * 禁言群
     */
    @GET("/mobile/im/group/{targetId}/mute")
    suspend fun muteGroup(@Path("targetId") str: String): ResponseBean

    /**
     * 取消群禁言
     */
    @GET("/mobile/im/group/{targetId}/unmute")
    suspend fun unmuteGroup(@Path("targetId") str: String): ResponseBean

    /**
     * 退群
     */
    @GET("/mobile/im/group/{targetId}/quit")
    suspend fun quitGroup(@Path("targetId") str: String): ResponseBean

    /**
     * 解散群
     */
    @GET("/mobile/im/group/{targetId}/dismiss")
    suspend fun dismissGroup(@Path("targetId") str: String): ResponseBean

    /**
     * 创建群
     */
    @FormUrlEncoded
    @POST("/mobile/im/group/create")
    suspend fun createGroup(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseLiveBean

    /**
     * 转让群主
     */
    @GET("/mobile/im/replaceGroupManagement/{userId}/{groupId}")
    suspend fun replaceGroupManagement(@Path("groupId") str: String, @Path("userId") str2: String): BaseLiveBean

    /**
     * 邀请群成员
     */
    @GET("/mobile/im/group/{targetId}/join/{userId}")
    suspend fun joinGroup(@Path("targetId") str: String, @Path("userId") str2: String): ResponseBean

    /**
     * 申请加群
     */
    @GET("/mobile/im/group/apply/{groupId}")
    suspend fun getGroupApply(@Path("groupId") str: String): ApplyBean

    /**
     * 同意加群
     */
    @GET("/mobile/im/group/accept/{groupId}/{userId}")
    suspend fun acceptGroupApply(@Path("groupId") str: String, @Path("userId") str2: String): ApplyBean

    /**
     * 拒绝加群
     */
    @GET("/mobile/im/contact/apply/hideApply/{groupId}/{userId}")
    suspend fun hideGroupApply(@Path("groupId") str: String, @Path("userId") str2: String): ApplyBean

    /**
     * 开启群或用户静音
     */
    @GET("/mobile/im/muteGroupOrUser/{type}/open/{id}")
    suspend fun openMuteGroupOrUser(@Path("type") str: String, @Path("id") str2: String): BaseLiveBean

    /**
     * 关闭群或用户静音
     */
    @GET("/mobile/im/muteGroupOrUser/{type}/close/{id}")
    suspend fun closeMuteGroupOrUser(@Path("type") str: String, @Path("id") str2: String): BaseLiveBean

    /**
     * 踢出群成员
     */
    @GET("/mobile/im/group/{targetId}/kickout/{userId}")
    suspend fun kickGroupMember(@Path("targetId") str: String, @Path("userId") str2: String): ResponseBean

    /**
     * 从白名单中移除
     */
    @GET("/mobile/im/group/{targetId}/whitelist/remove/{userId}")
    suspend fun removeGroupWhitelist(@Path("targetId") str: String, @Path("userId") str2: String): ResponseBean

    /**
     * 将成员添加到白名单
     */
    @GET("/mobile/im/group/{targetId}/whitelist/add/{userId}")
    suspend fun addGroupWhitelist(@Path("targetId") str: String, @Path("userId") str2: String): ResponseBean

    /**
     * 移除管理员
     */
    @GET("/mobile/im/group/{targetId}/manager/remove/{userId}")
    suspend fun removeGroupManager(@Path("targetId") str: String, @Path("userId") str2: String): ResponseBean

    /**
     * 添加管理员
     */
    @GET("/mobile/im/group/{targetId}/manager/add/{userId}")
    suspend fun addGroupManager(@Path("targetId") str: String, @Path("userId") str2: String): ResponseBean

    /**
     * 发布群公告
     */
    @FormUrlEncoded
    @POST("/mobile/im/group/{targetId}/announcement")
    suspend fun updateGroupAnnouncement(@Path("targetId") str: String, @FieldMap map: Map<String, @JvmSuppressWildcards Any?>): ResponseBean

    /**
     * 给成员禁言
     */
    @GET("mobile/im/group/{groupId}/banSingleGrp/{userId}")
    suspend fun banGroupMember(@Path("groupId") str: String, @Path("userId") str2: String): ResponseBean

    /**
     * 给成员解除禁言
     */
    @GET("mobile/im/group/{groupId}/unbanSingleGrp/{userId}")
    suspend fun unbanGroupMember(@Path("groupId") str: String, @Path("userId") str2: String): ResponseBean

    /**
     * 修改群成员备注
     */
    @GET("mobile/im/membersRemarks")
    suspend fun updateMemberRemarks(@Query("userId") str: String, @Query("remarks") str2: String, @Query("gourpId") str3: String): BaseLiveBean

    /**
     * A null map, or a null key or value inside it, throws IllegalArgumentException when the
     * request is built. An empty map sends an empty form body. The groupId path value is encoded
     * the same way as every other path value.
     */
    @FormUrlEncoded
    @POST("/mobile/im/group/{groupId}/contact/apply")
    suspend fun applyGroupContact(@Path("groupId") str: String, @FieldMap map: Map<String, @JvmSuppressWildcards Any?>): ApplyBean

    /**
     * 禁止群内联系
     */
    @GET("/mobile/im/group/{groupId}/denycontact")
    suspend fun denyGroupContact(@Path("groupId") str: String): BaseLiveBean

    /**
     * 允许群内联系
     */
    @GET("/mobile/im/group/{groupId}/allowcontact")
    suspend fun allowGroupContact(@Path("groupId") str: String): BaseLiveBean

    /**
     * 隐藏群成员名称
     */
    @GET("/mobile/im/group/{groupId}/hideMemberName")
    suspend fun hideGroupMemberName(@Path("groupId") str: String): ResponseBean

    /**
     * 显示群成员名称
     */
    @GET("/mobile/im/group/{groupId}/showMemberName")
    suspend fun showGroupMemberName(@Path("groupId") str: String): ResponseBean

    /**
     * 提交反馈
     */
    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*")
    @POST("/mobile/im/feedback")
    suspend fun submitFeedback(@retrofit2.http.Body body: RequestBody): ResponseBean

    /**
     * 举报
     */
    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*")
    @POST("/mobile/im/addComplaint")
    suspend fun addComplaint(@retrofit2.http.Body body: RequestBody): ResponseBean

    /**
     * 创建回复提醒
     */
    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*")
    @POST("/mobile/im/reply/reminder/create")
    suspend fun createReminder(@retrofit2.http.Body body: RequestBody): BaseResponseEntity

    /**
     * 取消回复提醒
     */
    @POST("/mobile/im/reply/reminder/{reminderId}/cancel")
    suspend fun cancelReminder(@Path("reminderId") str: String): BaseResponseEntity

    /**
     * 回复提醒列表
     */
    @GET("/mobile/im/reply/reminder/list?size=20&sort=id,desc")
    suspend fun getReminderList(@Query("page") str: String): MessageReminderListEntity

    /**
     * 发消息
     */
    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*")
    @POST("/mobile/im/message/send")
    suspend fun sendMessage(@retrofit2.http.Body body: RequestBody): ResponseBean

    /**
     * 置顶消息
     */
    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*")
    @POST("/index/chat/message/setTop")
    suspend fun setMessageTop(@retrofit2.http.Body body: RequestBody): ResponseBean

    /**
     * 取消置顶消息
     */
    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*")
    @POST("/index/chat/message/cancelTop")
    suspend fun cancelMessageTop(@retrofit2.http.Body body: RequestBody): CancelMessageTopEntity

    /**
     * 定时发送列表
     */
    @GET("/mobile/im/schedule/send/list?sort=id,desc")
    suspend fun getTimerList(@Query("page") str: String, @Query("size") str2: String): TimerListEntity

    /**
     * 删除定时发送
     */
    @POST("/mobile/im/schedule/send/delete/{id}")
    suspend fun deleteTimer(@Path("id") str: String): BaseResponseEntity

    /**
     * 新建定时发送
     */
    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*")
    @POST("/mobile/im/schedule/send/create")
    suspend fun createTimer(@retrofit2.http.Body body: RequestBody): BaseResponseEntity

    /**
     * 收到的红包列表
     */
    @GET("/mobile/im/red-packet/records/receive?size=20&sort=createdDate,desc")
    suspend fun getReceivedRedPackets(@Query("page") str: String): SendrpBean

    /**
     * 发出的红包列表
     */
    @GET("/mobile/im/red-packet/records/sendout?size=20&sort=createdDate,desc")
    suspend fun getSentRedPackets(@Query("page") str: String): SendrpBean

    /**
     * 获取红包数据
     */
    @GET("/mobile/im/red-packet/{billNo}/data")
    suspend fun getRedPacketData(@Path("billNo") str: String): RedPacketSuccessBean_

    /**
     * 取消红包
     */
    @GET("/mobile/im/red-packet/{billNo}/cannel")
    suspend fun cancelRedPacket(@Path("billNo") str: String): BaseLiveBean

    /**
     * 获取红包数据
     */
    @GET("/mobile/im/red-packet/{billNo}")
    suspend fun getRedPacket(@Path("billNo") str: String): RedPacketSuccessBean_

    /**
     * 获取群文件列表
     */
    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*")
    @POST("/mobile/im/group/file/list")
    suspend fun getGroupFileList(@retrofit2.http.Body body: RequestBody): FileListEntity

    /**
     * 更改资料
     */
    @FormUrlEncoded
    @POST("/mobile/im/user/update")
    suspend fun updateUser(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseLiveBean

    /**
     * 登出
     */
    @GET("/mobile/im/user/update/logout")
    suspend fun logoutUser(): BaseLiveBean

    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST("/mobile/member/member/security/change-password/login")
    suspend fun changeLoginPassword(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): ResponseBean

    /**
     * 获取统计数据
     */
    @GET("/mobile/im/enterprise/statistics/count")
    suspend fun getStatisticsCount(): StatisticsCountEntity

    /**
     * Plain GET whose response is read as an AuthenticationStatueEntity; no parameters are sent.
     */
    @GET("/mobile/im/user/real/status")
    suspend fun getRealNameStatus(): AuthenticationStatueEntity

    /**
     * Form fields come entirely from the map, so the server sees exactly the keys the caller puts
     * in. Any null key or value there aborts the call with IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("/mobile/im/user/update/real/submit")
    suspend fun submitRealName(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseLiveBean

    /**
     * Same form rules as submitRealName: each map entry becomes one url-encoded field, and the
     * result is a BaseLiveBean.
     */
    @FormUrlEncoded
    @POST("/mobile/im/user/update/enterprise/submit")
    suspend fun submitEnterpriseInfo(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseLiveBean

    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*")
    @POST("/reportDeviceException")
    suspend fun reportDeviceException(@retrofit2.http.Body body: RequestBody): BaseLiveBean

    /**
     * 上传图片
     */
    @Multipart
    @POST("/mobile/im/upload/local/imagesv1")
    suspend fun uploadImages(@Part part: MultipartBody.Part): UploadImgEntity

    /**
     * 获取企业通知列表
     */
    @GET("/mobile/im/enterprise/notice/list")
    suspend fun getNoticeList(): ViewNoticeListEntity

    /**
     * 获取待审批列表
     */
    @GET("/mobile/im/enterprise/approval/owner/pending")
    suspend fun getPendingApprovals(): ApprovalListEntity

    /**
     * 获取我的审批列表
     */
    @GET("/mobile/im/enterprise/approval/my/list")
    suspend fun getMyApprovals(): ApprovalListEntity

    /**
     * 提交审批申请
     */
    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*")
    @POST("/mobile/im/enterprise/approval/submit")
    suspend fun submitApproval(@retrofit2.http.Body body: RequestBody): BaseResponseEntity

    /**
     * 审批申请
     */
    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*")
    @POST("/mobile/im/enterprise/approval/review")
    suspend fun reviewApproval(@retrofit2.http.Body body: RequestBody): BaseResponseEntity

    /**
     * 获取关联企业群
     */
    @GET("/mobile/im/enterprise/notice/owner-groups")
    suspend fun getNoticeOwnerGroups(): EnterpriseNoticeOwnerEntity

    /**
     * 创建企业通知
     */
    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*")
    @POST("/mobile/im/enterprise/notice/create")
    suspend fun createEnterpriseNotice(@retrofit2.http.Body body: RequestBody): BaseResponseEntity

    /**
     * 撤回企业通知
     */
    @POST("/mobile/im/enterprise/{groupId}/notice/{noticeId}/delete")
    suspend fun deleteEnterpriseNotice(@retrofit2.http.Path("groupId") str: String, @retrofit2.http.Path("noticeId") str2: String): BaseResponseEntity

    /**
     * 获取项目群通知的目标成员列表
     */
    @GET("/mobile/im/enterprise/project/{projectId}/notify/members")
    suspend fun getNotifyMembers(@retrofit2.http.Path("projectId") str: String): NoticeMemberEntity

    /**
     * 项目群通知-发送通知
     */
    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*")
    @POST("/mobile/im/enterprise/project/notify/group")
    suspend fun notifyProjectGroup(@retrofit2.http.Body body: RequestBody): BaseResponseEntity

    /**
     * 指定成员通知-发送通知
     */
    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*")
    @POST("/mobile/im/enterprise/project/notify/member")
    suspend fun notifyProjectMember(@retrofit2.http.Body body: RequestBody): BaseResponseEntity

    /**
     * 获取项目列表
     */
    @GET("/mobile/im/enterprise/project/all/list")
    suspend fun getAllProjects(@Query("status") status: String): ProjectManagementEntity

    /**
     * 删除项目
     */
    @POST("/mobile/im/enterprise/project/{projectId}/delete")
    suspend fun deleteProject(@retrofit2.http.Path("projectId") str: String): BaseResponseEntity

    /**
     * 修改项目
     */
    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*")
    @POST("/mobile/im/enterprise/project/update")
    suspend fun updateProject(@retrofit2.http.Body body: RequestBody): BaseResponseEntity

    /**
     * 创建自动群
     */
    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*")
    @POST("/mobile/im/enterprise/project/auto-group/create")
    suspend fun createAutoGroup(@retrofit2.http.Body body: RequestBody): BaseResponseEntity

    /**
     * 查看项目详情
     */
    @GET("/mobile/im/enterprise/project/{projectId}")
    suspend fun getProjectManagementInfo(@retrofit2.http.Path("projectId") str: String): ProjectManagementInfoEntity

    /**
     * 获取群绑定的项目
     */
    @GET("/mobile/im/enterprise/project/group/{groupId}/binding")
    suspend fun getProjectBinding(@retrofit2.http.Path("groupId") str: String): ProjectIDEntity

    /**
     * 获取重要待办列表
     */
    @GET("/mobile/im/enterprise/project/important/todo/list")
    suspend fun getImportantTasks(): ImportantTasksListEntity

    /**
     * 创建项目关注
     */
    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*")
    @POST("/mobile/im/enterprise/project/follow/create")
    suspend fun createProjectFollow(@retrofit2.http.Body body: RequestBody): BaseResponseEntity

    /**
     * 标记项目群已读
     */
    @POST("/mobile/im/enterprise/project/group/{groupId}/read")
    suspend fun markProjectGroupRead(@retrofit2.http.Path("groupId") str: String): BaseResponseEntity

    /**
     * 删除备忘录
     */
    @POST("/mobile/im/memo/delete/{id}")
    suspend fun deleteMemo(@retrofit2.http.Path("id") str: String): BaseResponseEntity

    /**
     * 上传备忘录
     */
    @Headers("Content-Type: application/json;charset=UTF-8", "Accept: application/json, text/plain, */*")
    @POST("/mobile/im/memo/upload")
    suspend fun uploadMemo(@retrofit2.http.Body body: RequestBody): BaseResponseEntity

    /**
     * 备忘录列表{Get /memo/list?size=&page=}
     */
    @GET("/mobile/im/memo/list?sort=createdDate,desc")
    suspend fun getMemoList(@Query("page") str: String, @Query("size") str2: String): MemorandumEntity

    /**
     * 获得群加入信息
     */
    @GET("mobile/im/group/{groupid}/join")
    suspend fun getGroupJoinList(@Path("groupid") str: String): ArrayList<GroupJoinBean>

    /**
     * 校验联系人
     */
    @FormUrlEncoded
    @POST("/mobile/im/contact/validate")
    suspend fun validateContact(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): FriendInfoBean

    /**
     * 删除项目群成员
     */
    @POST("/mobile/im/enterprise/project/{projectId}/member/{userId}/delete")
    suspend fun deleteProjectMember(@retrofit2.http.Path("projectId") str: String, @retrofit2.http.Path("userId") str2: String): BaseResponseEntity

    /**
     * 添加项目群成员
     */
    @POST("/mobile/im/enterprise/project/{projectId}/member/add")
    suspend fun addProjectMembers(@retrofit2.http.Path("projectId") str: String, @Query("userIds") list: List<String>): BaseResponseEntity

    /**
     * 编辑会话分组
     */
    @FormUrlEncoded
    @POST("/mobile/im/listGroup/update/{id}")
    suspend fun updateListGroup(@Path("id") str: String, @FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponseEntity

    /**
     * 删除会话分组
     */
    @POST("/mobile/im/listGroup/delete/{id}")
    suspend fun deleteListGroup(@retrofit2.http.Path("id") str: String): BaseResponseEntity

    /**
     * 从会话分组删除会话
     */
    @FormUrlEncoded
    @POST("/mobile/im/listGroup/member/delete")
    suspend fun deleteListGroupMember(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BaseResponseEntity


}
