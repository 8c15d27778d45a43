/*
 * Passes the result of ib7.w() to the superclass constructor.
 */
package unnamed;

public final class ProviderAdapter extends zg7 implements ki7 {
  public ProviderAdapter(y77 settings) {
    super(ib7.w());
  }
}
