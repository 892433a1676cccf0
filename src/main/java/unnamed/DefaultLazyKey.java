/*
 * A Parcelable key identified by one int index. Two keys are equal exactly when their indexes
 * match, and hashCode depends on the index alone, so equal keys hash alike. Writing to a parcel
 * stores only that int, and describeContents reports no special contents.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class DefaultLazyKey implements Parcelable {
   public static final Parcelable.Creator CREATOR;
   public final int index;

   public DefaultLazyKey(int index) {
      this.index = index;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DefaultLazyKey)) {
         return false;
      } else {
         return this.index == ((DefaultLazyKey)other).index;
      }
   }

   @Override
   public int hashCode() {
      return Integer.hashCode(this.index);
   }

   @Override
   public String toString() {
      return Format.concat(this.index, "DefaultLazyKey(index=", ")");
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.index);
   }

   static {
      // CREATOR is built once, when the class loads.
      CREATOR = new ParcelableCreator(0);
   }
}
