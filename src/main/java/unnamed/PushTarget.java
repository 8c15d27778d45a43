package unnamed;

public abstract class PushTarget {

  /** Creates a new builder instance. */
  public static Builder newBuilder() {
    // Every instance comes from em.b; PushTarget itself is abstract.
    return new em.b();
  }

  /** Returns the payload. */
  public abstract z8 getPayload();

  /** Returns the platform. */
  public abstract Platform getPlatform();

  public enum Platform {
    UNKNOWN(0),
    ANDROID_FIREBASE(23);

    /**
     * Each constant carries an explicit code, so ANDROID_FIREBASE is 23 rather than its ordinal 1.
     */
    public final int code;

    Platform(int code) {
      this.code = code;
    }
  }

  /** Builder for {@link PushTarget}. */
  public abstract static class Builder {

    /** Builds the push target. */
    public abstract PushTarget build();

    /** Set the payload. */
    public abstract Builder setPayload(z8 payload);

    /** Set the platform. */
    public abstract Builder setPlatform(Platform platform);
  }
}
