package unnamed

import android.os.Environment
import com.chat.yixianglian.entity.GroupInfoBean
import com.chat.yixianglian.entity.ImEntity
import com.chat.yixianglian.entity.PreferenceEntity
import com.chat.yixianglian.entity.UserInfoBean

/**
 * The app's state in memory: the server line (base URL and socket port), the site preferences,
 * the signed-in user's IM data and profile, the open group and chat, and the call flag.
 * Java reaches it as AppConfig.INSTANCE, AppConfig.instance or AppConfig.Companion; every member
 * is also static.
 */
object AppConfig {
    @JvmField
    val instance: AppConfig = this

    @JvmField
    val Companion: AppConfig = this

    // Null until set; then the line stored by the line resolution ("shelvesUrl") is used.
    private var baseUrlValue: String? = null
    private var wsPortValue: Int? = null

    // The default preference has app_qun null, which screens read as "not loaded yet".
    private var preference: PreferenceEntity = PreferenceEntity().apply { app_qun = null }
    private var imEntity: ImEntity? = null
    private var userInfo: UserInfoBean? = null
    private var groupInfo: GroupInfoBean? = null
    private var currentChatId: String? = null
    private var inCall = false
    private var domainErrorCount = 0
    private val highlightUserIds = mutableSetOf<String>()

    // ---- line ----

    @JvmStatic
    fun getBaseUrl(): String = baseUrlValue ?: SpHelper.getInstance().getString("shelvesUrl", "")

    val baseUrl: String
        @JvmName("baseUrlProperty") get() = getBaseUrl()

    val BASE_URL: String
        @JvmName("baseUrlConstant") get() = getBaseUrl()

    @JvmStatic
    fun baseUrl(): String = getBaseUrl()

    @JvmStatic
    fun getServerUrl(): String = getBaseUrl()

    @JvmStatic
    fun getApiBaseUrl(): String = getBaseUrl()

    /** A new line drops the socket port set for the old one, until setWsPort names its own. */
    @JvmStatic
    fun setBaseUrl(url: String) {
        baseUrlValue = url
        wsPortValue = null
    }

    @JvmStatic
    fun setServerUrl(url: String) = setBaseUrl(url)

    /** The resolved line: kept as the stored line and used as the base URL. */
    @JvmStatic
    fun setShelvesUrl(url: String) {
        SpHelper.getInstance().putString("shelvesUrl", url)
        setBaseUrl(url)
    }

    /** The socket port of the line; without one set, the base URL's own (see ChatUtils). */
    @JvmStatic
    fun getWsPort(): Int = wsPortValue ?: ChatUtils.parsePortOffset(getBaseUrl())

    @JvmStatic
    fun setWsPort(port: Int) {
        wsPortValue = port
    }

    @JvmStatic
    fun getDomainErrorCount(): Int = domainErrorCount

    @JvmStatic
    fun setDomainErrorCount(count: Int) {
        domainErrorCount = count
    }

    // ---- site preferences ----

    @JvmStatic
    fun getPreference(): PreferenceEntity = preference

    @JvmStatic
    fun getConfig(): PreferenceEntity = preference

    @JvmStatic
    fun getSystemConfig(): PreferenceEntity = preference

    @JvmStatic
    fun getPreferenceEntity(): PreferenceEntity = preference

    @JvmStatic
    fun getSettings(): PreferenceEntity = preference

    @JvmStatic
    fun setPreference(entity: PreferenceEntity) {
        preference = entity
    }

    @JvmStatic
    fun setConfig(entity: PreferenceEntity) = setPreference(entity)

    @JvmStatic
    fun savePreference(entity: PreferenceEntity) = setPreference(entity)

    @JvmStatic
    fun savePreferenceEntity(entity: PreferenceEntity) = setPreference(entity)

    @JvmStatic
    fun saveConfig(entity: PreferenceEntity) = setPreference(entity)

    // ---- signed-in user ----

    @JvmStatic
    fun getImEntity(): ImEntity? = imEntity

    @JvmStatic
    fun setImEntity(entity: ImEntity?) {
        imEntity = entity
    }

    @JvmStatic
    fun saveImEntity(entity: ImEntity?) = setImEntity(entity)

    @JvmStatic
    fun updateImEntity(entity: ImEntity?) = setImEntity(entity)

    /** The friend list comes with the IM data (/mobile/im/face); it replaces the held copy. */
    @JvmStatic
    fun saveFriendList(entity: ImEntity?) = setImEntity(entity)

    @JvmStatic
    fun getUserInfo(): UserInfoBean? = userInfo

    @JvmStatic
    fun getUserInfoBean(): UserInfoBean? = userInfo

    @JvmStatic
    fun setUserInfo(bean: UserInfoBean?) {
        userInfo = bean
    }

    @JvmStatic
    fun saveUserInfo(bean: UserInfoBean?) = setUserInfo(bean)

    /** Users whose messages are shown in the highlight colour. */
    @JvmStatic
    fun getHighlightUserIds(): MutableSet<String> = highlightUserIds

    // ---- open group / chat / call ----

    @JvmStatic
    fun getGroupInfo(): GroupInfoBean? = groupInfo

    @JvmStatic
    fun getCurrentGroup(): GroupInfoBean? = groupInfo

    @JvmStatic
    fun saveGroupInfo(bean: GroupInfoBean?) {
        groupInfo = bean
    }

    @JvmStatic
    fun getCurrentChatId(): String? = currentChatId

    @JvmStatic
    fun setCurrentChatId(chatId: String?) {
        currentChatId = chatId
    }

    @JvmStatic
    fun isInCall(): Boolean = inCall

    @JvmStatic
    fun setInCall(value: Boolean) {
        inCall = value
    }

    // ---- folders ----

    @JvmStatic
    fun getDownloadDirName(): String = Environment.DIRECTORY_DOWNLOADS

    @JvmStatic
    fun getStorageDirName(): String = Environment.DIRECTORY_DOWNLOADS

    @JvmStatic
    fun getVoiceDirName(): String = "voice"
}
