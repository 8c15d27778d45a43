package unnamed;

import java.io.Serializable;

/**
 * A simple holder to keep a Boolean value as state.
 */
public final class BooleanHolder implements Serializable {
    /**
     * Mutable and public; starts false. toString yields "true" or "false".
     */
    public boolean value;


    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

}
