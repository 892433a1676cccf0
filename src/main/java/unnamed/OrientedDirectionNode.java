/*
 * Modifier node that owns a ViewModelHolder layout delegate and an optional effect node, both
 * built from primarySpec or, when useAltSpec is set, from secondarySpec. secondarySpec is made
 * from the overscroll factory read from the composition. onAttached computes isRtl, attaches the
 * effect node and builds the layout delegate once. invalidate rebuilds the effect node when the
 * factory changes, and updateParams and onLayoutDirectionChanged push new parameters into both.
 * attachedNode tracks the effect node so it can be removed before a replacement is added.
 */
package unnamed;

public final class OrientedDirectionNode extends BaseState implements SourceHolder2, Invalidatable {
    public ViewModelHolder layoutDelegate;
    public EventChannel measurer;
    public FlingBehavior density;
    public boolean flipped;
    public TargetScope scope;
    public Orientation orientation;
    public ValueSpec options;
    public EffectSpec primarySpec;
    public EffectSpec secondarySpec;
    public boolean useAltSpec;
    /**
     * Holds computeIsRtl's result, which is false only for an attached Rtl layout with a
     * non-vertical orientation.
     */
    public boolean isRtl;
    /**
     * The last factory read, compared in invalidate to detect a change.
     */
    public OverscrollFactory currentValue;
    /**
     * The effect node currently added as a delegate, or null.
     */
    public BaseListener attachedNode;

    @Override
    public final boolean autoInvalidates() {
        return false;
    }

    /** The element's update does not invalidate this node by itself (same as autoInvalidates). */
    @Override
    public final boolean usesParentLayout() {
        return false;
    }

    /**
     * Reads the overscroll factory of the composition (the read is observed: a change calls
     * invalidate) and makes the local overscroll effect from it.
     */
    public final Object readLocalOverscroll() {
        this.currentValue = (OverscrollFactory) FontConfig.currentValueOf(this, Transforms.sharedTransformer);
        // A null factory leaves secondarySpec null, so alt mode gets no effect node.
        this.secondarySpec = this.currentValue != null ? this.currentValue.create() : null;
        return Unit.INSTANCE;
    }

    @Override
    public final void onAttached() {
        // Direction is computed before the holder is built, because the holder takes isRtl at
        // construction.
        this.isRtl = this.computeIsRtl();
        this.refreshDelegate();
        // The layout delegate is created only once; later changes go through update.
        if (this.layoutDelegate == null) {
            final ValueSpec options = this.options;
            EffectSpec primarySpec;
            if (this.useAltSpec) {
                primarySpec = this.secondarySpec;
            }
            else {
                primarySpec = this.primarySpec;
            }
            final ViewModelHolder viewModelHolder = new ViewModelHolder(this.scope, this.density, this.measurer, this.orientation, primarySpec, options, this.flipped, this.isRtl);
            this.addDelegate(viewModelHolder);
            this.layoutDelegate = viewModelHolder;
        }
    }

    @Override
    public final void onDetached() {
        final BaseListener attachedNode = this.attachedNode;
        if (attachedNode != null) {
            // Only the effect node is removed, and attachedNode is kept, so refreshDelegate on the
            // next attach re-adds the same node.
            this.removeDelegate(attachedNode);
        }
    }

    @Override
    public final void invalidate() {
        final OverscrollFactory specFactory = (OverscrollFactory)FontConfig.currentValueOf(this, Transforms.sharedTransformer);
        // Nothing happens unless ArrayEquals.areEqual reports the new factory as different from
        // currentValue.
        if (!ArrayEquals.areEqual(specFactory, this.currentValue)) {
            this.currentValue = specFactory;
            // Clearing secondarySpec and attachedNode makes refreshDelegate build a fresh effect
            // node from the new factory.
            this.secondarySpec = null;
            final BaseListener attachedNode = this.attachedNode;
            if (attachedNode != null) {
                this.removeDelegate(attachedNode);
            }
            this.attachedNode = null;
            this.refreshDelegate();
            final ViewModelHolder viewModelHolder = this.layoutDelegate;
            if (viewModelHolder != null) {
                final ValueSpec options = this.options;
                final Orientation orientation = this.orientation;
                EffectSpec secondarySpec;
                if (this.useAltSpec) {
                    secondarySpec = this.secondarySpec;
                }
                else {
                    secondarySpec = this.primarySpec;
                }
                viewModelHolder.update(this.scope, this.density, this.measurer, orientation, secondarySpec, options, this.flipped, this.isRtl);
            }
        }
    }

