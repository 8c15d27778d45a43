package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CastSessionStub extends StubBase implements CastSession {

  protected CastSessionStub() {
    super(null);
  }


  // Returns the local implementation if the binder has one, otherwise a proxy
  public static CastSession asInterface(IBinder binder) {
    // A null binder yields null rather than a proxy.
    if (binder == null) {
      return null;
    }
    // Only a same-process binder registered under this exact descriptor returns a local object;
    // otherwise calls go through the proxy.
    IInterface localInterface = binder
      .queryLocalInterface("com.google.android.gms.cast.framework.ICastSession");
    if (localInterface instanceof CastSession) {
      return (CastSession) localInterface;
    }
    return new CastSessionProxy(binder);
  }
}
