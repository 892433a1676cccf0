/*
 * Parcelable creator that rebuilds a SnapshotStateList from a parcel. It reads an int count, then
 * that many values through readValue. The values are loaded with the given class loader, or with
 * this class's loader when it is null. Both createFromParcel overloads end in readFromParcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableListCreator implements Parcelable.ClassLoaderCreator {

    public static SnapshotStateList readFromParcel(Parcel parcel, ClassLoader classLoader) {
        if (classLoader == null) {
            classLoader = ParcelableListCreator.class.getClassLoader();
        }
        int readInt = parcel.readInt();
        // A count of 0 returns an empty list without building a vector. A negative count skips the
        // loop and builds from an empty builder.
        if (readInt == 0) {
            return new SnapshotStateList();
        }
        Builder builder = SmallPersistentVector.EMPTY.builder();
        for (int i = 0; i < readInt; i++) {
            builder.add(parcel.readValue(classLoader));
        }
        return new SnapshotStateList(builder.c());
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel, null);
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return readFromParcel(parcel, classLoader);
    }

    @Override
    public final Object[] newArray(int size) {
        // The typed array's slots all start as null.
        return new SnapshotStateList[size];
    }
}
