/*
 * Mixes four kinds of helpers: counting and percentage statistics over lists of NamedTimestamp2
 * entries, UI-composition routines (a theme provider, a text selection container, a plain layout
 * node emitter, a column group and a modifier-node search), text measuring and selection slicing,
 * and Xposed installers that hook the host app's main activity, home tab save/restore and timeline
 * refresh paths. The hook installers share state only through their arguments: a StorageHelper, a
 * status map that each installer writes after registering its hooks, and an AtomicLong holding an
 * uptime deadline of the kind markDeepLinkIntent sets. Every installer resolves all classes and
 * members before its first registerHook call. The composition routines keep cached objects in
 * remembered slots, so each composition must repeat the same sequence of remembered and changed
 * calls. The system property parser and startUndispatched are standalone.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.View;
import android.view.ViewParent;

import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/// 增强 X 主页、首页固定标签和时间线自动刷新的会话功能。
public abstract class TimelineHooks {

  /// 累加各分类的计数，负数按 0 计。
  public static long sumCounts(ArrayList list) {
    // Sums in list order with no overflow check; the list must hold only NamedTimestamp2 entries
    // or the cast throws. Example: counts 5, -3 and 2 give 5 + 0 + 2 = 7, and an empty list gives
    // 0.
    int size = list.size();
    int i = 0;
    long total = 0L;
    while (i < size) {
      Object entry = list.get(i);
      i++;
      total += Math.max(0L, ((NamedTimestamp2) entry).count);
    }
    return total;
  }

  /// 在每三位一组的标志位之间重新排列位。
  public static final int shiftChangedBits(int bits) {
    // lowBits keeps the middle bit of every 3-bit group (bit 1, 4, 7, ...), and highBits keeps the
    // top bit of every group (bit 2, 5, 8, ...).
    int lowBits = 0x12492492 & bits;
    int highBits = 0x24924924 & bits;
    // The low bit of each group and bits 30 and 31 pass through unchanged. The new middle bit is
    // set when either the old middle or the old top bit was set, and the new top bit only when
    // both were set. Example for one group: 0b100 becomes 0b010, 0b010 stays 0b010, 0b110 stays
    // 0b110, and 0b000 stays 0b000.
    return bits & 0xc9249249 | (highBits >> 1 | lowBits) | lowBits << 1 & highBits;
  }

  /// 以给定配色与字体样式提供主题，并把最新值同步到已记住的实例中。
  public static final void applyTheme(ColorPalette palette, TypographySet typographyArg,
                                      ComposableContent content, Composer composer,
                                      int changedFlags) {
    // Caches the state holders for colors 1 to 21 and 23, because they are read twice below: once
    // to build the first copy and once to feed the assignment chain. Colors 0, 22, 31 and 37 are
    // read through getters instead.
    MutableState source23 = palette.color23;
    MutableState source21 = palette.color21;
    MutableState source20 = palette.color20;
    MutableState source19 = palette.color19;
    MutableState source18 = palette.color18;
    MutableState source17 = palette.color17;
    MutableState source16 = palette.color16;
    MutableState source15 = palette.color15;
    MutableState source14 = palette.color14;
    MutableState source13 = palette.color13;
    MutableState source12 = palette.color12;
    MutableState source11 = palette.color11;
    MutableState source10 = palette.color10;
    MutableState source9 = palette.color9;
    MutableState source8 = palette.color8;
    MutableState source7 = palette.color7;
    MutableState source6 = palette.color6;
    MutableState source5 = palette.color5;
    MutableState source4 = palette.color4;
    MutableState source3 = palette.color3;
    MutableState source2 = palette.color2;
    MutableState source1 = palette.color1;
    // Must be balanced by the endRestartGroup call at the end, on both the executing and the
    // skipping path.
    composer.startRestartGroup(-1384429948);
    // Bit 4 marks the palette as changed and bit 2 as unchanged. 0x10 is always added for the
    // typography slot, so the caller's own typography bits are never inspected here.
    int flags = changedFlags | (composer.changed(palette) ? 4 : 2) | 0x10;
    TypographySet typography;
    // The second argument is false only when (flags & 0x93) equals 0x92. For example, an unchanged
    // palette (2) plus the forced 0x10 plus a caller-supplied 0x80 with bit 0 clear lets the body
    // be skipped.
    if (composer.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
      composer.startDefaults();
      // The caller's typography is kept only when bit 0 of the caller's flags is set and the
      // defaults are still valid. In every other case it is replaced by the current
      // TypographyLocal value, so typographyArg is otherwise ignored.
      if ((changedFlags & 1) != 0 && !composer.getDefaultsInvalid()) {
        composer.skipToGroupEnd();
        typography = typographyArg;
      } else {
        typography = (TypographySet) composer.consume(TypographyLocal.KEY);
      }
      composer.endDefaults();
      // First remembered slot: a private copy of the palette. Opcodes.LIST_TYPE serves as the
      // identity-compared marker for "nothing remembered yet" in every slot read below.
      Object cachedPalette = composer.rememberedValue();
      AdjustmentMode empty = Opcodes.LIST_TYPE;
      if (cachedPalette == empty) {
        long color0 = palette.getColor0();
        long color1 = ((ColorValue) source1.getValue()).value;
        long color2 = ((ColorValue) source2.getValue()).value;
        long color3 = ((ColorValue) source3.getValue()).value;
        long color4 = ((ColorValue) source4.getValue()).value;
        long color5 = ((ColorValue) source5.getValue()).value;
        long color6 = ((ColorValue) source6.getValue()).value;
        long color7 = ((ColorValue) source7.getValue()).value;
        long color8 = ((ColorValue) source8.getValue()).value;
        long color9 = ((ColorValue) source9.getValue()).value;
        long color10 = ((ColorValue) source10.getValue()).value;
        long color11 = ((ColorValue) source11.getValue()).value;
        long color12 = ((ColorValue) source12.getValue()).value;
        long color13 = ((ColorValue) source13.getValue()).value;
        long color14 = ((ColorValue) source14.getValue()).value;
        long color15 = ((ColorValue) source15.getValue()).value;
        long color16 = ((ColorValue) source16.getValue()).value;
        long color17 = ((ColorValue) source17.getValue()).value;
        long color18 = ((ColorValue) source18.getValue()).value;
        long color19 = ((ColorValue) source19.getValue()).value;
        long color20 = ((ColorValue) source20.getValue()).value;
        long color21 = ((ColorValue) source21.getValue()).value;
        long color22 = palette.getColor22();
        long color23 = ((ColorValue) source23.getValue()).value;
        long color24 = ((ColorValue) palette.color24.getValue()).value;
        long color25 = ((ColorValue) palette.color25.getValue()).value;
        long color26 = ((ColorValue) palette.color26.getValue()).value;
        long color27 = ((ColorValue) palette.color27.getValue()).value;
        long color28 = ((ColorValue) palette.color28.getValue()).value;
        long color29 = ((ColorValue) palette.color29.getValue()).value;
        long color30 = ((ColorValue) palette.color30.getValue()).value;
        long color31 = palette.getColor31();
        long color32 = ((ColorValue) palette.color32.getValue()).value;
        long color33 = ((ColorValue) palette.color33.getValue()).value;
        long color34 = ((ColorValue) palette.color34.getValue()).value;
        long color35 = ((ColorValue) palette.color35.getValue()).value;
        long color36 = ((ColorValue) palette.color36.getValue()).value;
        long color37 = palette.getColor37();
        long color38 = ((ColorValue) palette.color38.getValue()).value;
        long color39 = ((ColorValue) palette.color39.getValue()).value;
        long color40 = ((ColorValue) palette.color40.getValue()).value;
        long color41 = ((ColorValue) palette.color41.getValue()).value;
        long color42 = ((ColorValue) palette.color42.getValue()).value;
        long color43 = ((ColorValue) palette.color43.getValue()).value;
        long color44 = ((ColorValue) palette.color44.getValue()).value;
        long color45 = ((ColorValue) palette.color45.getValue()).value;
        long color46 = ((ColorValue) palette.color46.getValue()).value;
        long color47 = ((ColorValue) palette.color47.getValue()).value;
        long color48 = ((ColorValue) palette.color48.getValue()).value;
        long color49 = ((ColorValue) palette.color49.getValue()).value;
        long color50 = ((ColorValue) palette.color50.getValue()).value;
        long color51 = ((ColorValue) palette.color51.getValue()).value;
        long color52 = ((ColorValue) palette.color52.getValue()).value;
        // Built only on the first composition, from the current values of all 53 colors (0 to 52).
        // The copy then stays the same object for as long as the slot lives.
        cachedPalette = new ColorPalette(color0, color1, color2, color3, color4, color5, color6, color7,
            color8, color9, color10, color11, color12, color13, color14, color15, color16, color17,
            color18, color19, color20, color21, color22, color23, color24, color25, color26, color27,
            color28, color29, color30, color31, color32, color33, color34, color35, color36, color37,
            color38, color39, color40, color41, color42, color43, color44, color45, color46, color47,
            color48, color49, color50, color51, color52);
        // Stores the copy so later compositions reach the branch below with the same instance.
        composer.updateRememberedValue(cachedPalette);
      }
      // From here on, every composition writes the caller's latest colors into the remembered copy
      // instead of providing a new object. Readers of the provided palette therefore keep one
      // instance while its state values follow the inputs.
      ColorPalette rememberedPalette = (ColorPalette) cachedPalette;
      StyleProvider paletteLocal = ColorPaletteLocal.KEY;
      // 依次把新配色写入已记住的配色，并读取下一项的新值
      long latest21 = ((ColorValue) ColorStates.assignAndReadNext(((ColorValue) ColorStates.assignAndReadNext(
          ((ColorValue) ColorStates.assignAndReadNext(((ColorValue) ColorStates.assignAndReadNext(
          ((ColorValue) ColorStates.assignAndReadNext(((ColorValue) ColorStates.assignAndReadNext(
          ((ColorValue) ColorStates.assignAndReadNext(((ColorValue) ColorStates.assignAndReadNext(
          ((ColorValue) ColorStates.assignAndReadNext(((ColorValue) ColorStates.assignAndReadNext(
          ((ColorValue) ColorStates.assignAndReadNext(((ColorValue) ColorStates.assignAndReadNext(
          ((ColorValue) ColorStates.assignAndReadNext(((ColorValue) ColorStates.assignAndReadNext(
          ((ColorValue) ColorStates.assignAndReadNext(((ColorValue) ColorStates.assignAndReadNext(
          ((ColorValue) ColorStates.assignAndReadNext(((ColorValue) ColorStates.assignAndReadNext(
          ((ColorValue) ColorStates.assignAndReadNext(((ColorValue) ColorStates.assignAndReadNext(
          ((ColorValue) ColorStates.assignAndReadNext(palette.getColor0(),
          rememberedPalette.color0, source1)).value, rememberedPalette.color1, source2)).value,
          rememberedPalette.color2, source3)).value, rememberedPalette.color3, source4)).value,
          rememberedPalette.color4, source5)).value, rememberedPalette.color5, source6)).value,
          rememberedPalette.color6, source7)).value, rememberedPalette.color7, source8)).value,
          rememberedPalette.color8, source9)).value, rememberedPalette.color9, source10)).value,
          rememberedPalette.color10, source11)).value, rememberedPalette.color11, source12)).value,
          rememberedPalette.color12, source13)).value, rememberedPalette.color13, source14)).value,
          rememberedPalette.color14, source15)).value, rememberedPalette.color15, source16)).value,
          rememberedPalette.color16, source17)).value, rememberedPalette.color17, source18)).value,
          rememberedPalette.color18, source19)).value, rememberedPalette.color19, source20)).value,
          rememberedPalette.color20, source21)).value;
      // The nested chain above writes colors 0 to 20 into the copy, innermost call first, and
      // returns the new value of color 21. Color 21 is then written here directly.
      rememberedPalette.color21.setValue(new ColorValue(latest21));
      // Writes color 22 and reads source23 in one step, then assigns that value to color 23.
      ColorStates.assignColor(((ColorValue) ColorStates.assignAndReadNext(palette.getColor22(),
          rememberedPalette.color22, source23)).value, rememberedPalette.color23);
      // Colors 24 to 52 are copied one at a time. Colors 30, 36 and 52 are written through
      // setValue with a fresh ColorValue instead of through assignColor.
      ColorStates.assignColor(((ColorValue) palette.color24.getValue()).value, rememberedPalette.color24);
      ColorStates.assignColor(((ColorValue) palette.color25.getValue()).value, rememberedPalette.color25);
      ColorStates.assignColor(((ColorValue) palette.color26.getValue()).value, rememberedPalette.color26);
      ColorStates.assignColor(((ColorValue) palette.color27.getValue()).value, rememberedPalette.color27);
      ColorStates.assignColor(((ColorValue) palette.color28.getValue()).value, rememberedPalette.color28);
      ColorStates.assignColor(((ColorValue) palette.color29.getValue()).value, rememberedPalette.color29);
      long latest30 = ((ColorValue) palette.color30.getValue()).value;
      rememberedPalette.color30.setValue(new ColorValue(latest30));
      ColorStates.assignColor(palette.getColor31(), rememberedPalette.color31);
      ColorStates.assignColor(((ColorValue) palette.color32.getValue()).value, rememberedPalette.color32);
      ColorStates.assignColor(((ColorValue) palette.color33.getValue()).value, rememberedPalette.color33);
      ColorStates.assignColor(((ColorValue) palette.color34.getValue()).value, rememberedPalette.color34);
      ColorStates.assignColor(((ColorValue) palette.color35.getValue()).value, rememberedPalette.color35);
      long latest36 = ((ColorValue) palette.color36.getValue()).value;
      rememberedPalette.color36.setValue(new ColorValue(latest36));
      ColorStates.assignColor(palette.getColor37(), rememberedPalette.color37);
      ColorStates.assignColor(((ColorValue) palette.color38.getValue()).value, rememberedPalette.color38);
      ColorStates.assignColor(((ColorValue) palette.color39.getValue()).value, rememberedPalette.color39);
      ColorStates.assignColor(((ColorValue) palette.color40.getValue()).value, rememberedPalette.color40);
      ColorStates.assignColor(((ColorValue) palette.color41.getValue()).value, rememberedPalette.color41);
      ColorStates.assignColor(((ColorValue) palette.color42.getValue()).value, rememberedPalette.color42);
      ColorStates.assignColor(((ColorValue) palette.color43.getValue()).value, rememberedPalette.color43);
      ColorStates.assignColor(((ColorValue) palette.color44.getValue()).value, rememberedPalette.color44);
      ColorStates.assignColor(((ColorValue) palette.color45.getValue()).value, rememberedPalette.color45);
      ColorStates.assignColor(((ColorValue) palette.color46.getValue()).value, rememberedPalette.color46);
      ColorStates.assignColor(((ColorValue) palette.color47.getValue()).value, rememberedPalette.color47);
      ColorStates.assignColor(((ColorValue) palette.color48.getValue()).value, rememberedPalette.color48);
      ColorStates.assignColor(((ColorValue) palette.color49.getValue()).value, rememberedPalette.color49);
      ColorStates.assignColor(((ColorValue) palette.color50.getValue()).value, rememberedPalette.color50);
      ColorStates.assignColor(((ColorValue) palette.color51.getValue()).value, rememberedPalette.color51);
      long latest52 = ((ColorValue) palette.color52.getValue()).value;
      rememberedPalette.color52.setValue(new ColorValue(latest52));
      // Second remembered slot: a private TypographySet built once from the 14 current styles of
      // the resolved typography.
      Object cachedTypography = composer.rememberedValue();
      if (cachedTypography == empty) {
        TextStyle value = (TextStyle) typography.style0.getValue();
        TextStyle value1 = (TextStyle) typography.style1.getValue();
        TextStyle value2 = (TextStyle) typography.style2.getValue();
        TextStyle value3 = (TextStyle) typography.style3.getValue();
        TextStyle value4 = (TextStyle) typography.style4.getValue();
        TextStyle value5 = (TextStyle) typography.style5.getValue();
        TextStyle value6 = (TextStyle) typography.style6.getValue();
        TextStyle value7 = (TextStyle) typography.style7.getValue();
        TextStyle value8 = (TextStyle) typography.style8.getValue();
        TextStyle value9 = (TextStyle) typography.style9.getValue();
        TextStyle value10 = (TextStyle) typography.style10.getValue();
        TextStyle value11 = (TextStyle) typography.style11.getValue();
        TextStyle value12 = (TextStyle) typography.style12.getValue();
        TextStyle value13 = (TextStyle) typography.style13.getValue();
        TypographySet created = new TypographySet(value, value1, value2, value3, value4, value5,
            value6, value7, value8, value9, value10, value11, value12, value13);
        composer.updateRememberedValue(created);
        cachedTypography = created;
      }
      TypographySet rememberedTypography = (TypographySet) cachedTypography;
      StyleProvider typographyLocal = TypographyLocal.KEY;
      // Copies every style of the resolved typography, either the argument or the consumed local,
      // into the remembered set on each composition.
      TextStyle value = (TextStyle) typography.style0.getValue();
      rememberedTypography.style0.setValue(value);
      TextStyle value1 = (TextStyle) typography.style1.getValue();
      rememberedTypography.style1.setValue(value1);
      TextStyle value2 = (TextStyle) typography.style2.getValue();
      rememberedTypography.style2.setValue(value2);
      TextStyle value3 = (TextStyle) typography.style3.getValue();
      rememberedTypography.style3.setValue(value3);
      TextStyle value4 = (TextStyle) typography.style4.getValue();
      rememberedTypography.style4.setValue(value4);
      TextStyle value5 = (TextStyle) typography.style5.getValue();
      rememberedTypography.style5.setValue(value5);
      TextStyle value6 = (TextStyle) typography.style6.getValue();
      rememberedTypography.style6.setValue(value6);
      TextStyle value7 = (TextStyle) typography.style7.getValue();
      rememberedTypography.style7.setValue(value7);
      TextStyle value8 = (TextStyle) typography.style8.getValue();
      rememberedTypography.style8.setValue(value8);
      TextStyle value9 = (TextStyle) typography.style9.getValue();
      rememberedTypography.style9.setValue(value9);
      TextStyle value10 = (TextStyle) typography.style10.getValue();
      rememberedTypography.style10.setValue(value10);
      TextStyle value11 = (TextStyle) typography.style11.getValue();
      rememberedTypography.style11.setValue(value11);
      TextStyle value12 = (TextStyle) typography.style12.getValue();
      rememberedTypography.style12.setValue(value12);
      TextStyle value13 = (TextStyle) typography.style13.getValue();
      rememberedTypography.style13.setValue(value13);
      // changed is called before rememberedValue on purpose: the check and the cached object must
      // come in this order on every composition.
      boolean colorChanged = composer.changed(rememberedPalette.getColor31());
      Object cachedIndication = composer.rememberedValue();
      // Third remembered slot: the indication is rebuilt only when color 31 of the remembered
      // palette changes or when nothing is stored yet.
      if (colorChanged || cachedIndication == empty) {
        cachedIndication = new ColorIndication(rememberedPalette.getColor31());
        composer.updateRememberedValue(cachedIndication);
      }
      // Provides the remembered palette, the remembered typography, the indication and
      // DefaultStyle together to the content below.
      ProvidedValue[] bindings = new ProvidedValue[4];
      ColorIndication indication = (ColorIndication) cachedIndication;
      bindings[0] = ColorPaletteLocal.KEY.provides(rememberedPalette);
      bindings[1] = TypographyLocal.KEY.provides(rememberedTypography);
      bindings[2] = IndicationLocal.KEY.provides(indication);
      bindings[3] = StyleLocal.KEY.provides(DefaultStyle.INSTANCE);
      // Content runs inside a keyed composable lambda, with 48 as the flags for the provide call.
      LocalProviders.provide(bindings,
          ApiUtils.composableLambda(-1273259580, new ThemedContent(content, 3), composer), composer, 48);
    } else {
      // On the skip path nothing is consumed or rewritten, and the typography argument is carried
      // into the restart block as it is.
      composer.skipToGroupEnd();
      typography = typographyArg;
    }
    // The restart scope is null when nothing in the group can be recomposed on its own.
    RecomposeScope scope = composer.endRestartGroup();
    if (scope != null) {
      // The restart block captures the resolved typography, not necessarily typographyArg,
      // together with the original changedFlags.
      scope.block = new ThemeRestart(palette, typography, content, changedFlags, 5);
    }
  }

  /// 创建四角半径相同的圆角矩形。
  public static final RoundedRect roundRect(float left, float top, float right, float bottom,
                                            long radius) {
    // radius packs two floats: the x radius as raw bits in the high 32 bits and the y radius in
    // the low 32 bits.
    float radiusX = Float.intBitsToFloat((int) (radius >> 32));
    float radiusY = Float.intBitsToFloat((int) (radius & 0xffffffffL));
    // Repacks in the same layout. Example: x = y = 8f gives 0x41000000 in each half, so packed is
    // 0x4100000041000000.
    long packed = (long) Float.floatToRawIntBits(radiusX) << 32
        | 0xffffffffL & Float.floatToRawIntBits(radiusY);
    // Uses the same packed radius for all four corners, so hasUniformCorners holds for the result
    // whenever x and y have equal bits.
    return new RoundedRect(left, top, right, bottom, packed, packed, packed, packed);
  }

  /**
   * Composes selectionContainer with an empty modifier and a SelectionHolder that survives
   * saved-state restores. The holder's initial value comes from a StateFactory remembered once.
   */
  public static final void defaultSelectionContainer(Modifier modifier, BiActionHandler content,
                                                     Composer composer, int changedFlags) {
    composer.startRestartGroup(1949207773);
    // Forces both modifier-slot bits (6), so whether the modifier changed is never checked.
    int flags = changedFlags | 6;
    // Skips only when (flags & 0x13) equals 0x12, that is, bit 1 set, bit 4 set and bit 0 clear.
    if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
      // The empty inputs array means the saved holder is never reset because of changed inputs.
      Object[] inputs = new Object[0];
      UiStateHolder saver = SelectionHolder.SAVER;
      Object cachedFactory = composer.rememberedValue();
      if (cachedFactory == Opcodes.LIST_TYPE) {
        cachedFactory = new StateFactory(5);
        composer.updateRememberedValue(cachedFactory);
      }
      // 384 is the flag word passed to rememberSaveable. The saver decides how the holder is
      // written to and read back from saved state.
      SelectionHolder holder = (SelectionHolder) SaveableStates.rememberSaveable(
          inputs, saver, (Callback0) cachedFactory, composer, 384);
      EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
      // The caller's modifier is not passed on: the container always gets EmptyModifier and the
      // flag word 3078.
      selectionContainer(emptyModifier, holder, content, composer, 3078);
      // Reassigned so that the restart block below captures EmptyModifier on the executing path.
      modifier = emptyModifier;
    } else {
      composer.skipToGroupEnd();
    }
    RecomposeScope scope = composer.endRestartGroup();
    if (scope != null) {
      scope.block = new ContentRestart(modifier, content, changedFlags, 0);
    }
  }

  /**
   * Wires a SelectionManager to a saved SelectionHolder, the clipboard, haptics and a coroutine
   * scope, then emits a layout node whose modifier chain carries pointer, focus, key, drawing and
   * semantics handlers. Disposable effects keep the holder and the manager in step.
   */
  public static final void selectionContainer(Modifier modifier, SelectionHolder holder,
                                              BiActionHandler content, Composer composer,
                                              int changedFlags) {
    // Balanced by endRestartGroup on both paths.
    composer.startRestartGroup(-1922770793);
    int flags;
    // Each parameter is checked with changed only when the caller has not already supplied its two
    // bits: 0x6 for the modifier, 0x30 for the holder and 0xC00 for the content.
    if ((changedFlags & 6) == 0) {
      flags = (composer.changed(modifier) ? 4 : 2) | changedFlags;
    } else {
      flags = changedFlags;
    }
    // 0x180 is always added for the third slot. The holder is compared by instance, not by
    // equality.
    int allFlags = ((changedFlags & 0x30) == 0
        ? flags | (composer.changedInstance(holder) ? 32 : 16) : flags) | 0x180;
    if ((changedFlags & 0xc00) == 0) {
      allFlags |= composer.changedInstance(content) ? 2048 : 1024;
    }
    // Skips only when (allFlags & 0x493) equals 0x492.
    if (composer.shouldExecute(allFlags & 1, (allFlags & 0x493) != 1170)) {
      Object[] inputs = new Object[0];
      Object cachedFactory = composer.rememberedValue();
      AdjustmentMode empty = Opcodes.LIST_TYPE;
      // The slots below are read in a fixed order: factory, saved registry, manager, coroutine
      // scope, copy callback, change callback, toolbar state, sync callback and dispose callback.
      // Adding, removing or reordering any of them shifts the cached objects.
      if (cachedFactory == empty) {
        cachedFactory = new StateFactory(3);
        composer.updateRememberedValue(cachedFactory);
      }
      Callback0 factory = (Callback0) cachedFactory;
      // The registry is restored from saved state with TaskQueueHolder.DEFAULTS as its saver and
      // the factory as its initial value.
      TaskQueueHolder registry = (TaskQueueHolder) SaveableStates.rememberSaveable(
          inputs, TaskQueueHolder.DEFAULTS, factory, composer, 384);
      Object cachedController = composer.rememberedValue();
      if (cachedController == empty) {
        // The manager is created once with the first registry and never rebuilt, even if the
        // registry object changes later.
        cachedController = new SelectionManager(registry);
        composer.updateRememberedValue(cachedController);
      }
      SelectionManager controller = (SelectionManager) cachedController;
      // An empty replace group that is closed right away; it still occupies a group in the
      // composition.
      composer.startReplaceGroup(714821931);
      composer.end(false);
      // The clipboard is read from the composition locals on each composition and only feeds the
      // copy callback.
      Clipboard clipboard = (Clipboard) composer.consume(CompositionLocals.CLIPBOARD);
      Object cachedScope = composer.rememberedValue();
      if (cachedScope == empty) {
        cachedScope = ConfigUtils.createScope(composer);
        composer.updateRememberedValue(cachedScope);
      }
      CoroutineScope scope = (CoroutineScope) cachedScope;
      // Haptics are reassigned on every composition, so the manager always holds the current local
      // value.
      controller.haptics = (Haptics) composer.consume(CompositionLocals.HAPTICS);
      // Uses bitwise | rather than || so that both changed checks run every time, even when the
      // first one is already true.
      boolean copyInputsChanged = composer.changed(scope) | composer.changed(clipboard);
      Object cachedCopy = composer.rememberedValue();
      if (copyInputsChanged || cachedCopy == empty) {
        cachedCopy = new BoundCallback(2, scope, clipboard);
        composer.updateRememberedValue(cachedCopy);
      }
      // The copy callback is rebuilt only when the scope or the clipboard changes.
      controller.onCopy = (Callback0) cachedCopy;
      Object toolbar = composer.consume(CompositionLocals.TOOLBAR);
      // Pushes the holder's current selection into the manager before the change callback is
      // wired.
      controller.setSelection(holder.getSelection());
      boolean changeInputsChanged = composer.changedInstance(holder) | composer.changedInstance(controller);
      Object cachedChange = composer.rememberedValue();
      // The change callback depends on both instances and is rebuilt when either one differs.
      if (changeInputsChanged || cachedChange == empty) {
        cachedChange = new SelectionCallback(holder, controller, 0);
        composer.updateRememberedValue(cachedChange);
      }
      ConfigSource onChange = (ConfigSource) cachedChange;
      // Wraps the cached change callback together with the manager into the manager's selection
      // change handler.
      controller.onSelectionChange = new BoundCallback(3, controller, onChange);
      composer.startReplaceGroup(715702021);
      // Toolbar state for static text, remembered inside its own replace group with the flag word
      // 54.
      controller.toolbarState = ToolbarStates.remember(ContentKind.StaticText, null, composer, 54);
      composer.end(false);
      controller.coroutineScope = scope;
      // Runs after haptics, the copy callback, the change handler, the toolbar state and the scope
      // have all been assigned.
      controller.initialize();
      SelectionAction action = new SelectionAction(controller, 6);
      ActionPair gestures = new ActionPair(1, controller, action);
      Modifier base = EmptyModifier.INSTANCE;
      Unit key = Unit.INSTANCE;
      // The inner chain adds, in order: pointer input keyed on Unit, a focus-change callback, the
      // manager's focus requester, a positioning callback, and then the focusable element.
      Modifier focusable = LayoutModifiers.onPositioned(ModifierOps.withFocusRequester(
          FocusModifiers.onFocusChanged(PointerInputs.pointerInput(base, key, gestures),
              new ControllerCallback(controller, 5)), controller.focusRequester),
          new ControllerCallback(controller, 6)).then(FocusableElement.INSTANCE);
      ControllerCallback keyCallback = new ControllerCallback(controller, 7);
      // A second pointer input with a fixed integer key wraps the key callback, then a key-event
      // handler, then a third pointer input keyed on Unit. Each distinct key makes its pointer
      // input a separate handler.
      Modifier interactive = InputModifiers.onKeyEvent(PointerInputs.pointerInput(focusable, 8675309,
          new GestureHandler(3, keyCallback)), new KeyHandler(4, controller))
          .then(PointerInputs.pointerInput(base, key, new GestureHandler(4, controller)));
      // The extra draw layer is added only when there is a selection, the manager has focus, and
      // the selected range is non-null and not collapsed.
      if (controller.getSelection() != null && controller.hasFocus()) {
        SelectionBounds bounds = controller.getSelectedRange();
        // A null range counts as collapsed and adds no drawing.
        if (bounds == null ? false : !Equality.same(bounds.start, bounds.end)) {
          PointerIcon icon = CursorIcons.DEFAULT;
          base = ModifierOps.drawWith(base, new DrawHandler(15, controller));
        }
      }
      // The user modifier comes first; semantics then wrap the interactive chain followed by the
      // optional draw layer. The content runs with the manager and the registry available.
      emitLayout(modifier.then(InputModifiers.semantics(interactive.then(base),
              new SemanticsHandler(28, controller))),
          ApiUtils.composableLambda(464404577, new SelectionContent(controller, registry, content), composer),
          composer, 48);
      boolean syncInputsChanged = composer.changedInstance(holder) | composer.changedInstance(controller);
      Object cachedSync = composer.rememberedValue();
      if (syncInputsChanged || cachedSync == empty) {
        cachedSync = new SelectionCallback(holder, controller, 1);
        composer.updateRememberedValue(cachedSync);
      }
      // Effect keyed on both the holder and the manager; the callback with mode 1 runs when either
      // key changes.
      ConfigUtils.disposableEffectWithTwoKeys(holder, controller, (ConfigSource) cachedSync, composer);
      boolean controllerChanged = composer.changedInstance(controller);
      Object cachedDispose = composer.rememberedValue();
      if (controllerChanged || cachedDispose == empty) {
        cachedDispose = new ControllerCallback(controller, 0);
        composer.updateRememberedValue(cachedDispose);
      }
      // A second effect keyed only on the manager, with a ControllerCallback in mode 0.
      ConfigUtils.disposableEffect(controller, (ConfigSource) cachedDispose, composer);
    } else {
      // On the skip path no slot is read, so none of the manager's fields are refreshed.
      composer.skipToGroupEnd();
    }
    RecomposeScope restart = composer.endRestartGroup();
    if (restart != null) {
      // Captures the original changedFlags and the caller's modifier, holder and content.
      restart.block = new ModifierRestart(modifier, holder, content, changedFlags, 11);
    }
  }

  /// 以给定修饰符创建布局节点并组合其内容。
  public static final void emitLayout(Modifier modifier, BiActionHandler content,
                                      Composer composer, int changedFlags) {
    // Emits one layout node whose measure policy is LayoutPlacer.EMPTY_BOX, with the content as
    // its children.
    composer.startRestartGroup(-1854833411);
    int flags = (composer.changed(modifier) ? 4 : 2) | changedFlags;
    if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
      Object cachedPolicy = composer.rememberedValue();
      // The policy is stored once and reused, so later compositions see the same instance.
      if (cachedPolicy == Opcodes.LIST_TYPE) {
        cachedPolicy = LayoutPlacer.EMPTY_BOX;
        composer.updateRememberedValue(cachedPolicy);
      }
      MeasurePolicy policy = (MeasurePolicy) cachedPolicy;
      // The compound key hash is narrowed to an int for the node's key-hash setter.
      int keyHash = Long.hashCode(composer.compoundKeyHash);
      State locals = composer.currentCompositionLocalMap();
      Modifier materialized = ModifierOps.materialize(composer, modifier);
      // Starts a reusable node group: a new node is created while inserting, otherwise the
      // existing node is reused.
      composer.startReusableNode();
      if (composer.inserting) {
        composer.createNode(Key.CONSTRUCTOR);
      } else {
        composer.useNode();
      }
      // The setters apply policy, locals and key hash, then syncNode, then the materialized
      // modifier. The content runs only after all of them.
      JobLog.set(UiDefaults.SET_MEASURE_POLICY, composer, policy);
      JobLog.set(UiDefaults.SET_LOCAL_MAP, composer, locals);
      Integer boxedHash = keyHash;
      JobLog.set(UiDefaults.SET_KEY_HASH, composer, boxedHash);
      JobLog.syncNode(composer);
      JobLog.set(UiDefaults.SET_MODIFIER, composer, materialized);
      // 6 is passed as the content's flag word.
      content.invoke(composer, 6);
      // true closes the node group opened by startReusableNode.
      composer.end(true);
    } else {
      composer.skipToGroupEnd();
    }
    RecomposeScope scope = composer.endRestartGroup();
    if (scope != null) {
      scope.block = new ContentRestart(modifier, content, changedFlags, 1);
    }
  }

  /// 在子节点链中查找带有指定类型位的节点，遇到类型位 2 时停止。
  public static final ModifierNode nextChildOfKind(BaseListener owner, int kind) {
    // The owner must be a ModifierNode or the cast throws. The search begins at the node after the
    // owner's own node.
    ModifierNode child = ((ModifierNode) owner).node.next;
    // If the first child's aggregate mask lacks the requested bits, the walk is skipped and null
    // is returned at once.
    if (child != null && (child.aggregateMask & kind) != 0) {
      for (; child != null; child = child.next) {
        int kindSet = child.kindMask;
        // A node with bit 2 ends the search with null, even if the same node also carries the
        // requested kind. Example: kind 4 with masks [1, 4] returns the second node; masks [2, 4]
        // return null.
        if ((kindSet & 2) != 0) {
          return null;
        }
        if ((kindSet & kind) != 0) {
          return child;
        }
      }
      return null;
    }
    return null;
  }

  /// 计算各分类占比的归一化熵，取值范围 0 到 1。
  public static double normalizedEntropy(ArrayList list) {
    // The total clamps negatives to 0, matching the loop below, which counts only positive
    // entries.
    long total = sumCounts(list);
    int size = list.size();
    int positiveCount = 0;
    int i = 0;
    double entropy = 0.0;
    while (i < size) {
      Object entry = list.get(i);
      i++;
      long count = ((NamedTimestamp2) entry).count;
      // Zero and negative counts add nothing, which also avoids log(0).
      if (count > 0L) {
        positiveCount++;
        double share = (double) count / total;
        entropy -= Math.log(share) * share;
      }
    }
    // Fewer than two positive categories gives 0, which also avoids dividing by log(1) = 0.
    if (positiveCount < 2) {
      return 0.0;
    }
    // Natural-log Shannon entropy divided by its maximum log(n), clamped against rounding.
    // Examples: counts 1 and 1 give ln 2 / ln 2 = 1; counts 3 and 1 give about 0.562 / 0.693 ≈
    // 0.811.
    return Math.max(0.0, Math.min(1.0, entropy / Math.log(positiveCount)));
  }

  /// 从视图向上查找挂在标签上的所有者对象。
  public static final ViewTreeOwner findViewTreeOwner(View view) {
    // Walks from the given view toward the root and returns the first ancestor, including the view
    // itself, whose tag under that id is a ViewTreeOwner. It returns null if no such view exists.
    while (view != null) {
      // A tag of any other type counts as absent.
      Object tag = view.getTag(2131034219);
      ViewTreeOwner owner;
      if (tag instanceof ViewTreeOwner) {
        owner = (ViewTreeOwner) tag;
      } else {
        owner = null;
      }
      if (owner != null) {
        return owner;
      }
      // Once the parent is not a View, which happens at the top of the hierarchy, the walk ends
      // with null.
      ViewParent parent = ViewParents.parentOf(view);
      if (parent instanceof View) {
        view = (View) parent;
        continue;
      }
      // Clearing view exits the loop the same way a null argument does.
      view = null;
    }
    return null;
  }

  /// 测量文本边界，逐段应用影响度量的 span。
  public static final Rect measureTextBounds(TextPaint paint, CharSequence sequence, int start, int end) {
    // The segmented path is taken only for Spanned text; plain CharSequences go straight to the
    // single getTextBounds call.
    if (sequence instanceof Spanned) {
      Spanned spanned = (Spanned) sequence;
      // Searching from start - 1 finds span boundaries at start itself. If the first transition is
      // end, no metric span touches the range and plain measuring is used.
      if (spanned.nextSpanTransition(start - 1, end, MetricAffectingSpan.class) != end) {
        Rect rect = new Rect();
        Rect segmentRect = new Rect();
        TextPaint segmentPaint = new TextPaint();
        int nextSpanTransition;
        // Each pass measures the run up to the next span boundary, so every segment has one fixed
        // set of spans.
        for (; start < end; start = nextSpanTransition) {
          nextSpanTransition = spanned.nextSpanTransition(start, end, MetricAffectingSpan.class);
          MetricAffectingSpan[] spans = spanned.getSpans(start, nextSpanTransition, MetricAffectingSpan.class);
          // The paint is reset from the base paint on every segment, so a span's changes never
          // carry into the next segment.
          segmentPaint.set(paint);
          for (MetricAffectingSpan span : spans) {
            // Zero-length spans are skipped.
            if (spanned.getSpanStart(span) != spanned.getSpanEnd(span)) {
              span.updateMeasureState(segmentPaint);
            }
          }
          segmentPaint.getTextBounds(sequence, start, nextSpanTransition, segmentRect);
          // Segment widths are added into right while left stays 0. Example: segments 10 and 15
          // pixels wide give right = 25.
          int right = rect.right;
          rect.right = segmentRect.width() + right;
          // rect starts at all zeros, so top never rises above 0 and bottom never falls below 0.
          rect.top = Math.min(rect.top, segmentRect.top);
          rect.bottom = Math.max(rect.bottom, segmentRect.bottom);
        }
        return rect;
      }
    }
    // Fallback when no metric span applies: one measurement with the given paint.
    Rect rect = new Rect();
    paint.getTextBounds(sequence, start, end, rect);
    return rect;
  }

  /**
   * Returns the part of the text between the start and the end of the packed selection.
   */
  public static final AnnotatedText selectedText(TextFieldValue editValue) {
    AnnotatedText text = editValue.text;
    long selection = editValue.selection;
    return text.subSequence(SeekPosition.start(selection), SeekPosition.end(selection));
  }

  /// 取选区之后最多 maxChars 个字符，相加溢出时取到文本末尾。
  public static final AnnotatedText textAfterSelection(TextFieldValue editValue, int maxChars) {
    // Slices from the selection end up to maxChars characters, never past the text length.
    AnnotatedText text = editValue.text;
    AnnotatedText fullText = editValue.text;
    long selection = editValue.selection;
    int end = SeekPosition.end(selection);
    int selectionEnd = SeekPosition.end(selection);
    // int addition can wrap when maxChars is very large.
    int limit = selectionEnd + maxChars;
    // The sign test is true exactly when the addition overflowed (both operands differ in sign
    // from the sum); the text length is used then. Example: end 5, maxChars 3, length 6 give limit
    // 8, clipped to 6.
    return text.subSequence(end, Math.min(((maxChars ^ limit) & (selectionEnd ^ limit)) < 0
        ? fullText.text.length() : limit, fullText.text.length()));
  }

  /// 取选区之前最多 maxChars 个字符，相减溢出时从 0 开始。
  public static final AnnotatedText textBeforeSelection(TextFieldValue editValue, int maxChars) {
    // Slices backward from the selection start by up to maxChars characters, never before 0.
    AnnotatedText text = editValue.text;
    long selection = editValue.selection;
    int start = SeekPosition.start(selection);
    int limit = start - maxChars;
    // The sign test detects overflow of the subtraction, and Math.max clips ordinary negatives.
    // Examples: start 5 with maxChars 3 gives 2..5; with maxChars 10 it gives 0..5.
    return text.subSequence(Math.max(0, ((start ^ limit) & (maxChars ^ start)) < 0 ? 0 : limit),
        SeekPosition.start(selection));
  }

  /// 列表中是否存在非空元素（嵌套列表需非空）。
  public static boolean hasNonEmptyEntry(Object value) {
    // Non-list values and empty lists give false. Example: [null, []] gives false, [null, [1]]
    // gives true, and [0] gives true.
    Set defaults = EmptySets.INSTANCE;
    if (value instanceof List) {
      List list = (List) value;
      if (!list.isEmpty()) {
        for (Object item : list) {
          if (item instanceof List ? !((List) item).isEmpty() : item != null) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * nextSpanTransition from -1 returns length() only when no span of the type begins or ends in
   * the text. Empty text therefore always gives false.
   */
  public static final boolean hasSpanOfType(Spanned spanned, Class type) {
    return spanned.nextSpanTransition(-1, spanned.length(), type) != spanned.length();
  }

  /// The same as collapseTail.
  public static ArrayList limitToTopEntries(ArrayList list) {
    return collapseTail(list);
  }

  /// The same as normalizedEntropy.
  public static double evenness(ArrayList list) {
    return normalizedEntropy(list);
  }

  /// 保留前 8 个分类，其余合并为一项“其他”。
  public static ArrayList collapseTail(ArrayList list) {
    // Keeps the first eight entries in the order given; no sorting happens here.
    ArrayList collapsed = new ArrayList<>();
    long restCount = 0L;
    for (int i = 0; i < list.size(); i++) {
      NamedTimestamp2 stat = (NamedTimestamp2) list.get(i);
      // Tail counts are summed as they are, negatives included.
      if (i < 8) {
        collapsed.add(stat);
      } else {
        restCount += stat.count;
      }
    }
    // A tail whose counts sum to 0 or less is dropped instead of becoming a bucket.
    if (restCount > 0L) {
      // The label carries the number of tail entries. Example: ten entries with tail counts 4 and
      // 6 give nine items, the last with count 10 and 2 in its label.
      collapsed.add(new NamedTimestamp2(restCount, "其他（" + (list.size() - 8) + " 类）"));
    }
    return collapsed;
  }

  /// Hook 主界面的创建与新 Intent，用于识别深链打开。
  public static void hookDeepLinks(final XposedModule module, final ClassLoader classLoader,
                                   final AtomicLong pendingDeepLink) {
    // Resolves the activity and both lifecycle methods before registering anything.
    final Class<?> mainActivity = DexReflectionUtils.loadClassByName(
        classLoader, "com.x.android.main.MainActivity");
    final Method onCreate = DexReflectionUtils.findMethod(mainActivity, "onCreate", Bundle.class);
    final Method onNewIntent = DexReflectionUtils.findMethod(mainActivity, "onNewIntent", Intent.class);
    // Both hooks get priority 50 and share the same AtomicLong; they differ only in mode 2 for
    // creation and mode 3 for new intents.
    XposedHookUtils.registerHook(module, onCreate, "xai.timeline.deeplink.create", 50,
        new DeepLinkHook(pendingDeepLink, 2));
    XposedHookUtils.registerHook(module, onNewIntent, "xai.timeline.deeplink.intent", 50,
        new DeepLinkHook(pendingDeepLink, 3));
  }

  /// Hook 首页固定标签的保存与恢复逻辑。
  public static void hookHomeTabs(final XposedModule module, final ClassLoader classLoader,
                                  final StorageHelper storage, final StartupStatusMap status) {
    // All host classes, fields and methods are resolved up front. The hooks reach into host
    // objects through these reflective handles.
    final Class<?> homeTabs = DexReflectionUtils.loadClassByName(
        classLoader, "com.x.home.tabbed.p");
    final Class<?> pinnedHost = DexReflectionUtils.loadClassByName(
        classLoader, "com.x.home.b1");
    final Class<?> hostPage = DexReflectionUtils.loadClassByName(
        classLoader, "com.x.home.p");
    final Class<?> pinnedTimeline = DexReflectionUtils.loadClassByName(
        classLoader, "com.x.models.pinnedtimelines.n");
    // The field and method types feed later lookups: findIdSafely is found by the accessor field's
    // type, and pendingReplacement and awaitTermination are found inside the types of other
    // fields.
    final Field hostPinnedField = DexReflectionUtils.findField(pinnedHost, "a");
    final Field hostComponent = DexReflectionUtils.findField(hostPage, "b");
    final Method routeIdMethod = DexReflectionUtils.findMethod(pinnedTimeline, "b");
    final Field identifiabilityAccessor = DexReflectionUtils.findField(
        homeTabs, "M");
    final Class<?> glideUtils = DexReflectionUtils.loadClassByName(
        classLoader, "com.bumptech.glide.g");
    // Resolved with the field type and int as its parameter types.
    final Method findIdSafely = DexReflectionUtils.findMethod(
        glideUtils, "I", identifiabilityAccessor.getType(), int.class);
    final Field restoreFlags = DexReflectionUtils.findField(homeTabs, "c");
    final Field pendingReplacement = DexReflectionUtils.findField(
        restoreFlags.getType(), "c");
    final Field pagerRef = DexReflectionUtils.findField(homeTabs, "V");
    final Method awaitTermination = DexReflectionUtils.findMethod(
        pagerRef.getType(), "a");
    final Field pagesField = DexReflectionUtils.findField(
        DexReflectionUtils.loadClassByName(classLoader,
            "com.arkivanov.decompose.router.pages.a"), "a");
    final Method getSelectedPage = DexReflectionUtils.findMethod(
        DexReflectionUtils.loadClassByName(classLoader, "com.arkivanov.decompose.d"), "a");
    final Method restoreMethod = DexReflectionUtils.findMethod(
        homeTabs, "B", List.class);
    final Method saveMethod = DexReflectionUtils.findMethod(
        homeTabs, "D", int.class, int.class);
    // Weak keys let entries vanish once their host objects are collected. The map is synchronized
    // because both hooks read and write it.
    final Map<Object, String> scopes = Collections.synchronizedMap(new WeakHashMap<>());
    // One failure flag shared by the restore and save hooks.
    final AtomicBoolean adapterFailed = new AtomicBoolean();

    // The restore hook is registered before the save hook, both at priority 50.
    XposedHookUtils.registerHook(module, restoreMethod, "xai.timeline.home.restore", 50,
        new HomeTabRestoreHook(storage, pendingReplacement, restoreFlags, scopes,
            pinnedHost, hostPinnedField, hostPage, hostComponent, routeIdMethod,
            findIdSafely, identifiabilityAccessor, status, module, adapterFailed));
    XposedHookUtils.registerHook(module, saveMethod, "xai.timeline.home.save", 50,
        new HomeTabSaveHook(storage, awaitTermination, pagerRef, pagesField,
            pendingReplacement, restoreFlags, scopes,
            getSelectedPage, pinnedHost, hostPinnedField, hostPage, hostComponent,
            routeIdMethod, module, status, adapterFailed));
    // Written only after both registrations, so a failed lookup leaves no home_tab entry.
    status.put("home_tab", "固定标签按账号保存/恢复 Hook 已安装；待真机验证");
  }

  /// Hook 显式刷新回调、刷新请求、刷新事件与首页刷新。
  public static void hookRefreshEvents(final XposedModule module,
                                       final ClassLoader classLoader,
                                       final StorageHelper storage,
                                       final StartupStatusMap status,
                                       final AtomicLong pendingDeepLink)
      throws IllegalAccessException {
    // Every class and member is resolved before the first hook is registered.
    final Class<?> repositories = DexReflectionUtils.loadClassByName(
        classLoader, "com.x.repositories.urt.z");
    final Class<?> fetchRepository = DexReflectionUtils.loadClassByName(
        classLoader, "com.x.repositories.urt.u1");
    final Class<?> refreshType = DexReflectionUtils.loadClassByName(
        classLoader, "com.x.models.timelines.d");
    final Class<?> timelineKey = DexReflectionUtils.loadClassByName(
        classLoader, "com.x.models.timelines.items.j0");
    final Class<?> urtTimeline = DexReflectionUtils.loadClassByName(
        classLoader, "com.x.urt.y");
    final Class<?> urtRefreshEvent = DexReflectionUtils.loadClassByName(
        classLoader, "com.x.urt.s1");
    final Class<?> refreshReason = DexReflectionUtils.loadClassByName(
        classLoader, "com.x.urt.g1");
    final Field autoRefresh = DexReflectionUtils.findField(refreshType, "AUTO_REFRESH");
    // Reads the static AUTO_REFRESH value once at install time; this read is why the method
    // declares IllegalAccessException.
    final Object defaultRefreshType = autoRefresh.get(null);
    final Method repositoryLookup = DexReflectionUtils.findMethod(
        fetchRepository, "a");
    final Method timelinePageMethod = DexReflectionUtils.findMethod(
        fetchRepository, "l");
    final Method flowCollector = DexReflectionUtils.findMethod(
        DexReflectionUtils.loadClassByName(
            classLoader, "kotlinx.coroutines.flow.f2"), "d");
    final Field urtPayloadField = DexReflectionUtils.findField(urtTimeline, "c");
    final Method fetchTimelineMethod = DexReflectionUtils.findMethod(
        repositories, "q", refreshType, timelineKey);
    final Method processMethod = DexReflectionUtils.findMethod(
        urtTimeline, "l", urtRefreshEvent);
    final Class<?> homeTabs = DexReflectionUtils.loadClassByName(
        classLoader, "com.x.home.tabbed.p");
    final Method navigatorMethod = DexReflectionUtils.findMethod(
        homeTabs, "g", boolean.class, boolean.class);
    // The two explicit callbacks are found by name with Object parameters.
    final Method[] explicitMethods = {
        DexReflectionUtils.findMethod(
            DexReflectionUtils.loadClassByName(
                classLoader, "com.stripe.android.uicore.elements.e2"),
            "invoke", Object.class, Object.class),
        DexReflectionUtils.findMethod(
            DexReflectionUtils.loadClassByName(
                classLoader, "com.x.communities.impl.main.d"),
            "invoke", Object.class)
    };
    // A per-thread flag, false by default, shared by the guards on the explicit callbacks and by
    // the request and event hooks.
    final ThreadLocal<Boolean> withinExplicitCallback =
        ThreadLocal.withInitial(() -> Boolean.FALSE);
    // An immutable set of the scope names the request hook is given.
    final Set<String> candidateScopes = Set.of(
        "FOR_YOU", "FOLLOWING", "RANKED_FOLLOWING", "LIST_POSTS",
        "TOPIC", "COMMUNITY_DETAIL_POSTS");
    final AtomicBoolean adapterFailed = new AtomicBoolean();

    // Each explicit callback gets its own hook id, built from its declaring class name.
    for (final Method explicitMethod : explicitMethods) {
      XposedHookUtils.registerHook(module, explicitMethod,
          "xai.timeline.explicit." + explicitMethod.getDeclaringClass().getName(), 50,
          new ReentrantHookGuard(withinExplicitCallback, 1));
    }
    // The request, event and home hooks all receive the same deep-link deadline. The request and
    // event hooks also share one failure flag.
    XposedHookUtils.registerHook(module, fetchTimelineMethod,
        "xai.timeline.refresh.request", 50,
        new ExperimentalHooker(storage, defaultRefreshType, withinExplicitCallback,
            pendingDeepLink, repositoryLookup, candidateScopes,
            flowCollector, timelinePageMethod, module, status, adapterFailed));
    XposedHookUtils.registerHook(module, processMethod,
        "xai.timeline.refresh.event", 50,
        new RefreshHookInterceptor(storage, refreshReason,
            withinExplicitCallback, pendingDeepLink, urtPayloadField,
            flowCollector, timelinePageMethod, module, status, adapterFailed));
    XposedHookUtils.registerHook(module, navigatorMethod,
        "xai.timeline.refresh.home", 50,
        new HomeRefreshHook(7, storage, pendingDeepLink));
    // Written only after all hooks are registered.
    status.put("refresh", "自动刷新三层 Hook 已安装；保留空数据、游标、深链及独立手动事件");
  }

  /// 四个角的半径是否相同且横纵半径相等。
  public static final boolean hasUniformCorners(RoundedRect rect) {
    // Compares raw packed bits: the two halves must match (x radius equals y radius), and all four
    // corners must equal the top-left one.
    long radius = rect.topLeftRadius;
    // Because bits are compared, 0f and -0f radii count as different.
    return radius >>> 32 == (0xffffffffL & radius) && radius == rect.topRightRadius
        && radius == rect.bottomRightRadius && radius == rect.bottomLeftRadius;
  }

  /// 识别深链 Intent，并在之后 15 秒内标记为深链打开。
  public static void markDeepLinkIntent(Intent intent, AtomicLong pendingDeepLink) {
    // The intent needs data, plus either the VIEW action or a path containing "/status/". A null
    // path becomes the string "null" instead of throwing.
    if (intent != null && intent.getData() != null && ("android.intent.action.VIEW".equals(intent.getAction())
        || String.valueOf(intent.getData().getPath()).contains("/status/"))) {
      // Overwrites any earlier deadline. uptimeMillis does not advance during deep sleep.
      pendingDeepLink.set(SystemClock.uptimeMillis() + 15000L);
    }
  }

  /**
   * Formats a fraction as a percentage with one decimal.
   */
  public static String formatPercent(double fraction) {
    // Locale.ROOT keeps a dot as the decimal separator. Example: 0.1234 gives "12.3%".
    return String.format(Locale.ROOT, "%.1f%%", Double.valueOf(fraction * 100.0));
  }

  /// 计算比例并限制在 0 到 1 之间；分母非正时返回 0。
  public static double ratio(long part, long total) {
    // With a positive total the quotient cannot be NaN. Examples: 3 of 4 gives 0.75, 5 of 4 gives
    // 1.0, and -1 of 4 gives 0.0.
    if (total <= 0L) {
      return 0.0;
    }
    // The clamp covers a part above the total or a negative part.
    return Math.max(0.0, Math.min(1.0, (double) part / total));
  }

  /**
   * True when a timeline adapter's content holds items, so a refresh can be skipped: a non-empty
   * collection, map, array or text, a positive count, or an object whose size() or getCount() is
   * positive. null and anything unreadable count as empty, so the refresh proceeds.
   */
  public static boolean hasContent(Object content) {
    if (content == null) return false;
    if (content instanceof java.util.Collection) return !((java.util.Collection) content).isEmpty();
    if (content instanceof Map) return !((Map) content).isEmpty();
    if (content instanceof CharSequence) return ((CharSequence) content).length() > 0;
    if (content instanceof Number) return ((Number) content).longValue() > 0L;
    // A Boolean counts as content only when it is true.
    if (content instanceof Boolean) return (Boolean) content;
    if (content.getClass().isArray()) return java.lang.reflect.Array.getLength(content) > 0;
    // The fallback uses public no-argument methods only, and size is tried before getCount.
    for (String name : new String[] {"size", "getCount"}) {
      try {
        // Missing methods and exceptions thrown by them are ignored, and the next name is tried.
        Object count = content.getClass().getMethod(name).invoke(content);
        // A numeric size of 0 returns false without trying getCount. A non-numeric result falls
        // through to the next name.
        if (count instanceof Number) return ((Number) count).intValue() > 0;
      } catch (ReflectiveOperationException | RuntimeException ignored) {
      }
    }
    return false;
  }

  /// 记录适配异常，并只在首次失败时写日志。
  public static void reportAdapterFailure(Map status, AtomicBoolean reported, String key, Exception error) {
    // The status entry is overwritten on every failure.
    status.put(key, "适配异常，已保留宿主行为");
    // compareAndSet lets only the first caller across all threads write the log.
    if (reported.compareAndSet(false, true)) {
      Analytics.log(5, key, "adapter", "failed_open", error);
    }
  }

  /// 在当前线程直接执行挂起块，并按协程完成状态返回结果。
  public static final Object startUndispatched(ScopedCoroutine coroutine, ScopedCoroutine receiver,
                                               BiActionHandler block) {
    // The outer try rethrows any throwable, checked ones included, without wrapping.
    try {
      Object result;
      try {
        // Any throwable from the check or from the block becomes an exceptional result instead of
        // propagating at once.
        ApiUtils.checkFunctionType(2, block);
        result = block.invoke(receiver, coroutine);
      } catch (Throwable e) {
        // The false flag goes into the CompletedExceptionally made from the caught throwable.
        result = new CompletedExceptionally(e, false);
      }
      Object outcome = SuspendMarkers.COROUTINE_SUSPENDED;
      // If the block suspended, the suspension marker is returned and the coroutine is left
      // untouched.
      if (result != outcome) {
        Object state = coroutine.makeCompletingOnce(result);
        // When the coroutine must still wait for children, the suspension marker is returned.
        if (state != JobStates.COMPLETING_WAITING_CHILDREN) {
          // An exceptional final state rethrows its cause to the caller.
          if (state instanceof CompletedExceptionally) {
            throw ((CompletedExceptionally) state).cause;
          }
          // Otherwise the unboxed final state is the result.
          outcome = JobStates.unboxState(state);
        }
      }
      return outcome;
    } catch (Throwable undeclared) {
      // sneakyThrow never returns; the throw statement only satisfies the compiler.
      throw sneakyThrow(undeclared);
    }
  }

  /// 读取并解析 long 型系统属性；无法解析或超出范围时抛出异常。
  public static final long systemPropLong(String name, long defaultValue, long minValue, long maxValue) {
    // A missing property, or one blocked by a SecurityException, returns defaultValue without any
    // range check.
    int initValue = SystemProps.INIT_VALUE;
    Long parsed = null;
    String value = null;
    try {
      value = System.getProperty(name);
    } catch (SecurityException e) {}
    // Only parsed values are checked against minValue and maxValue below.
    if (value == null) {
      return defaultValue;
    }
    // Fixed radix 10.
    RadixChecks.checkRadix(10);
    int length = value.length();
    parse: {
      if (length != 0) {
        int index = 0;
        char first = value.charAt(0);
        // For a positive number the most negative allowed accumulation is -Long.MAX_VALUE; a
        // leading '-' widens it to Long.MIN_VALUE.
        long limit = -9223372036854775807L;
        int negative;
        // '+' and '-' are both below '0'. A sign alone, or any other character below '0', fails
        // the parse.
        if (first < '0') {
          negative = 1;
          if (length == 1) {
            break parse;
          }
          // '+' resets the sign flag and skips the sign character.
          if (first != '+') {
            if (first != '-') {
              break parse;
            }
            limit = Long.MIN_VALUE;
            index = 1;
          } else {
            negative = 0;
            index = 1;
          }
        } else {
          negative = 0;
        }
        // 以负数累加，避免 Long.MIN_VALUE 溢出
        long accumulated = 0L;
        // A coarse guard: once the running value falls below it, the threshold is tightened once
        // to limit / 10, and falling below that means overflow.
        long threshold = -256204778801521550L;
        while (true) {
          // At the end the value is negated back unless a '-' was read. Examples: "-12"
          // accumulates -1, then -12, and returns -12; "+7" accumulates -7 and returns 7.
          if (index >= length) {
            if (negative != 0) {
              parsed = accumulated;
              break;
            }
            parsed = -accumulated;
            break;
          }
          // Any non-digit stops the parse and leaves parsed null, so "12a" is rejected.
          int digit = Character.digit((int) value.charAt(index), 10);
          if (digit < 0) {
            break;
          }
          // A second pass below the tightened threshold breaks out of the loop.
          if (accumulated < threshold) {
            if (threshold != -256204778801521550L) {
              break;
            }
            // Tightens the threshold only once; later crossings break out through the branch
            // above.
            threshold = limit / 10L;
            if (accumulated < threshold) {
              break;
            }
          }
          // Multiplying by 10 and then subtracting the digit must stay at or above limit; the
          // check before the subtraction catches overflow.
          long shifted = accumulated * 10L;
          long digitValue = digit;
          // The comparison is made before the subtraction so that the running value itself never
          // wraps.
          if (shifted < limit + digitValue) {
            break;
          }
          accumulated = shifted - digitValue;
          index++;
        }
      }
    }
    // An empty string, a lone sign, a non-digit or an overflow all end here with parsed null.
    if (parsed == null) {
      throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + value + "'")
          .toString());
    }
    long longValue = parsed;
    // Both bounds are inclusive.
    if (minValue > longValue || longValue > maxValue) {
      throw new IllegalStateException(("System property '" + name + "' should be in range " + minValue + ".."
          + maxValue + ", but is '" + longValue + "'").toString());
    }
    return longValue;
  }

  /**
   * Reads an int property with a lower bound of 1. Bit 8 of mask chooses Integer.MAX_VALUE as the
   * upper bound instead of 2097150.
   */
  public static int systemPropInt(String name, int defaultValue, int mask) {
    // The cast cannot lose bits: parsed values are at most Integer.MAX_VALUE, and an unset
    // property returns the int default unchanged, even 0 or a negative one.
    return (int) systemPropLong(name, defaultValue, 1L, (mask & 8) != 0 ? Integer.MAX_VALUE : 2097150);
  }

  /**
   * T is inferred as an unchecked type at the call site, so any throwable leaves without a throws
   * clause.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased at runtime, so the original throwable is thrown unchanged.
    throw (T) thrown;
  }

  /** A column group (full width, children from the top) whose content gets the column scope. */
  public static final void group(Modifier modifier, Object content, Composer composer, int changed) {
    // Balanced by endReplaceGroup at the end.
    composer.startReplaceGroup(-1106394560);
    // The column policy is built with top arrangement, fixed start alignment and flag 0.
    ColumnMeasurePolicy column = ColumnLayout.policy(LayoutConstants.topArrangement, LayoutConstants.horizontalStartFixed, composer, 0);
    // A null modifier is replaced by EmptyModifier.
    LayoutPlacer.emit(modifier == null ? EmptyModifier.INSTANCE : modifier, column, () -> {
      if (content != null) {
        // The caller's flags are shifted one 3-bit parameter slot down and masked to two bits for
        // the content. Example: changed 0x30 gives (0x30 >> 3) & 14 = 6. A null content emits an
        // empty column.
        Composer.invokeLambda(content, ComposeContext.INSTANCE, composer, (changed >> 3) & 14);
      }
    }, composer);
    // Closes the replace group opened at the start of the method.
    composer.endReplaceGroup();
  }
}
