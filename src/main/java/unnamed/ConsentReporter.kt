package unnamed

/**
 * Reports the user's privacy consent to the start-up gate, so the work that needs consent
 * (AppInitializer.init / initDeferred) runs now.
 */
object ConsentReporter {
    @JvmStatic
    fun report() {
        StartupState.onConsentGiven()
    }
}
