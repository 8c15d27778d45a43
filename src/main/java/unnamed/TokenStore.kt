package unnamed

import android.content.Context
import com.chat.yixianglian.base.BaseApp

/**
 * Keeps the last vendor push token in the app's preferences.
 */
object TokenStore {

    private const val PREFS = "push_token"
    private const val KEY_TOKEN = "vendorPushToken"

    fun save(token: String) {
        BaseApp.getAppContext()
            .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_TOKEN, token)
            .apply()
    }
}
