/*
 * Shared motion defaults: a converter pair, four springs built from the same first two arguments,
 * a composable that calls an action based on a field's pressed and value states, and helpers that
 * wrap a spec into enter or exit specs.
 */
package unnamed;

import java.util.Map;

public abstract class MotionDefaults {
  public static final FunctionPair SIZE_VECTOR_CONVERTER;

  public static final SpringParams FLOAT_SPRING;

  public static final SpringParams DP_SPRING;

  public static final SpringParams COLOR_SPRING;

  public static final SpringParams SIZE_SPRING;

  static {
    VectorConverter converter = VectorConverter.PACKED_TO_VECTOR;
    VectorConverter packedTo = VectorConverter.VECTOR_TO_PACKED;
    SIZE_VECTOR_CONVERTER = new FunctionPair(converter, packedTo);
    FLOAT_SPRING = Springs.spring(0.0F, 400.0F, null, 5);
    DP_SPRING = Springs.spring(0.0F, 400.0F, null, 5);
    Map empty = MapConstants.EMPTY_MAP;
    COLOR_SPRING = Springs.spring(0.0F, 400.0F, new PackedPoint(4294967297L), 1);
    SIZE_SPRING = Springs.spring(0.0F, 400.0F, new PackedVector(4294967297L), 1);
  }

  /**
   * Runs action whenever the field is not pressed and its current value equals valueState. It also
   * runs action when valueState changes while the field is pressed neither now nor on the previous
   * run. Two remembered arrays keep the previous pressed flag and the last seen value across
   * recompositions.
   */
  public static final void trackPressedState(
      FieldState state, Provider3 action, Composer composer, int $changed) {
    composer.startRestartGroup(-1186853286);
    int $dirty;
    // Bits 2 and 4 track state, and bits 16 and 32 track action. 0x13 keeps bits 1, 2 and 16, so
    // when both are reported unchanged the mask gives 0x12 and shouldExecute gets false.
    if (($changed & 6) == 0) {
      $dirty = (composer.changed(state) ? 4 : 2) | $changed;
    } else {
      $dirty = $changed;
    }
    if (($changed & 48) == 0) {
      $dirty |= composer.changedInstance(action) ? 32 : 16;
    }
    if (composer.shouldExecute($dirty & 1, ($dirty & 0x13) != 0x12)) {
      ParcelableMutableState pressed = state.pressedState;
      ParcelableMutableState value = state.valueState;
      boolean isPressed = pressed.getValue() != null;
      if (ArrayEquals.areEqual(state.getCurrentValue(), value.getValue()) && !isPressed) {
        action.apply();
      }
      // These two remember calls must keep their order, since each one reads the next remembered
      // slot.
      Object remembered = composer.rememberedValue();
      AdjustmentMode empty = Opcodes.LIST_TYPE;
      if (remembered == empty) {
        remembered = new boolean[] {isPressed};
        composer.updateRememberedValue(remembered);
      }
      boolean[] wasPressed = (boolean[]) remembered;
      Object rememberedValue = composer.rememberedValue();
      if (rememberedValue == empty) {
        rememberedValue = new Object[1];
        composer.updateRememberedValue(rememberedValue);
      }
      Object[] lastValue = (Object[]) rememberedValue;
      if (!ArrayEquals.areEqual(lastValue[0], value.getValue())) {
        if (!isPressed && !wasPressed[0]) {
          action.apply();
        }
        lastValue[0] = value.getValue();
      }
      // Updated on every executed pass, after the change check has used the old value.
      wasPressed[0] = isPressed;
    } else {
      composer.skipToGroupEnd();
    }
    RecomposeScope endRestartGroup = composer.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.block = new ComposeWrapper(state, action, $changed);
    }
  }

  public static EnterSpec floatAnimation(AnimationSpec defaultSpringSpec, int flags) {
    // Bit 1 of flags discards the passed spec and uses the default spring instead; dpAnimation
    // does the same.
    AnimationSpec spec = (flags & 1) != 0 ? Springs.spring(0.0F, 400.0F, null, 5) : defaultSpringSpec;

    AnimationSpecWrapper animationSpec = new AnimationSpecWrapper(
        new SpecData(0.0F, spec),
        null,
        null,
        null,
        null,
        126);
    return new EnterSpec(animationSpec);
  }

  public static ExitSpec dpAnimation(KeyedTransformer defaultSpringSpec, int flags) {
    AnimationSpec spec = (flags & 1) != 0 ? Springs.spring(0.0F, 400.0F, null, 5) : defaultSpringSpec;

    AnimationSpecWrapper animationSpec = new AnimationSpecWrapper(
        new SpecData(0.0F, spec),
        null,
        null,
        null,
        null,
        126);
    return new ExitSpec(animationSpec);
  }
}
