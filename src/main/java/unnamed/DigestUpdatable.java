package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A logically immutable and equatable instance that can write its data into a
 * given digest.
 */
public interface DigestUpdatable {

    /**
     * The charset used for message digest operations.
     */
    Charset UTF_8_CHARSET = Charset.forName("UTF-8");

    /**
     * Updates the given digest with this instance's data.
     *
     * @param messageDigest digest to be updated
     */
    void updateDigest(MessageDigest messageDigest);

    /**
     * Implementations should base equality on the same data they write to the digest, so that
     * equal instances produce identical digests.
     */
    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