    public final void refreshDelegate() {
        final BaseListener attachedNode = this.attachedNode;
        if (attachedNode == null) {
            if (this.useAltSpec) {
                // In alt mode, the overscroll read is registered through DialogUtils.observe
                // before secondarySpec is chosen.
                DialogUtils.observe(this, (Action) this::readLocalOverscroll);
            }
            EffectSpec spec;
            if (this.useAltSpec) {
                spec = this.secondarySpec;
            }
            else {
                spec = this.primarySpec;
            }
            if (spec != null) {
                final BaseListener node = spec.createNode();
                // A node that is already attached is neither added nor recorded, so attachedNode
                // stays null.
                if (!((ModifierNode)node).node.attached) {
                    this.addDelegate(node);
                    this.attachedNode = node;
                    return;
                }
            }
        }
        else if (!((ModifierNode)attachedNode).node.attached) {
            // An existing node is re-added only when it is not attached, as after onDetached.
            this.addDelegate(attachedNode);
        }
    }

    public final boolean computeIsRtl() {
        LayoutDirection layoutDirection;
        if (this.attached) {
            layoutDirection = SharedHelpers.getNodeCoordinator(this).layoutDirection;
        }
        else {
            layoutDirection = LayoutDirection.Ltr;
        }
        // Example: an attached Rtl node with horizontal orientation gives false; the same node
        // with vertical orientation, or any detached node, gives true.
        return layoutDirection != LayoutDirection.Rtl || this.orientation == Orientation.Vertical;
    }

    @Override
    public final void onLayoutDirectionChanged() {
        final boolean computeIsRtl = this.computeIsRtl();
        // Parameters are pushed again only when the flag actually changes.
        if (this.isRtl != computeIsRtl) {
            this.isRtl = computeIsRtl;
            final ValueSpec options = this.options;
            final Orientation orientation = this.orientation;
            EffectSpec spec;
            if (this.useAltSpec) {
                spec = this.secondarySpec;
            }
            else {
                spec = this.primarySpec;
            }
            // The current values are passed back through updateParams, which recomputes isRtl and
            // updates the holder.
            this.updateParams(this.scope, this.density, this.measurer, orientation, spec, options, this.useAltSpec, this.flipped);
        }
    }

    public final void updateParams(final TargetScope scope, final FlingBehavior density, final EventChannel measurer, final Orientation orientation, final EffectSpec spec, final ValueSpec options, final boolean useAltSpec, final boolean flipped) {
        this.options = options;
        this.orientation = orientation;
        boolean altChanged;
        // A mode switch always rebuilds the effect node, while a new primarySpec rebuilds it only
        // when primary mode is in use.
        if (this.useAltSpec != useAltSpec) {
            this.useAltSpec = useAltSpec;
            altChanged = true;
        }
        else {
            altChanged = false;
        }
        boolean specChanged = true;
        if (!ArrayEquals.areEqual(this.primarySpec, spec)) {
            this.primarySpec = spec;
        }
        else {
            specChanged = false;
        }
        if (altChanged || specChanged && !useAltSpec) {
            final BaseListener attachedNode = this.attachedNode;
            if (attachedNode != null) {
                this.removeDelegate(attachedNode);
            }
            this.attachedNode = null;
            this.refreshDelegate();
        }
        this.flipped = flipped;
        this.density = density;
        this.measurer = measurer;
        this.scope = scope;
        // isRtl is recomputed after orientation is stored, because computeIsRtl reads it.
        this.isRtl = this.computeIsRtl();
        final ViewModelHolder layoutDelegate = this.layoutDelegate;
        if (layoutDelegate != null) {
            EffectSpec currentSpec;
            if (this.useAltSpec) {
                currentSpec = this.secondarySpec;
            }
            else {
                currentSpec = this.primarySpec;
            }
            layoutDelegate.update(scope, density, measurer, orientation, currentSpec, options, flipped, this.isRtl);
        }
    }
}
