/*
 * Places children along one axis by writing each child's start offset into the output array, in
 * input order, with the packing mode chosen by kind.
 */
package unnamed;

public final class Phrase implements ArrangementPolicy {
    public final int kind;

    public Phrase() {
        // The only constructor sets kind to 1, which selects top packing.
        this.kind = 1;
    }

    @Override
    public final void arrange(int i, MeasureScope constraints, int[] iArr, int[] iArr2) {
        switch (this.kind) {
            // Bottom packing starts the first child at the total size minus the sum of sizes, so
            // the last child ends flush with the end. For example, total 100 with sizes [20, 30]
            // gives offsets [50, 70].
            case 0: {
                int length = iArr.length;
                int sum = 0;
                for (int i2 = 0;  i2 < length; i2++) sum += iArr[i2];
                int offset = i - sum;
                int k = 0;
                int length2 = iArr.length;
                int j = 0;
                while (k < length2) {
                    int size = iArr[k];
                    iArr2[j] = offset;
                    offset += size;
                    k++;
                    j++;
                }
                return;
            }
            // Top packing uses running sums from 0, so sizes [20, 30] give offsets [0, 20]. The
            // first child starts at 0 however large the total is.
            default: {
                int offset2 = 0;
                int length2 = iArr.length;
                int j = 0;
                int k = 0;
                while (offset2 < length2) {
                    int size = iArr[offset2];
                    iArr2[j] = k;
                    k += size;
                    offset2++;
                    j++;
                }
                return;
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "Arrangement#Bottom";
            default:
                return "Arrangement#Top";
        }
    }
}
