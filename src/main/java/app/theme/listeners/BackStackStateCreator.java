package app.theme.listeners;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.BackStackState;

/**
 * Rebuilds BackStackState from a parcel. The typed methods back the untyped Creator ones.
 */
public final class BackStackStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newStateArray(size);
    }

    public BackStackState fromParcel(Parcel in) {
        return new BackStackState(in);
    }

    /**
     * Array slots start as null, as Creator.newArray expects.
     */
    public BackStackState[] newStateArray(int size) {
        return new BackStackState[size];
    }
}
