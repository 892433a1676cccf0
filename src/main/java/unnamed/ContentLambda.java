/*
 * Composable content callbacks, with one class serving several kinds chosen by kind. invoke
 * receives the Composer and the change flags, and for every kind it either runs that kind's body
 * or calls skipToGroupEnd. Kind 0 provides popupFlag as true and composes a kind-1 instance; kind
 * 1 has no case, so it takes the default branch, which emits a layout node around the content held
 * in state. Kind 7 runs content, kind 11 emits nothing, and kind 12 hands a remembered anchor
 * action and its own fields to ComposeLambda2.
 */
package unnamed;

public final class ContentLambda
implements BiActionHandler {
    /**
     * Kinds 0, 7, 11 and 12 have their own cases; every other kind, including the 1 created by
     * kind 0, takes the default branch.
     */
    public final int kind;
    public final PopupHost target;
    public final MutableState state;

    public ContentLambda(PopupHost popupHost, MutableState mutableState, int kind) {
        this.kind = kind;
        this.target = popupHost;
        this.state = mutableState;
    }

    /** Kind 11: empty content, which composes nothing. */
    public ContentLambda(int kind) {
        this(null, null, kind);
    }

    /** Kind 7: the content a view holder composes once its view is attached. */
    public ContentLambda(AbstractViewHolder holder, ViewAttachment attachment, ComposableLambda content, int kind) {
        this(null, null, kind);
        this.holder = holder;
        this.attachment = attachment;
        this.content = content;
    }

    /**
     * Kind 12 (whatever kind the caller names): the box of a text context menu host, which records
     * its coordinates in placed as the menu anchor, composes content and then the open menu of
     * menuHost.
     */
    public ContentLambda(Modifier modifier, MutableState placed, ComposableLambda content, DispatcherHolder menuHost, int callerKind) {
        this(null, placed, 12);
        this.modifier = modifier;
        this.content = content;
        this.menuHost = menuHost;
    }

    /**
     * These fields are set only by the four- and five-argument constructors and stay null for
     * instances built with the one- or three-argument constructors.
     */
    public Modifier modifier;
    public DispatcherHolder menuHost;
    public AbstractViewHolder holder;
    public ViewAttachment attachment;
    public ComposableLambda content;

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        PopupHost target = this.target;
        boolean skip = false;
        Composer composer = (Composer) object;
        int flags = (Integer) object2;
        switch (kind) {
            case 0:
                // shouldExecute receives bit 0 of flags and whether the low two bits differ from
                // 2; when it declines, skipToGroupEnd skips the group's content instead of
                // composing it.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2 ? true : skip)) {
                    UiHelpers.provideLocal(CompositionLocals.popupFlag.provides(Boolean.TRUE), ApiUtils.composableLambda(1022273628, new ContentLambda(target, state, 1), composer), composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 7:
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    this.content.invoke(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 12:
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // Opcodes.LIST_TYPE is the value rememberedValue yields for an empty slot, so
                    // the StateAction anchor over state is built on the first composition and
                    // reused afterwards.
                    Object anchor = composer.rememberedValue();
                    if (anchor == Opcodes.LIST_TYPE) {
                        anchor = new StateAction(state, 29);
                        composer.updateRememberedValue(anchor);
                    }
                    new ComposeLambda2(this.modifier, state, this.content, this.menuHost, (Provider3) anchor).invoke(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 11:
                // Kind 11 composes nothing in either case; the only work is skipping the group
                // when execution is declined.
                if (!composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    Object remembered = composer.rememberedValue();
                    AdjustmentMode empty = Opcodes.LIST_TYPE;
                    if (remembered == empty) {
                        remembered = new SharedLambda(6, (byte) 0);
                        composer.updateRememberedValue(remembered);
                    }
                    Parser semanticsBlock = (Parser) remembered;
                    Modifier modifier = CounterUtils.withListener(EmptyModifier.empty, semanticsBlock);
                    boolean changed = composer.changed(target);
                    Object positionCallback = composer.rememberedValue();
                    // The position callback is rebuilt when target changes or the slot is empty,
                    // so the modifier never keeps a callback bound to an earlier target.
                    if (changed || positionCallback == empty) {
                        positionCallback = new PopupPositionLambda(target, 0);
                        composer.updateRememberedValue(positionCallback);
                    }
                    Modifier positionedModifier = ConfigUtils.pointerInputOf(modifier, (Parser) positionCallback);
                    float alpha;
                    // Until target can calculate its position, alpha is 0 and the content is drawn
                    // through an invisible graphics layer; once alpha is 1, no layer is added.
                    if (target.getCanCalculatePosition()) {
                        alpha = 1.0F;
                    } else {
                        alpha = 0.0F;
                    }
                    // Hidden until the position can be calculated.
                    if (alpha != 1.0F) {
                        positionedModifier = AppUtils.graphicsLayer(positionedModifier, alpha, 0.0F, null, true, 1044475);
                    }
                    // Content is read from state on each composition, so replacing the state's
                    // value changes what is composed inside the node.
                    BiActionHandler content = (BiActionHandler) state.getValue();
                    Object policy = composer.rememberedValue();
                    if (policy == empty) {
                        policy = LayoutPlacer.EMPTY_BOX;
                        composer.updateRememberedValue(policy);
                    }
                    MeasurePolicy measurePolicy = (MeasurePolicy) policy;
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    State localMap = composer.currentCompositionLocalMap();
                    Modifier materialized = SharedHelpers.resolveComposableWithGroup(composer, positionedModifier);
                    Key.companion.getClass();
                    // The node is emitted in a fixed order: start the reusable node, create it
                    // when inserting or reuse it otherwise, set measure policy, local map, key
                    // hash and modifier, compose the children through content, then end(true) to
                    // close the node.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(Key.constructor);
                    } else {
                        composer.useNode();
                    }
                    JobLog.set(LayoutConstants.setMeasurePolicy, composer, measurePolicy);
                    JobLog.set(LayoutConstants.setLocalMap, composer, localMap);
                    Integer hash = keyHash;
                    JobLog.set(LayoutConstants.setCompositeKeyHash, composer, hash);
                    JobLog.syncNode(composer);
                    JobLog.set(LayoutConstants.setModifier, composer, materialized);
                    content.invoke(composer, 0);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
