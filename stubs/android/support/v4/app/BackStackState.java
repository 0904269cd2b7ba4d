/* Stand-in for the support library's BackStackState (the app bundled it obfuscated): one parcelled back-stack entry. */
package android.support.v4.app;

import android.os.*;

import app.theme.listeners.BackStackStateCreator;

public final class BackStackState implements Parcelable {
    public final int[] mOps;
    public final String mName;

    /**
     * Only ops and name are parcelled; the library's BackStackState also parcels index, transition
     * and breadcrumb fields.
     */
    public BackStackState(Parcel in) {
        mOps = in.createIntArray();
        mName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(mOps);
        dest.writeString(mName);
    }

    public static final Parcelable.Creator<BackStackState> CREATOR = new BackStackStateCreator();
}
