/*
 * Draws a container node. The modifier gains a remembered listener, a graphics layer when
 * borderWidth is positive, clipping to shape and a background color. content is then emitted
 * inside a layout node. When the Composer reports nothing to redo, the whole group is skipped.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class AnimatedContainer implements BiActionHandler {
  public final long color;

  public final Modifier modifier;

  public final float borderWidth;

  public final SessionFactory shape;

  public final ComposableLambda content;

  public AnimatedContainer(Modifier modifier, SessionFactory shape, long color, float borderWidth, ComposableLambda content) {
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
    // Here the flags sit in the low two bits. changed=2 gives false and lets the group skip, while
    // 0, 1 or 3 give true.
    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
      Object remembered = composer.rememberedValue();
      // The listener action is created on first composition and reused afterwards.
      if (remembered == Opcodes.LIST_TYPE) {
        remembered = new SimpleParser(19);
        composer.updateRememberedValue(remembered);
      }
      Parser listenerAction = (Parser) remembered;
      AtomicInteger counter = CounterUtils.counter;
      ListenerModifier listener = new ListenerModifier(listenerAction);
      Modifier withListener = this.modifier.then(listener);
      float borderWidth = this.borderWidth;
      EmptyModifier none = EmptyModifier.NONE;
      SessionFactory shape = this.shape;
      // The graphics layer is only applied for a positive border width
      Modifier clipped = MiniMaxSpeechUtils.clipToShape(
          withListener.then(borderWidth > 0.0F ? AppUtils.graphicsLayer(none, 0.0F, borderWidth, shape, false, 1042399) : none).then(none),
          shape);
      // The background is added after the clip, so this rectangular fill is bounded by the clip
      // shape.
      SessionFactory behavior = ShapeDefaults.RECTANGLE;
      Modifier styled = ComposeFunctions.background(clipped, color, behavior);
      MeasurePolicy policy = LayoutPlacer.measurePolicy(LayoutConstants.spaceEvenlyPolicy, true);
      int hashCode = Long.hashCode(composer.compoundKeyHash);
      State localMap = composer.currentCompositionLocalMap();
      Modifier resolved = SharedHelpers.resolveComposable(composer, styled);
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
      JobLog.syncNode(composer);
      JobLog.set(LayoutConstants.spaceAroundPolicy, composer, resolved);
      Integer noChanges = 0;
      // content is called with a zero mask after the node's properties are set and before the node
      // is closed.
      content.invoke(composer, noChanges);
      composer.end(true);
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
