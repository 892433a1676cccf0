/*
 * Four-argument composable item lambda for one list row, taking a ValuePair, the row index, the
 * Composer and a changed-bit mask. The kind chosen at construction picks the row type. Both
 * branches follow the same steps: they derive dirty bits for the first two arguments, then either
 * emit a replaceable group that renders the item inside ComposeLayouts.renderBox or skip to the
 * group end.
 */
package unnamed;

import java.util.List;

public final class IndexedContentLambda implements ComposableLambda4 {
    public final List items;
    /**
     * 0 renders items as LogUiEntry rows, and any other value treats them as SettingCategory rows,
     * so items must hold the matching type or the cast throws.
     */
    public final int kind;
    public final Object content;

    public IndexedContentLambda(List list, Object stateCell, int i) {
        this.kind = i;
        this.items = list;
        this.content = stateCell;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0: {
                ValuePair valuePair = (ValuePair) obj;
                int index = ((Number) obj2).intValue();
                Composer composer2 = (Composer) obj3;
                int intValue = ((Number) obj4).intValue();
                int dirty;
                // Bits 2 and 4 (mask 6) carry the first argument's state; when the caller leaves
                // both clear, the composer is asked, which gives 4 if it changed and 2 if not.
                if ((intValue & 6) == 0) {
                    dirty = intValue | (composer2.changed(valuePair) ? 4 : 2);
                } else {
                    dirty = intValue;
                }
                if ((intValue & 48) == 0) {
                    dirty |= composer2.changed(index) ? 32 : 16;
                }
                // Mask 147 keeps bits 1, 2, 16 and 128. With an incoming mask of 128, an unchanged
                // pair gives 128|2|16 = 146 and passes false, while a changed first argument gives
                // 128|4|16 = 148, which masks to 144 and passes true.
                if (composer2.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
                    // index must lie within items, otherwise List.get throws.
                    LogUiEntry entry = (LogUiEntry) this.items.get(index);
                    composer2.startReplaceableGroup(1784714506);
                    ComposeLayouts.renderBox(Padding.horizontalOverscrollEffect, ApiUtils.composableLambda(98217441, new SettingsComposable(index, 4, entry, this.content), composer2), composer2);
                    composer2.end(false);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                ValuePair valuePair2 = (ValuePair) obj;
                int index2 = ((Number) obj2).intValue();
                Composer composer3 = (Composer) obj3;
                int intValue2 = ((Number) obj4).intValue();
                int dirty2;
                if ((intValue2 & 6) == 0) {
                    dirty2 = intValue2 | (composer3.changed(valuePair2) ? 4 : 2);
                } else {
                    dirty2 = intValue2;
                }
                if ((intValue2 & 48) == 0) {
                    dirty2 |= composer3.changed(index2) ? 32 : 16;
                }
                if (composer3.shouldExecute(dirty2 & 1, (dirty2 & 147) != 146)) {
                    SettingCategory settingCategory = (SettingCategory) this.items.get(index2);
                    composer3.startReplaceableGroup(862838564);
                    ComposeLayouts.renderBox(Padding.horizontalOverscrollEffect, ApiUtils.composableLambda(-2034478229, new CategoryHeader(settingCategory, this.content), composer3), composer3);
                    composer3.end(false);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
