/*
 * Modifier node that drives an Android Magnifier. On attach it registers invalidation, creates a
 * channel and launches an ObserveJob for this node, and every draw afterwards sends Unit on that
 * channel. updateMagnifier reads a center Offset from onSizeChange and a second Offset from
 * getLazySize. When both are specified, it stores their difference in size, creates the Magnifier
 * on first need and shows it at that offset, and publishSize then reports the magnifier size in dp
 * to onCenterChange. When either is unspecified, the magnifier is dismissed instead. The magnifier
 * is kept until detach, while the anchor view and density are cached after the first lookup.
 */
package unnamed;

import android.view.View;
import android.widget.Magnifier;

public final class MagnifierNode extends ModifierNode implements PositionAwareNode, DrawNode, ContentActions, ObserverNode {
    /**
     * Created on attach and null before that, so draws before attach send nothing.
     */
    public BufferedChannel channel;
    public View anchorView;
    public DensityConverter density;
    /**
     * Last magnifier size passed to onCenterChange; it stays null until the first publish, which
     * forces that first report.
     */
    public PackedVector lastSize;
    /**
     * Created on the first getLazySize call and reused after that.
     */
    public Channel lazySize;
    /**
     * Holds the platform Magnifier in its value field; null until createMagnifier runs, and null
     * again after detach.
     */
    public StorageHelper magnifier;
    public final ParcelableMutableState centerState;
    public Parser onCenterChange;
    public Parser onSizeChange;
    public LayoutConstants platformFactory;
    /**
     * Offset last passed to show, or the unspecified value while the magnifier is hidden.
     */
    public long size;

    public MagnifierNode(Parser onSizeChange, Parser onCenterChange, LayoutConstants platformMagnifierFactory) {
        this.onSizeChange = onSizeChange;
        this.onCenterChange = onCenterChange;
        this.platformFactory = platformMagnifierFactory;
        this.centerState = new ParcelableMutableState(null, AdjustmentMode.DEFAULT);
        this.size = 9205357640488583168L;
    }

    @Override
    public final void onAttach() {
        invalidate();
        this.channel = SharedHelpers.createChannel(0, 7, null);
        ObserveJob jobBlock = new ObserveJob(this, null, 5);
        HookSupport.launchCoroutine(getCoroutineScope(), null, jobBlock, 1);
    }

    /**
     * Dismisses the current magnifier and drops it, so the next updateMagnifier builds a new one.
     */
    @Override
    public final void onDetach() {
        StorageHelper magnifier = this.magnifier;
        if (magnifier != null) {
            ((Magnifier) magnifier.value).dismiss();
        }
        this.magnifier = null;
    }

    @Override
    public final void invalidate() {
        DialogUtils.registerInvalidation(this, new OffsetSupplier(this, 0));
    }

    /**
     * Content is drawn before the signal is sent.
     */
    @Override
    public final void onEvent(DrawContentDelegate scope) {
        scope.drawContent();
        BufferedChannel sink = this.channel;
        if (sink != null) {
            sink.trySend(Unit.INSTANCE);
        }
    }

    /**
     * Returns the current packed Offset from the lazily created channel; the final fallback is
     * reached only if createChannel returned null.
     */
    public final long getLazySize() {
        if (this.lazySize == null) {
            this.lazySize = ApiHelpers.createChannel(new OffsetSupplier(this, 2));
        }
        Channel value = this.lazySize;
        if (value != null) {
            return ((Offset) value.getValue()).packedValue;
        }
        return 9205357640488583168L;
    }

