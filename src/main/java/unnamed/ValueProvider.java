/*
 * Declares three lookups in Kotlin suspend shape: a value for a request, a default, and a
 * fallback.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ValueProvider {

    Object provideValue(RequestContext request, Continuation continuation);

    Object provideDefault(Continuation continuation);

    Object provideFallback(Continuation continuation);
}
