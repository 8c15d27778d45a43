/*
 * Interface whose constant holds one shared EmptyImplementation, created when the interface is
 * first initialized.
 */
package unnamed;

public interface DefaultHolder {
    DefaultHolder defaultInstance = new EmptyImplementation();
}
