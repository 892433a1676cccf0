package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.LayoutRulesTest.compose;
import static unnamed.SettingsPageJobTest.draw;
import static unnamed.SettingsPageJobTest.tagged;
import static unnamed.SettingsPageJobTest.tap;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Rules of the components the module's pages are made of: the lazy list's measure (which items
 * it shows where, how far it scrolls, what it keeps when items change), the fling's deceleration
 * curve, and a checkbox's states.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetRulesTest {
    /**
     * A lazy column 350 dp high, with 8 dp of content padding above and 12 below, of one 100 dp
     * high item per key in keys (tagged "item" and the key).
     */
    static Cancellable lazyColumn(ParcelableMutableState keys) {
        return compose(composer -> {
            List<?> current = (List<?>) keys.getValue();
            LazyListConfig.column(SizeModifiers.height(EmptyModifier.INSTANCE, 350f), null, new PaddingValues(0f, 8f, 0f, 12f), null, null, new Parser() {
                @Override
                public Object parse(Object items) {
                    for (Object key : current) {
                        ((LazyListConfig.Items) items).item(key, (ComposableLambda3) (scope, c, f) -> {
                            LayoutPlacer.place(ConfigUtils.withTag(SizeModifiers.height(Padding.horizontalOverscrollEffect, 100f), "item" + key), (Composer) c, 0);
                            return Unit.INSTANCE;
                        });
                    }
                    return Unit.INSTANCE;
                }
            }, composer);
        });
    }

    /** The list's state: the key of its drag gesture's pointer input. */
    static ListScrollState listState(Key node) {
        for (ModifierNode m = node.chain.head; m != null; m = m.next) {
            if (m instanceof PointerInputNode && ((PointerInputNode) m).oldKey1 instanceof ListScrollState) {
                return (ListScrollState) ((PointerInputNode) m).oldKey1;
            }
        }
        for (Key child : node.children) {
            ListScrollState found = listState(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible items of the last measure, each as key@y in the window, then the first index and its offset. */
    static String shown(Cancellable page, ListScrollState state) {
        List<String> shown = new ArrayList<>();
        for (Object item : ((LazyListMeasureResult) state.layoutInfo.getValue()).l) {
            Key node = tagged(page.view.root, "item" + ((MeasuredItem) item).key);
            shown.add(((MeasuredItem) item).key + "@" + (int) Offset.y(node.chain.outer.localToRoot(0L)));
        }
        return String.join(" ", shown) + " first " + state.position.index.getIntValue() + "+" + state.position.offset.getIntValue();
    }

    static Cancellable scroll(Cancellable page, ListScrollState state, float delta) {
        state.scrollBy(delta);
        draw(page, 1200);
        return page;
    }

    /**
     * The lazy list's measure: only the items in the viewport (less the content padding) are
     * measured, placed below the top padding; a scroll moves the first visible item and its
     * offset; a scroll past the end stops with the last item at the bottom padding and the list
     * unable to scroll on; one past the start stops at the first item.
     */
    @Test
    public void lazyColumnMeasuresTheViewportAndStopsAtItsEnds() {
        ParcelableMutableState keys = new ParcelableMutableState(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), AdjustmentMode.referential);
        Cancellable page = lazyColumn(keys);
        ListScrollState state = listState(page.view.root);
        assertEquals("0@8 1@108 2@208 3@308 first 0+0", shown(page, state));
        assertTrue(state.canScrollForward);

        assertEquals("1@-42 2@58 3@158 4@258 first 1+50", shown(scroll(page, state, 150f), state));
        assertEquals("6@-62 7@38 8@138 9@238 first 6+70", shown(scroll(page, state, 10000f), state));
        assertFalse(state.canScrollForward);
        assertEquals(0f, state.scrollBy(10f), 0f);
        assertEquals("0@8 1@108 2@208 3@308 first 0+0", shown(scroll(page, state, -10000f), state));
    }

    /**
     * The first visible item is followed by its key: when items move, the index follows the key
     * and the items stay in place; when items are removed so that the index is past the end, the
     * list measures again from its last item and fills the viewport from the top.
     */
    @Test
    public void lazyColumnFollowsItsFirstItemByKey() {
        ParcelableMutableState keys = new ParcelableMutableState(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), AdjustmentMode.referential);
        Cancellable page = lazyColumn(keys);
        ListScrollState state = listState(page.view.root);
        scroll(page, state, 150f);
        keys.setValue(List.of(9, 0, 1, 2, 3, 4, 5, 6, 7, 8));
        draw(page, 1200);
        assertEquals("1@-42 2@58 3@158 4@258 first 2+50", shown(page, state));

        scroll(page, state, 10000f);
        keys.setValue(List.of(0, 1));
        draw(page, 1200);
        assertEquals("0@8 1@108 first 0+0", shown(page, state));
    }

    /**
     * The fling's spline (CubicBezierEasing): a time share between samples is interpolated with
     * the slope between them (0.257 between samples 25 and 26); the share is clamped, 1 or more
     * giving the end (value 1, slope 0); the curve rises from 0 to 1 and slows toward its end.
     */
    @Test
    public void flingSplineEasesOutToRest() {
        float[] table = CubicBezierEasing.lookupTable;
        EasingPoint point = CubicBezierEasing.createEasing(0.257f);
        float slope = (table[26] - table[25]) / 0.01f;
        assertEquals(slope, point.slope, 0.01f);
        assertEquals(table[25] + 0.007f * slope, point.value, 1e-4f);

        for (float end : new float[] {1f, 1.5f}) {
            assertEquals(1f, CubicBezierEasing.createEasing(end).value, 0f);
            assertEquals(0f, CubicBezierEasing.createEasing(end).slope, 0f);
        }
        assertEquals(CubicBezierEasing.createEasing(0f).value, CubicBezierEasing.createEasing(-0.5f).value, 0f);
        assertEquals(0f, table[0], 1e-4f);
        for (int i = 1; i <= 100; i++) {
            assertTrue(i + "", table[i] > table[i - 1]);
        }
        assertTrue(CubicBezierEasing.createEasing(0.1f).slope > 2 * CubicBezierEasing.createEasing(0.9f).slope);
    }

    /** The colour of the pixel at (x, y) within the node tagged tag. */
    static int pixel(Bitmap shot, Cancellable page, String tag, int x, int y) {
        Key node = tagged(page.view.root, tag);
        long at = node.chain.outer.localToRoot(0L);
        return shot.getPixel((int) Offset.x(at) + x, (int) Offset.y(at) + y);
    }

    /**
     * A checkbox (IntMath.renderSwitch) runs its onClick on a tap and draws the state it is given
     * with CheckboxColors' backgrounds (given after the four foregrounds): the checked and
     * unchecked fills, and while disabled their 40% forms, a disabled checkbox ignoring taps.
     */
    @Test
    public void checkboxTogglesAndDrawsItsState() {
        ParcelableMutableState checked = new ParcelableMutableState(SwitchState.Off, AdjustmentMode.referential);
        List<String> disabledClicks = new ArrayList<>();
        Cancellable page = compose(composer -> LayoutPlacer.emit(EmptyModifier.INSTANCE, ColumnLayout.policy(Cards.TOP, null, composer, 0), () -> {
            SwitchState state = (SwitchState) checked.getValue();
            IntMath.renderSwitch(state, (Action) () -> {
                checked.setValue(checked.getValue() == SwitchState.On ? SwitchState.Off : SwitchState.On);
                return Unit.INSTANCE;
            }, ConfigUtils.withTag(EmptyModifier.INSTANCE, "checkbox"), null, true, composer, 0);
            IntMath.renderSwitch(state, (Action) () -> disabledClicks.add("tap"), ConfigUtils.withTag(EmptyModifier.INSTANCE, "disabled"),
                    IntMath.CHECKBOX_COLORS, false, composer, 0);
        }, composer));
        Bitmap shot = draw(page, 1200);
        assertEquals(0xFFE6E6E6, pixel(shot, page, "checkbox", 11, 4));
        assertEquals(0x66E6E6E6, pixel(shot, page, "disabled", 11, 4));

        tap(page.view, tagged(page.view.root, "checkbox"));
        assertEquals(SwitchState.On, checked.getValue());
        shot = draw(page, 1200);
        assertEquals(0xFF3482FF, pixel(shot, page, "checkbox", 11, 4));
        assertEquals(0x663482FF, pixel(shot, page, "disabled", 11, 4));

        tap(page.view, tagged(page.view.root, "disabled"));
        assertEquals(List.of(), disabledClicks);
        tap(page.view, tagged(page.view.root, "checkbox"));
        assertEquals(SwitchState.Off, checked.getValue());
    }
}