    /**
     * Dismisses any previous magnifier before building a new one on the anchor view, resolving and
     * caching the view and the density on first use; publishSize then reports the new size.
     */
    public final void createMagnifier() {
        StorageHelper magnifier;
        StorageHelper oldMagnifier = this.magnifier;
        if (oldMagnifier != null) {
            ((Magnifier) oldMagnifier.value).dismiss();
        }
        View view = this.anchorView;
        if (view == null) {
            view = HookSupport.requireView(this);
        }
        this.anchorView = view;
        DensityConverter density = this.density;
        if (density == null) {
            density = SharedHelpers.getNodeCoordinator(this).density;
        }
        this.density = density;
        magnifier = new StorageHelper(27, new Magnifier(view));
        this.magnifier = magnifier;
        publishSize();
    }

    /**
     * Does nothing until both a magnifier and a density exist. Otherwise it calls onCenterChange
     * only when the packed size differs from the last one reported, so two calls with the same
     * size report once.
     */
    public final void publishSize() {
        StorageHelper magnifier = this.magnifier;
        if (magnifier == null) {
            return;
        }
        DensityConverter density = this.density;
        if (density == null) {
            return;
        }
        long packedSize = magnifier.getPackedSize();
        PackedVector last = this.lastSize;
        if (last == null || packedSize != last.packedValue) {
            this.onCenterChange.parse(new DpSize(density.pxToDpSize(ComposeLayouts.toPixels(magnifier.getPackedSize()))));
            this.lastSize = new PackedVector(magnifier.getPackedSize());
        }
    }

    /**
     * Exposes OffsetSupplier mode 1 under the magnifier-position-in-root key.
     */
    @Override
    public final void bindProperties(ResultCallback scope) {
        scope.onResult(MagnifierPositionFlows.MAGNIFIER_POSITION_IN_ROOT_KEY, new OffsetSupplier(this, 1));
    }

    @Override
    public final void handleEvent(LayoutNodeRef value) {
        this.centerState.setValue(value);
    }

    /**
     * Density falls back to the node coordinator's value and is cached for later calls.
     */
    public final void updateMagnifier() {
        DensityConverter densityConverter = this.density;
        DensityConverter it = densityConverter == null ? SharedHelpers.getNodeCoordinator(this).density : densityConverter;
        this.density = it;
        long center = ((Offset) this.onSizeChange.parse(it)).packedValue;
        // Either position unspecified: hide the magnifier.
        if ((center & 0x7fffffff7fffffffL) == 9205357640488583168L || (getLazySize() & 0x7fffffff7fffffffL) == 9205357640488583168L) {
            this.size = 9205357640488583168L;
            StorageHelper magnifier = this.magnifier;
            if (magnifier != null) {
                ((Magnifier) magnifier.value).dismiss();
            }
            return;
        }
        // size is the lazy offset minus the center, and it is computed only after both were
        // checked as specified.
        this.size = Offset.minus(getLazySize(), center);
        // The magnifier is created here, the first time both offsets are specified.
        if (this.magnifier == null) {
            createMagnifier();
        }
        StorageHelper magnifier2 = this.magnifier;
        if (magnifier2 != null) {
            long currentSize = this.size;
            Magnifier magnifier3 = (Magnifier) magnifier2.value;
            if (!Float.isNaN(Float.NaN)) {
                float zoom = Float.NaN;
                magnifier3.setZoom(zoom);
            }
            if ((0x7fc000007fc00000L & 0x7fffffff7fffffffL) != 9205357640488583168L) {
                // x comes from the high 32 bits of size and y from the low 32 bits.
                float x = Float.intBitsToFloat((int) (currentSize >> 32));
                float y = Float.intBitsToFloat((int) (currentSize & 4294967295L));
                float width = Float.intBitsToFloat((int) (9205357640488583168L >> 32));
                float height = Float.intBitsToFloat((int) (4294967295L & 0x7fc000007fc00000L));
                magnifier3.show(x, y, width, height);
            } else {
                float x2 = Float.intBitsToFloat((int) (currentSize >> 32));
                float y2 = Float.intBitsToFloat((int) (currentSize & 4294967295L));
                magnifier3.show(x2, y2);
            }
        }
        // Runs after show, so a newly created or resized magnifier is reported.
        publishSize();
    }
}
