/*
 * Sends user input through ApiRepository2 calls launched in viewModelScope and publishes each
 * call's result on a LiveData typed Any, so observers must cast it. Content and reminder uploads
 * share reminderLiveData, while count and text lookups each have their own.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

class ReminderViewModel:BaseViewModel() {
    val countLiveData = MutableLiveData<Any>()
    /**
     * postCount sends this as its decimal string, so set it before calling; for example, 3 is sent
     * as "3".
     */
    var count = 0
    val reminderLiveData = MutableLiveData<Any>()
    val textLiveData = MutableLiveData<Any>()


    fun postContent(content:String) {
        viewModelScope.launch(Dispatchers.Main) {
            // Assigning value directly works because the coroutine runs on Dispatchers.Main.
            reminderLiveData.value = ApiRepository2()
                .upload(
                    Gson().toJson(
                        mapOf(
                            "content" to content
                        )
                    ).toRequestBody()
                )
        }
    }

    fun addReminder(content: String, remindTime: Long) {
        viewModelScope.launch(Dispatchers.Main) {
            // The body is Gson JSON of the three-key map, for example
            // {"content":"x","memoType":"REMINDER","remindTime":0}.
            reminderLiveData.value = ApiRepository2()
                .upload(
                    Gson().toJson(
                        mapOf(
                            "content" to content,
                            "memoType" to "REMINDER",
                            "remindTime" to remindTime
                        )
                    ).toRequestBody()
                )
        }
    }

    fun postCount() {
        viewModelScope.launch(Dispatchers.Main) {
            countLiveData.value = ApiRepository2().search(count.toString())
        }
    }

    fun postText(str: String) {
        viewModelScope.launch(Dispatchers.Main) {
            textLiveData.value = ApiRepository2().fetch(str)
        }
    }

}
