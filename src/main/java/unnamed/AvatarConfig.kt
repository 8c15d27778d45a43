package unnamed

/**
 * Where the server keeps user images: relative avatar paths resolve against the image base URL
 * (on the current line), and the six preset avatars a user can pick live there too.
 */
object AvatarConfig {
    fun getImageBaseUrl(): String = AppConfig.getBaseUrl() + "/upload/vb/avatar/"

    fun getFirstAvatarUrl(): String = presetAvatarUrl(1)

    fun getSecondAvatarUrl(): String = presetAvatarUrl(2)

    fun getThirdAvatarUrl(): String = presetAvatarUrl(3)

    fun getFourthAvatarUrl(): String = presetAvatarUrl(4)

    fun getFifthAvatarUrl(): String = presetAvatarUrl(5)

    fun getSixthAvatarUrl(): String = presetAvatarUrl(6)

    private fun presetAvatarUrl(index: Int): String = getImageBaseUrl() + "default_avatar_$index.png"
}
