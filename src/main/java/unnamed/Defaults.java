/*
 * Supplies a marker built at class load and DefaultFactoryHolder's INSTANCE factory.
 */
package unnamed;

public abstract class Defaults {

    public static final ComponentMarker defaultFactory = new DefaultComponentMarker();

    public static Factory getDefaultFactory() {
        return DefaultFactoryHolder.INSTANCE;
    }
}
