/*
 * Abstract resolver that maps a ResolveContext to a value and holds a map of bindings.
 * NullResolver answers null for every context.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Resolver {
  public final Map bindings;

  public static final class NullResolver extends Resolver {
    public static final NullResolver INSTANCE = new NullResolver();

    @Override
    public Object resolve(ResolveContext context) {
      return null;
    }
  }

  public interface ResolveContext {
  }

  public Resolver() {
    // A LinkedHashMap keeps bindings in insertion order; the map is created per instance and
    // handed out directly by getBindings.
    this.bindings = new LinkedHashMap();
  }

  public abstract Object resolve(ResolveContext context);

  public final Map getBindings() {
    return this.bindings;
  }
}
