/*
 * Sends a coroutine failure to every platform exception handler and then to the final-resort
 * propagator. A handler that throws does not stop the loop: its error is joined to the original
 * through handlerException and propagated separately.
 */
package unnamed;

import java.util.Collection;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImplKt;
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;

public abstract class ExceptionDispatcher {
  public static final void dispatchException(CoroutineContext context, Throwable t) {
    for (CoroutineExceptionHandler handler : (Collection<CoroutineExceptionHandler>) CoroutineExceptionHandlerImplKt.getPlatformExceptionHandlers()) {
      try {
        handler.handleException(context, t);
      } catch (Throwable inner) {
        CoroutineExceptionHandlerImplKt.propagateExceptionFinalResort(CoroutineExceptionHandlerKt.handlerException(t, inner));
      }
    }
    try {
      // Attaches the context to t as a suppressed exception so the failure records where it
      // happened; if attaching throws, t is still propagated.
      ExceptionsKt.addSuppressed(t, new DiagnosticCoroutineContextException(context));
    } catch (Throwable ignored) {
    }
    CoroutineExceptionHandlerImplKt.propagateExceptionFinalResort(t);
  }
}
