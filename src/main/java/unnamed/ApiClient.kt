package unnamed

/**
 * Base of the repositories. Each subclass builds its ApiService per call through
 * ServiceLocator.createService with the current base URL and wraps the reply in a DataResult.
 */
abstract class ApiClient
