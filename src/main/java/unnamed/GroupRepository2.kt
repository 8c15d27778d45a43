/*
 * Wraps chat and group requests as observable results. Each public method here starts a coroutine
 * on the main dispatcher in viewModelScope, builds a fresh ChatRequests, calls one request method
 * on it and stores the returned DataResult in a private MutableLiveData, which the method also
 * returns. Each holder is written by exactly one method, so repeated calls reuse the same holder
 * and the last request to finish sets what observers see. The two group-info fetchers also save
 * the GroupInfoBean through AppConfig before publishing. Callers get results only by observing,
 * never from the return value itself.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.GroupInfoBean
import kotlinx.coroutines.launch

/**
 * 群组相关的数据仓库
 */
class GroupRepository2 : ChatViewModel4() {
    // 定义各种 LiveData 对象，用于存储和管理数据
    private val joinedGroupInfo = MutableLiveData<DataResult<*>>() // 已加入群组的信息
    /**
     * Written only by fetchGroupInfo, after the bean has been saved through AppConfig.
     */
    private val groupInfo = MutableLiveData<DataResult<*>>() // 群组信息
    private val groupMembers = MutableLiveData<DataResult<*>>() // 群组成员列表
    /**
     * Written only by muteGroupApi with the result of ChatRequests.muteGroup.
     */
    private val groupNotice = MutableLiveData<DataResult<*>>() // 群组公告
    /**
     * Written only by unmuteGroupApi with the result of ChatRequests.unmuteGroup.
     */
    private val groupSettings = MutableLiveData<DataResult<*>>() // 群组设置
    /**
     * Written only by setGroupSettings with the result of showGroupMemberName.
     */
    private val groupAvatar = MutableLiveData<DataResult<*>>() // 群组头像
    /**
     * Written only by clearGroupSettings with the result of hideGroupMemberName.
     */
    private val groupMuteState = MutableLiveData<DataResult<*>>() // 群组静音状态
    private val groupQrCode = MutableLiveData<DataResult<*>>() // 群组二维码
    /**
     * Written only by fetchGroupAdmins with the result of ChatRequests.quitGroup.
     */
    private val groupAdmins = MutableLiveData<DataResult<*>>() // 群组管理员
    /**
     * Written only by blockGroup with the result of openMuteGroupOrUser.
     */
    private val groupNickname = MutableLiveData<DataResult<*>>() // 群组昵称
    /**
     * Written only by fetchGroupTags with the result of updateGroupAnnouncement.
     */
    private val groupTags = MutableLiveData<DataResult<*>>() // 群组标签
    /**
     * Written only by unblockGroup with the result of closeMuteGroupOrUser.
     */
    private val groupTransfer = MutableLiveData<DataResult<*>>() // 群组转移信息

    /**
     * Written only by fetchUserProfile with the result of allowGroupContact.
     */
    private val userProfile = MutableLiveData<DataResult<*>>() // 用户信息
    /**
     * Written only by fetchUserSettings with the result of denyGroupContact.
     */
    private val userSettings = MutableLiveData<DataResult<*>>() // 用户设置

    /**
     * 获取用户信息
     *
     * @param id 用户ID
     * @return 用户信息的 LiveData
     */
    fun fetchUserProfile(id: String): MutableLiveData<DataResult<*>> {
        // Dispatchers.Main is used because LiveData.value may only be set on the main thread. The
        // launch is queued rather than run inline, so the method returns the holder before the
        // request has produced anything.
        viewModelScope.launch(Dispatchers.Main) {
            // A new ChatRequests instance is built on every call and is not kept after the
            // coroutine ends.
            val p = ChatRequests()
            val requestUserProfile = p.allowGroupContact(id)
            // Only Success and Error are handled. Any other DataResult subtype leaves userProfile
            // holding its previous value. Both branches store the result unchanged, so observers
            // must check the subtype themselves.
            when (requestUserProfile) {
                is DataResult.Success -> {
                    userProfile.value = requestUserProfile
                }
                is DataResult.Error -> {
                    userProfile.value = requestUserProfile
                }
            }
        }
        // The same holder comes back on every call, so an observer attached on the first call also
        // receives the results of later calls.
        return userProfile
    }

