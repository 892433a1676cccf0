/*
 * Links a TextIntrinsics to the range from startIndex to endIndex, with value equality over those
 * three fields.
 */
package unnamed;

public final class ParagraphIntrinsicInfo {
    public final TextIntrinsics intrinsics;

    public final int startIndex;

    public final int endIndex;

    public ParagraphIntrinsicInfo(TextIntrinsics intrinsics, int startIndex, int endIndex) {
        this.intrinsics = intrinsics;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ParagraphIntrinsicInfo) {
                ParagraphIntrinsicInfo that = (ParagraphIntrinsicInfo) other;
                // The intrinsics must be the same object; two distinct objects that compare equal
                // still make the infos unequal. Indices must also match exactly.
                if (this.intrinsics != that.intrinsics) {
                    return false;
                }
                if (this.startIndex == that.startIndex && this.endIndex == that.endIndex) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the intrinsics hash times 31, folds startIndex in with
        // CommonUtils.combineIntHash, then adds endIndex's hash.
        int result = this.intrinsics.hashCode() * 31;
        result = CommonUtils.combineIntHash(this.startIndex, result, 31);
        return result + Integer.hashCode(this.endIndex);
    }

    @Override
    public final String toString() {
        return "ParagraphIntrinsicInfo(intrinsics=" + this.intrinsics + ", startIndex=" + this.startIndex + ", endIndex=" + this.endIndex + ")";
    }
}
