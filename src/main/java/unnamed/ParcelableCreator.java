package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds parcelled values, chosen by kind: 0 a lazy-list key, 3 a mutable int state, 4 a
 * mutable long state.
 */
public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        switch (kind) {
            case 0:
                return new DefaultLazyKey(parcel.readInt());
            case 3:
                return new ParcelableMutableIntState(parcel.readInt());
            case 4:
                return new MutableLongState(parcel.readLong());
            default:
                throw new IllegalStateException("Unknown parcel kind " + kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new DefaultLazyKey[size];
            case 3:
                return new ParcelableMutableIntState[size];
            case 4:
                return new MutableLongState[size];
            default:
                return new Object[size];
        }
    }
}