    /**
     * 获取用户设置
     *
     * @param id 用户ID
     * @return 用户设置的 LiveData
     */
    fun fetchUserSettings(id: String): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.Main) {
            val p = ChatRequests()
            val requestUserSettings = p.denyGroupContact(id)
            when (requestUserSettings) {
                is DataResult.Success -> {
                    userSettings.value = requestUserSettings
                }
                is DataResult.Error -> {
                    userSettings.value = requestUserSettings
                }
            }
        }
        return userSettings
    }

    /**
     * 获取群组二维码信息
     *
     * @param id 群组ID
     * @return 群组二维码信息的 LiveData
     */
    fun fetchGroupQrInfo(id: String): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.Main) {
            val p = ChatRequests()
            // This is the same getGroupInfo request that fetchGroupInfo sends, but nothing is
            // saved to AppConfig, and the result goes only to groupQrCode.
            val requestGroupQrCode = p.getGroupInfo(id)
            when (requestGroupQrCode) {
                is DataResult.Success -> {
                    groupQrCode.value = requestGroupQrCode
                }
                is DataResult.Error -> {
                    groupQrCode.value = requestGroupQrCode
                }
            }
        }
        return groupQrCode
    }

    /**
     * 获取群组基本信息
     *
     * @param id 群组ID
     * @return 群组信息的 LiveData
     */
    fun fetchGroupInfo(id: String): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.Main) {
            val p = ChatRequests()
            val requestGroupInfo = p.getGroupInfo(id)
            when (requestGroupInfo) {
                is DataResult.Success -> {
                    // If response is not a GroupInfoBean, the cast throws ClassCastException. The
                    // coroutine then fails and groupInfo keeps its old value. Saving comes before
                    // publishing, so observers reacting to groupInfo can already read the stored
                    // bean from AppConfig.
                    val s = requestGroupInfo.response as GroupInfoBean
                    AppConfig.saveGroupInfo(s)
                    groupInfo.value = requestGroupInfo
                }
                is DataResult.Error -> {
                    groupInfo.value = requestGroupInfo
                }
            }
        }
        return groupInfo
    }

    /**
     * 获取用户已加入群组的信息
     *
     * @param id 群组ID
     * @return 已加入群组信息的 LiveData
     */
    fun fetchJoinedGroupInfo(id: String): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.Main) {
            val p = ChatRequests()
            val requestGroupInfo = p.getGroupInfo(id)
            when (requestGroupInfo) {
                is DataResult.Success -> {
                    // This repeats the cast-and-save step of fetchGroupInfo, including the same
                    // ClassCastException case, but publishes into joinedGroupInfo. A screen
                    // observing one holder is therefore not notified by calls to the other method.
                    val r = requestGroupInfo.response as GroupInfoBean
                    AppConfig.saveGroupInfo(r)
                    joinedGroupInfo.value = requestGroupInfo
                }
                is DataResult.Error -> {
                    joinedGroupInfo.value = requestGroupInfo
                }
            }
        }
        return joinedGroupInfo
    }

    /**
     * 获取群组成员列表
     *
     * @param id 群组ID
     * @return 群组成员列表的 LiveData
     */
    fun fetchGroupMembers(id: String): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.Main) {
            val p = ChatRequests()
            val requestGroupInfo = p.getGroupMembers(id)
            when (requestGroupInfo) {
                is DataResult.Success -> {
                    groupMembers.value = requestGroupInfo
                }
                is DataResult.Error -> {
                    groupMembers.value = requestGroupInfo
                }
            }
        }
        return groupMembers
    }

    /**
     * 获取群组管理员信息
     *
     * @param id 群组ID
     * @return 群组管理员信息的 LiveData
     */
    fun fetchGroupAdmins(id: String): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.Main) {
            val p = ChatRequests()
            // The argument passed to quitGroup is the same id this method receives.
            val requestGroupInfo = p.quitGroup(id)
            when (requestGroupInfo) {
                is DataResult.Success -> {
                    groupAdmins.value = requestGroupInfo
                }
                is DataResult.Error -> {
                    groupAdmins.value = requestGroupInfo
                }
            }
        }
        return groupAdmins
    }

    /**
     * 获取群组禁言状态
     *
     * @param id 群组ID
     * @return 群组禁言状态的 LiveData
     */
    fun clearGroupSettings(id: String): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.Main) {
            val p = ChatRequests()
            // The single id argument is forwarded to hideGroupMemberName unchanged, and the result
            // lands in groupMuteState.
            val requestGroupInfo = p.hideGroupMemberName(id)
            when (requestGroupInfo) {
                is DataResult.Success -> {
                    groupMuteState.value = requestGroupInfo
                }
                is DataResult.Error -> {
                    groupMuteState.value = requestGroupInfo
                }
            }
        }
        return groupMuteState
    }

    /**
     * 获取群组公告信息
     *
     * @param id 群组ID
     * @return 群组公告的 LiveData
     */
    fun muteGroupApi(id: String): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.Main) {
            val p = ChatRequests()
            // The muteGroup result, Success or Error, is stored as-is in groupNotice.
            val requestGroupInfo = p.muteGroup(id)
            when (requestGroupInfo) {
                is DataResult.Success -> {
                    groupNotice.value = requestGroupInfo
                }
                is DataResult.Error -> {
                    groupNotice.value = requestGroupInfo
                }
            }
        }

        return groupNotice
    }

    /**
     * 更新群组昵称
     *
     * @param id 群组ID
     * @param nickname 新的群组昵称
     * @return 群组昵称的 LiveData
     */
    fun blockGroup(id: String, nickname: String): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.Main) {
            val p = ChatRequests()
            // The nickname parameter becomes the second argument of openMuteGroupOrUser, after id.
            val requestGroupInfo = p.openMuteGroupOrUser(id, nickname)
            when (requestGroupInfo) {
                is DataResult.Success -> {
                    groupNickname.value = requestGroupInfo
                }
                is DataResult.Error -> {
                    groupNickname.value = requestGroupInfo
                }
            }
        }
        return groupNickname
    }

    /**
     * 转移群组所有权
     *
     * @param id 群组ID
     * @param userId 新的群主用户ID
     * @return 转移群组信息的 LiveData
     */
    fun unblockGroup(id: String, userId: String): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.Main) {
            val p = ChatRequests()
            // userId is forwarded as the second argument of closeMuteGroupOrUser, after id.
            val requestGroupInfo = p.closeMuteGroupOrUser(id, userId)
            when (requestGroupInfo) {
                is DataResult.Success -> {
                    groupTransfer.value = requestGroupInfo
                }
                is DataResult.Error -> {
                    groupTransfer.value = requestGroupInfo
                }
            }
        }
        return groupTransfer
    }

    /**
     * 更新群组头像
     *
     * @param id 群组ID
     * @return 群组头像的 LiveData
     */
    fun setGroupSettings(id: String): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.Main) {
            val p = ChatRequests()
            // The showGroupMemberName result is published into groupAvatar.
            val requestGroupInfo = p.showGroupMemberName(id)
            when (requestGroupInfo) {
                is DataResult.Success -> {
                    groupAvatar.value = requestGroupInfo
                }
                is DataResult.Error -> {
                    groupAvatar.value = requestGroupInfo
                }
            }
        }
        return groupAvatar
    }

    /**
     * 更新群组消息绑定设置
     *
     * @param id 群组ID
     * @return 群组消息绑定的 LiveData
     */
    fun unmuteGroupApi(id: String): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.Main) {
            val p = ChatRequests()
            // The unmuteGroup result is published into groupSettings.
            val requestGroupInfo = p.unmuteGroup(id)
            when (requestGroupInfo) {
                is DataResult.Success -> {
                    groupSettings.value = requestGroupInfo
                }
                is DataResult.Error -> {
                    groupSettings.value = requestGroupInfo
                }
            }
        }
        return groupSettings
    }

    /**
     * 更新群组标签
     *
     * @param id 群组ID
     * @param map 群组标签参数映射
     * @return 群组标签的 LiveData
     */
    fun fetchGroupTags(id: String, map: HashMap<String, Any>): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.Main) {
            val p = ChatRequests()
            // The caller's map is handed over as the same reference, so changes the caller makes
            // to it before the coroutine runs are included in the request.
            val requestGroupInfo = p.updateGroupAnnouncement(id, map)
            when (requestGroupInfo) {
                is DataResult.Success -> {
                    groupTags.value = requestGroupInfo
                }
                is DataResult.Error -> {
                    groupTags.value = requestGroupInfo
                }
            }
        }
        return groupTags
    }

    /**
     * This property is initialised at construction like the others, so it exists before
     * dissolveGroup can be called.
     */
    private val groupDissolve = MutableLiveData<DataResult<*>>() // 解散群组结果

    /**
     * 解散群组
     *
     * @param id 群组ID
     * @return 解散结果的 LiveData
     */
    fun dissolveGroup(id: String): MutableLiveData<DataResult<*>> {
        viewModelScope.launch(Dispatchers.Main) {
            // Unlike the other methods, this one assigns whatever dismissGroup returns straight
            // away, with no check on the subtype. Every result, of any kind, reaches observers.
            groupDissolve.value = ChatRequests().dismissGroup(id)
        }
        // As with the other methods, this value is returned before dismissGroup has finished, so
        // observers receive the outcome later.
        return groupDissolve
    }

    // The group page reads the user's groups from the IM data (/mobile/im/face).
    fun fetchUserSettingsAll() = loadImEntity()
}
