package unnamed;

import android.text.Layout;

/** Switch map of Layout.Alignment for the ellipsis offset code: ALIGN_CENTER is case 1, the others case 2. */
public final class LayoutAlignmentSwitchMap {
    public static final int[] $SwitchMap$android$text$Layout$Alignment;

    static {
        int[] map = new int[Layout.Alignment.values().length];
        map[Layout.Alignment.ALIGN_CENTER.ordinal()] = 1;
        map[Layout.Alignment.ALIGN_NORMAL.ordinal()] = 2;
        map[Layout.Alignment.ALIGN_OPPOSITE.ordinal()] = 2;
        $SwitchMap$android$text$Layout$Alignment = map;
    }

    private LayoutAlignmentSwitchMap() {
    }
}
