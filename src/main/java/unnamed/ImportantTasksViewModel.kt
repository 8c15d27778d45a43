package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The important tasks page: refresh() loads GET /mobile/im/enterprise/project/important/todo/list,
 * the result arrives on taskListResult.
 */
class ImportantTasksViewModel : BaseViewModel() {
    val taskListResult = MutableLiveData<Any>()

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            taskListResult.postValue(DataFetcher().fetchImportantTasks())
        }
    }
}
