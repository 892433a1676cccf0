package unnamed;

import android.graphics.Paint;

/** Case indexes of the paint enums by ordinal, 1 onward in declaration order. */
public final class PaintSwitchMaps {
    /** Stroke caps: butt 1, round 2, square 3. */
    public static final int[] $SwitchMap$android$graphics$Paint$Cap = new int[Paint.Cap.values().length];
    /** Stroke joins: miter 1, bevel 2, round 3. */
    public static final int[] $SwitchMap$android$graphics$Paint$Join = new int[Paint.Join.values().length];

    static {
        $SwitchMap$android$graphics$Paint$Cap[Paint.Cap.BUTT.ordinal()] = 1;
        $SwitchMap$android$graphics$Paint$Cap[Paint.Cap.ROUND.ordinal()] = 2;
        $SwitchMap$android$graphics$Paint$Cap[Paint.Cap.SQUARE.ordinal()] = 3;
        $SwitchMap$android$graphics$Paint$Join[Paint.Join.MITER.ordinal()] = 1;
        $SwitchMap$android$graphics$Paint$Join[Paint.Join.BEVEL.ordinal()] = 2;
        $SwitchMap$android$graphics$Paint$Join[Paint.Join.ROUND.ordinal()] = 3;
    }

    private PaintSwitchMaps() {
    }
}
