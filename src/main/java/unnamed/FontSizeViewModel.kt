package unnamed

// The font-size screen keeps its state in the activity and the preferences; it asks nothing of
// its view model.
class FontSizeViewModel : BaseViewModel()
