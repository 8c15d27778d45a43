package unnamed

/**
 * View model of the friend search; the screen filters the cached friend list itself.
 */
class SearchFriendViewModel : BaseViewModel()
