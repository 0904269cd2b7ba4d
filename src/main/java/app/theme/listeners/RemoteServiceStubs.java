package app.theme.listeners;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The home launcher's theme service, AIDL style.
 */
public interface RemoteServiceStubs extends IInterface {
    abstract class Stub {
        public static RemoteServiceStubs asInterface(IBinder binder) {
            return binder == null ? null : new Proxy(binder);
        }
    }

    class Proxy implements RemoteServiceStubs {
        final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }
}
