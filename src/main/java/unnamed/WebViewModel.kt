package unnamed

/**
 * View model of the in-app browser; the page holds all its state in the WebView.
 */
class WebViewModel : BaseViewModel()
