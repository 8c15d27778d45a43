package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Provider for object list; empty by default.
 */
public abstract class ListProvider {
  /**
   * The default is the shared immutable empty list, so callers must not modify it.
   */
  public List getList() {
    return Collections.emptyList();
  }
}
