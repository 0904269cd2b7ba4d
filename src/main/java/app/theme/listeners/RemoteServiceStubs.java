/*
 * A minimal binder interface. asInterface turns a binder into a lambda whose asBinder returns that
 * binder, and turns null into null.
 */
package app.theme.listeners;

import android.os.*;

public interface RemoteServiceStubs extends IInterface {
    abstract class Stub {
        public static RemoteServiceStubs asInterface(IBinder binder) {
            return binder == null ? null : () -> binder;
        }
    }
}
