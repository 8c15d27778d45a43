/*
 * Holds one shared DefaultLoaderFactory instance, exposed as a Factory.
 */
package unnamed;

public final class DefaultLoaderFactory implements Factory {

  public static final Factory instance = new DefaultLoaderFactory();

}
