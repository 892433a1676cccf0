package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.SettingsPageJobTest.draw;
import static unnamed.SettingsPageJobTest.tagged;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The layout rules the module's screens are built on, through layouts composed into a dialog as
 * the pages are (the default density is 1, so dp and px agree): padding, size bounds, weights,
 * alignment and its mirroring, a tap reaching the clickable under it, when pointer input restarts,
 * and the density's dp and sp conversions.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutRulesTest {
    /**
     * Composes content (given the composer) in a full-screen dialog and lays it out; content is
     * laid out within the window (its minimum size dropped) from its top left corner.
     */
    static Cancellable compose(Consumer<Composer> content) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Cancellable page = new Cancellable(activity, null);
        page.setContent((ComposableLambda3) (receiver, c, f) -> {
            restartable((Composer) c, composer -> box(EmptyModifier.INSTANCE, LayoutConstants.topStart, composer, () -> content.accept(composer)));
            return Unit.INSTANCE;
        });
        draw(page, 1200);
        return page;
    }

    /** Runs body in a restart group, so the states it reads recompose it. */
    static void restartable(Composer composer, Consumer<Composer> body) {
        composer.startRestartGroup(0x5eed);
        body.accept(composer);
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = (BiActionHandler) (c, f) -> {
                restartable((Composer) c, body);
                return Unit.INSTANCE;
            };
        }
    }

    /** A box layout node (children placed by alignment) with the modifier. */
    static void box(Modifier modifier, BiasAlignment alignment, Composer composer, Runnable children) {
        LayoutPlacer.emit(modifier, LayoutPlacer.measurePolicy(alignment, false), children, composer);
    }

    static Modifier tag(Modifier modifier, String tag) {
        return ConfigUtils.withTag(modifier, tag);
    }

    static Modifier size(float width, float height) {
        return SizeModifiers.size(EmptyModifier.INSTANCE, width, height);
    }

    /** x, y (in the window), width and height of the node tagged tag. */
    static int[] bounds(Cancellable page, String tag) {
        Key node = tagged(page.view.root, tag);
        long at = node.chain.outer.localToRoot(0L);
        return new int[] {(int) Offset.x(at), (int) Offset.y(at), node.measured.centerX, node.measured.centerY};
    }

    static void inDirection(LayoutDirection direction, Composer composer, Runnable content) {
        LocalProviders.provide(CompositionLocals.LAYOUT_DIRECTION.provides(direction), (BiActionHandler) (c, f) -> {
            content.run();
            return Unit.INSTANCE;
        }, composer, 0);
    }

    /** A 300 dp wide box holding a box padded by start, top, end and bottom around a 20 dp high child. */
    static Cancellable padded(LayoutDirection direction, float start, float top, float end, float bottom) {
        return compose(composer -> inDirection(direction, composer, () -> box(size(300f, 200f), LayoutConstants.topStart, composer,
                () -> box(tag(MiniMaxSpeechUtils.paddingDefaults(Padding.horizontalOverscrollEffect, start, top, end, bottom, 0), "padded"),
                        LayoutConstants.topStart, composer,
                        () -> LayoutPlacer.place(tag(SizeModifiers.height(Padding.horizontalOverscrollEffect, 20f), "child"), composer, 0)))));
    }

    /**
     * PaddingModifierNode: the child is measured with the padding taken out of the constraints and
     * placed at (left, top); the padded node is the child plus the padding. Start and end follow
     * the layout direction, and a negative side is refused.
     */
    @Test
    public void paddingTakesItsSidesFromTheChild() {
        Cancellable page = padded(LayoutDirection.Ltr, 16f, 10f, 30f, 5f);
        assertArrayEquals(new int[] {0, 0, 300, 35}, bounds(page, "padded"));
        assertArrayEquals(new int[] {16, 10, 254, 20}, bounds(page, "child"));

        page = padded(LayoutDirection.Rtl, 16f, 10f, 30f, 5f);
        assertArrayEquals(new int[] {30, 10, 254, 20}, bounds(page, "child"));

        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, () -> padded(LayoutDirection.Ltr, 16f, -1f, 0f, 0f));
        assertEquals("Padding must be non-negative", refused.getMessage());
    }

    /**
     * Size bounds: a bounded size stays inside the incoming constraints, while a required size
     * larger than them is measured at its own size, reported clamped and centred in the space it
     * was given (SizedLayoutNode: 100 clamped to 80 gives an x offset of -10). Weighted children of
     * a column share the height the others leave, filling it only when fill is set.
     */
    @Test
    public void constraintsBoundTheMeasuredSize() {
        Cancellable page = compose(composer -> {
            box(size(80f, 80f), LayoutConstants.center, composer,
                    () -> LayoutPlacer.place(tag(Padding.paddingEdges(EmptyModifier.INSTANCE, 100f, 40f, 100f, 40f, 0), "required"), composer, 0));
            box(size(80f, 80f), LayoutConstants.center, composer,
                    () -> LayoutPlacer.place(tag(Padding.paddingAllHV(EmptyModifier.INSTANCE, 100f, 40f), "bounded"), composer, 0));
        });
        assertArrayEquals(new int[] {-10, 20, 80, 40}, bounds(page, "required"));
        assertArrayEquals(new int[] {0, 20, 80, 40}, bounds(page, "bounded"));

        for (boolean fill : new boolean[] {false, true}) {
            page = compose(composer -> LayoutPlacer.emit(size(100f, 300f), ColumnLayout.policy(Cards.TOP, null, composer, 0), () -> {
                LayoutPlacer.place(SizeModifiers.height(Padding.horizontalOverscrollEffect, 50f), composer, 0);
                box(tag(new FloatFlagNodeElement(1.0F, fill), "weighted"), LayoutConstants.topStart, composer,
                        () -> LayoutPlacer.place(SizeModifiers.height(Padding.horizontalOverscrollEffect, 20f), composer, 0));
                LayoutPlacer.place(SizeModifiers.height(Padding.horizontalOverscrollEffect, 30f), composer, 0);
            }, composer));
            assertArrayEquals(new int[] {0, 50, 100, fill ? 220 : 20}, bounds(page, "weighted"));
        }
    }

    /**
     * HorizontalBias: bias -1 gives offset 0, 0 centres and 1 gives the end, mirrored in
     * right-to-left layout. A box places its child by its alignment in the same way.
     */
    @Test
    public void alignmentPlacesByBiasAndMirrors() {
        assertEquals(0, new HorizontalBias(-1f).computeOffset(20, 100, LayoutDirection.Ltr));
        assertEquals(40, new HorizontalBias(0f).computeOffset(20, 100, LayoutDirection.Ltr));
        assertEquals(80, new HorizontalBias(1f).computeOffset(20, 100, LayoutDirection.Ltr));
        assertEquals(0, new HorizontalBias(1f).computeOffset(20, 100, LayoutDirection.Rtl));
        assertEquals(80, new HorizontalBias(-1f).computeOffset(20, 100, LayoutDirection.Rtl));
        assertEquals(41, new HorizontalBias(0f).computeOffset(20, 101, LayoutDirection.Ltr));

        for (LayoutDirection direction : LayoutDirection.values()) {
            Cancellable page = compose(composer -> inDirection(direction, composer, () -> box(size(100f, 100f), LayoutConstants.bottomEnd, composer, () -> {
                LayoutPlacer.place(tag(size(20f, 20f), "end"), composer, 0);
            })));
            assertArrayEquals(new int[] {direction == LayoutDirection.Ltr ? 80 : 0, 80, 20, 20}, bounds(page, "end"));
        }
    }

    static void touch(Cancellable page, float x, float y, float upX, float upY) {
        long t = SystemClock.uptimeMillis();
        page.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, upX, upY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Hit testing: a tap goes to the topmost clickable under it (the later of two overlapping
     * siblings), the one beneath gets taps on its uncovered part, a tap on neither runs nothing,
     * and a press released outside its clickable is no tap.
     */
    @Test
    public void tapReachesTheTopmostClickableUnderIt() {
        List<String> clicks = new ArrayList<>();
        Cancellable page = compose(composer -> box(size(300f, 300f), LayoutConstants.topStart, composer, () -> {
            box(MiniMaxSpeechUtils.clickable(size(200f, 200f), null, null, true, () -> clicks.add("under")), LayoutConstants.topStart, composer, null);
            box(MiniMaxSpeechUtils.clickable(size(100f, 100f), null, null, true, () -> clicks.add("over")), LayoutConstants.topStart, composer, null);
        }));
        touch(page, 50, 50, 50, 50);
        assertEquals(List.of("over"), clicks);
        touch(page, 150, 150, 150, 150);
        assertEquals(List.of("over", "under"), clicks);
        touch(page, 250, 250, 250, 250);
        assertEquals(List.of("over", "under"), clicks);
        touch(page, 50, 50, 250, 250);
        assertEquals(List.of("over", "under"), clicks);
    }

    static PointerInputEventHandler handler(int n) {
        return (scope, continuation) -> n;
    }

    /**
     * PointerInputElement: elements are equal for equal keys and the same handler instance. An
     * update with a new handler of the same class only stores it (a gesture in progress goes on);
     * a changed key or a handler of another class resets the pointer input.
     */
    @Test
    public void pointerInputRestartsForNewKeysOrHandlerClass() {
        PointerInputEventHandler first = handler(1);
        assertTrue(new PointerInputElement("key", null, first, 0).equals(new PointerInputElement("key", null, first, 0)));
        assertFalse(new PointerInputElement("key", null, first, 0).equals(new PointerInputElement("key", null, handler(1), 0)));

        PointerInputNode node = (PointerInputNode) new PointerInputElement("key", null, first, 0).create();
        node.onPointerEvent("down");
        PointerInputEventHandler second = handler(2);
        new PointerInputElement("key", null, second, 0).update(node);
        assertSame(second, node.oldHandler);
        assertEquals(1, node.pendingEvents.size());

        new PointerInputElement("other", null, second, 0).update(node);
        assertEquals(0, node.pendingEvents.size());

        node.onPointerEvent("down");
        PointerInputEventHandler otherClass = (scope, continuation) -> null;
        new PointerInputElement("other", null, otherClass, 0).update(node);
        assertSame(otherClass, node.oldHandler);
        assertEquals(0, node.pendingEvents.size());
    }

    /**
     * DensityConverter, as the composed view's density: dp round to whole px with both infinities
     * at Integer.MAX_VALUE, an unspecified size passes unconverted, sp scale linearly below a font
     * scale of 1.03 and by the platform's curve from there, and only sp convert.
     */
    @Test
    public void densityConvertsDpAndSpByTheFontScale() {
        DensityConverter density = new ComposeView(Robolectric.buildActivity(Activity.class).setup().get()).root.density;
        assertEquals(2, density.dpToRoundedPx(1.5f));
        assertEquals(Integer.MAX_VALUE, density.dpToRoundedPx(Float.POSITIVE_INFINITY));
        assertEquals(Integer.MAX_VALUE, density.dpToRoundedPx(Float.NEGATIVE_INFINITY));
        long unspecified = 9205357640488583168L;
        assertEquals(unspecified, density.dpToPxSize(unspecified));
        assertEquals(unspecified, density.pxToDpSize(unspecified));

        long sp14 = ApiHelpers.packUnit(4294967296L, 14f);
        assertEquals(14f, density.spToPx(sp14), 0.001f);
        RuntimeEnvironment.setFontScale(0.9f);
        assertEquals(12.6f, density.spToPx(sp14), 0.001f);
        assertEquals(14f, PackedFields.unitValue(density.pxToSp(12.6f)), 0.001f);
        RuntimeEnvironment.setFontScale(2f);
        assertEquals(26f, density.spToPx(sp14), 0.001f);
        assertEquals(14f, PackedFields.unitValue(density.pxToSp(26f)), 0.001f);

        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, () -> density.spToPx(ApiHelpers.packUnit(8589934592L, 1f)));
        assertEquals("Only Sp can convert to Px", refused.getMessage());
    }
}
