package unnamed;

public abstract class ResourceIds {

  /**
   * Not final, so any assignment changes the value for every reader.
   */
  public static int resourceId = 2130968791;
}
