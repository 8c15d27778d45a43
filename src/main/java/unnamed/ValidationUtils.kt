package unnamed

/**
 * Input checks of the sign-up form.
 */
object ValidationUtils {
    private val MOBILE = Regex("^1[3-9]\\d{9}$")

    /** A mainland mobile number: 11 digits starting with 13-19. */
    @JvmStatic
    fun isValidYard(phone: String?): Boolean = phone != null && MOBILE.matches(phone.trim())
}
