package unnamed;

public abstract class ResumeTokens {
  /**
   * One shared token, created once when the class is initialized.
   */
  public static final ResumeToken RESUME_TOKEN = new ResumeToken("RESUME_TOKEN");
}
