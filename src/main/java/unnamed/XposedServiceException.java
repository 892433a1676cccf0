/*
 * Unchecked exception for Xposed service failures; the RemoteException constructor wraps the
 * remote error under a fixed message, and the others mirror RuntimeException's constructors.
 */
package unnamed;

import android.os.RemoteException;

public final class XposedServiceException extends RuntimeException {
    public XposedServiceException(RemoteException remoteException) {
        super("Xposed service error", remoteException);
    }

    public XposedServiceException() {
    }

    public XposedServiceException(String str) {
        super(str);
    }

    public XposedServiceException(String str, Throwable th) {
        super(str, th);
    }

    public XposedServiceException(Throwable th) {
        super(th);
    }
}
