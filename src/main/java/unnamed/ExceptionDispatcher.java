package unnamed;

import java.util.Collection;

public abstract class ExceptionDispatcher {
  /**
   * Each handler runs in its own try, so one that throws is logged together with t and the rest
   * still run.
   */
  public static final void dispatchException(ErrorContext context, Throwable t) {
    for (ExceptionHandler handler : (Collection<ExceptionHandler>) ErrorLog.getHandlers()) {
      try {
        handler.handle(context, t);
      } catch (Throwable inner) {
        ErrorLog.log(ThrowableUtils.combine(t, inner));
      }
    }
    // A failing report is swallowed so that t is still logged below.
    try {
      ThrowableReporter.report(t, new ContextRunnable(context));
    } catch (Throwable ignored) {
    }
    ErrorLog.log(t);
  }
}
