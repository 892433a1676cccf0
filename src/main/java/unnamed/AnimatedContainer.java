package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Container composable: it applies a listener, an optional graphics layer, a shape clip and a
 * color-based scrollable modifier, then composes content inside a single layout node.
 */
public final class AnimatedContainer implements BiActionHandler {
  public final long color;

  public final Flow modifier;

  public final float borderWidth;

  public final SessionFactory shape;

  public final ComposableLambdaImpl content;

  public AnimatedContainer(Flow modifier, SessionFactory shape, long color, float borderWidth, ComposableLambdaImpl content) {
    this.modifier = modifier;
    this.shape = shape;
    this.color = color;
    this.borderWidth = borderWidth;
    this.content = content;
  }

  @Override
  public final Object invoke(Object o, Object o1) {
    Composer composer = (Composer) o;
    int changed = (Integer) o1;
    // As a two-argument composable, it checks mask 3 against 2 rather than the 0x11 and 16 used by
    // the three-argument lambdas.
    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
      Object remembered = composer.rememberedValue();
      if (remembered == Opcodes.LIST_TYPE) {
        // The listener action is remembered once. The ScopedListener wrapping it is created anew
        // on every run.
        remembered = new SimpleParser(19);
        composer.updateRememberedValue(remembered);
      }
      Parser listenerAction = (Parser) remembered;
      AtomicInteger counter = IdCounter.nextId;
      ScopedListener listener = new ScopedListener(listenerAction);
      Flow withListener = this.modifier.then(listener);
      float borderWidth = this.borderWidth;
      GestureKind none = GestureKind.NONE;
      SessionFactory shape = this.shape;
      // The graphics layer is only applied for a positive border width
      Flow clipped = MiniMaxSpeechUtils.clipToShape(
          withListener.then(borderWidth > 0.0F ? AppUtils.graphicsLayer(none, 0.0F, borderWidth, shape, false, 1042399) : none).then(none),
          shape);
      ScrollBehavior behavior = ComposeRuntime.scrollBehavior;
      Flow styled = ScrollHelper.scrollable(clipped, color, behavior);
      MeasurePolicy policy = LayoutPlacer.measurePolicy(LayoutConstants.spaceEvenlyPolicy, true);
      int hashCode = Long.hashCode(composer.compositeKeyHash);
      State localMap = composer.currentCompositionLocalMap();
      // The modifier is resolved against the composer before the node is started, and it is set
      // last, after the key hash.
      Flow resolved = SharedHelpers.resolveComposable(composer, styled);
      ComposerKt.marker.getClass();
      composer.startNode();
      if (composer.inserting) {
        composer.createNode(Key.factory);
      } else {
        composer.useNode();
      }
      JobLog.set(LayoutConstants.startAlignment, composer, policy);
      JobLog.set(LayoutConstants.localMapSetter, composer, localMap);
      Integer keyHash = hashCode;
      JobLog.set(LayoutConstants.endAlignment, composer, keyHash);
      JobLog.endNode(composer);
      JobLog.set(LayoutConstants.spaceAroundPolicy, composer, resolved);
      Integer noChanges = 0;
      // Content gets 0 as its change flags, so it performs its own change checks.
      content.invoke(composer, noChanges);
      composer.endReplaceableGroup(true);
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
