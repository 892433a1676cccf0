package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds a mutable state from its value and the code of its mutation policy. */
public final class ParcelableMutableStateCreator implements Parcelable.ClassLoaderCreator<ParcelableMutableState> {

    @Override
    public final ParcelableMutableState createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public final ParcelableMutableState createFromParcel(Parcel parcel, ClassLoader loader) {
        if (loader == null) {
            loader = ParcelableMutableStateCreator.class.getClassLoader();
        }
        Object value = parcel.readValue(loader);
        int code = parcel.readInt();
        EqualityChecker policy;
        switch (code) {
            case 0:
                policy = AdjustmentMode.referential;
                break;
            case 1:
                policy = (EqualityChecker) (Object) LayoutConstants.neverEqualPolicy;
                break;
            case 2:
                policy = AdjustmentMode.structural;
                break;
            default:
                throw new IllegalStateException("Unsupported MutableState policy " + code + " was restored");
        }
        return new ParcelableMutableState(value, policy);
    }

    @Override
    public final ParcelableMutableState[] newArray(int size) {
        return new ParcelableMutableState[size];
    }
}
