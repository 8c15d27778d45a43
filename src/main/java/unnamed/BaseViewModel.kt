package unnamed

import androidx.lifecycle.ViewModel

/**
 * Base of the screens' view models. BaseActivity and BaseVmFragment create it through
 * ViewModelProvider, so it stays open with a no-argument constructor; requests run in the
 * subclasses' viewModelScope.
 */
open class BaseViewModel : ViewModel()
