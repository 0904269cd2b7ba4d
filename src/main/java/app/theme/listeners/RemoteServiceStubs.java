package app.theme.listeners;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The home launcher's theme service, AIDL style.
 */
public interface RemoteServiceStubs extends IInterface {
    abstract class Stub {
        public static RemoteServiceStubs asInterface(IBinder binder) {
            return binder == null ? null : () -> binder;
        }
    }
}
