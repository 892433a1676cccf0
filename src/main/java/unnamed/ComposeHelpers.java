/*
 * Static helpers for a Compose-style UI and an Xposed hook module. The composable functions share
 * one pattern: open a restart group, build a dirty mask of per-parameter change bits, and skip the
 * body when nothing changed. Inside the body they remember objects in slots, treating
 * Opcodes.LIST_TYPE as the empty marker, and they register a restarter on the returned scope.
 * TransitionOverlay delegates to installNavigationHandler with forward navigation off.
 * validatePostUrl and resolveMediaUrl log and return null on any rejection, and resolveMediaUrl
 * relies on isValidHttpUrl. The FailureWrapper made by createFailure or toFailure is rethrown by
 * unwrapOrThrow through sneakyThrow.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.concurrent.atomic.AtomicLong;

import org.xmlpull.v1.XmlPullParser;

public abstract class ComposeHelpers {
    /** modifier padded by horizontal and vertical dp (ApiUtils.padding; mask marks defaulted arguments). */
    public static Modifier withPadding(Modifier modifier, float horizontal, float vertical, int mask) {
        return ApiUtils.padding(modifier, horizontal, vertical, mask);
    }

    /**
     * Returns the named field of clazz, opened for reflective access, only when its declared type
     * is exactly cls; otherwise it throws NoSuchFieldException.
     */
    public static Field getTypedField(Class clazz, String name, Class cls) throws NoSuchFieldException {
        Field findField = DexReflectionUtils.findField(clazz, name);
        // The test is class identity, not assignability, so a field typed as a subclass, a
        // superclass or the boxed form of a primitive cls is rejected.
        if (findField.getType() != cls) {
            throw new NoSuchFieldException("Unexpected field type");
        }
        // Access is opened only after the type check passes, so a rejected field is never made
        // accessible.
        findField.setAccessible(true);
        return findField;
    }

    /**
     * Installs the navigation handler with forward navigation turned off, inside its own restart
     * group. The body is skipped when all four parameters are reported unchanged.
     */
    public static final void TransitionOverlay(NavigationHost host, boolean backEnabled, Action onBackCancelled, Action onBackCompleted,
                                               Composer composer, int changed) {
        composer.startRestartGroup(1220469155);
        // For each parameter, 4 means it changed and 2 means it did not. The bits for host sit at
        // 1-3, backEnabled at 4-6, onBackCancelled at 7-9 and onBackCompleted at 10-12.
        int dirty = (composer.changed(host) ? 4 : 2) | changed | (composer.changed(backEnabled) ? 32 : 16)
                | (composer.changedInstance(onBackCancelled) ? 256 : 128)
                | (composer.changedInstance(onBackCompleted) ? 2048 : 1024);
        // The second argument is false only when every parameter reports unchanged and bit 0 is
        // clear. For example, 2|16|128|1024 = 1170 matches mask 0x493. A changed host gives 4,
        // whose bits 0-1 are 0, so the mask no longer matches and the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Object remembered = composer.rememberedValue();
            // A remembered value identical to this marker is treated as an empty slot. Each block
            // below then creates its object and stores it with updateRememberedValue.
            AdjustmentMode empty = Opcodes.LIST_TYPE;
            if (remembered == empty) {
                remembered = new DefaultAction(11);
                composer.updateRememberedValue(remembered);
            }
            Action onForwardCancelled = (Action) remembered;
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == empty) {
                remembered2 = new DefaultAction(11);
                composer.updateRememberedValue(remembered2);
            }
            Action onForwardCompleted = (Action) remembered2;
            // Shifting by 9 moves backEnabled from bits 4-6 to 0xe000, onBackCancelled from
            // bits 7-9 to 0x70000 and onBackCompleted from bits 10-12 to 0x380000, which are
            // their slots in installNavigationHandler. In the passed value, 0xdb0 puts 3 in the
            // forward slots, so the callee never compares those arguments itself.
            int shifted = dirty << 9;
            // Forward navigation is disabled; only the back callbacks are forwarded
            installNavigationHandler(host, false, onForwardCancelled, onForwardCompleted, backEnabled, onBackCancelled, onBackCompleted, composer,
                    shifted & 0x70000 | (dirty & 0xe | 0xdb0 | 0xe000 & shifted) | 0x380000 & shifted);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        // endRestartGroup may return null. When it does not, the restarter keeps the original
        // arguments and changed flags so this function can be run again for that scope.
        if (scope != null) {
            scope.block = new TransitionOverlayRestarter(host, backEnabled, onBackCancelled, onBackCompleted, changed);
        }
    }

    /**
     * Builds a NavDispatcher for host, feeds it the forward and back flags and callbacks through a
     * StateApplier, and registers a NavHandler. Each object is remembered and rebuilt only when
     * its inputs change.
     */
    public static final void installNavigationHandler(NavigationHost host, boolean forwardEnabled, Action onForwardCancelled,
                                                      Action onForwardCompleted, boolean backEnabled, Action onBackCancelled,
                                                      Action onBackCompleted, Composer composer, int changed) {
        composer.startRestartGroup(898330592);
        int dirty;
        // A non-zero bit pair in changed means the caller already reported this parameter's state,
        // so the composer is asked only when the pair is zero. TransitionOverlay passes 3 in all
        // three forward slots, so none of them is compared here.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(host) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(forwardEnabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onForwardCancelled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onForwardCompleted) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(backEnabled) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onBackCancelled) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onBackCompleted) ? 1048576 : 524288;
        }
        // Same skip rule over seven parameters: all unchanged gives
        // 2|16|128|1024|8192|65536|524288 = 599186. A slot the caller set to 3 still has its low
        // bit set, so it counts as unchanged.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x92493) != 599186)) {
            NavigationEventDispatcherOwner owner = (NavigationEventDispatcherOwner) composer.consume(DefaultCacheHolder.DEFAULT_CACHE);
            // With no owner provided this logs, ends the restart group and returns immediately.
            if (owner == null) {
                Logger.error("No NavigationEventDispatcher was provided via LocalNavigationEventDispatcherOwner");
                composer.endRestartGroup();
                return;
            }
            ComposeHost dispatcher = owner.lifecycleHelper;
            // hostFlags is 4 only when host is reported changed, and that forces new dispatcher,
            // applier and handler objects below.
            int hostFlags = dirty & 0xe;
            Object remembered = composer.rememberedValue();
            AdjustmentMode empty = Opcodes.LIST_TYPE;
            if (hostFlags == 4 || remembered == empty) {
                // The dispatcher starts from the current value of host's stateHolder.
                remembered = new NavDispatcher((NavState) host.stateHolder.getValue(), new NavRef(1, host));
                composer.updateRememberedValue(remembered);
            }
            NavDispatcher navigationEventDispatcher = (NavDispatcher) remembered;
            // The non-short-circuit | operators make composer.changedInstance run on every pass,
            // whatever the flag tests give, so the composer sees the same sequence of reads each
            // time.
            boolean callbacksChanged = (dirty & 0x380000) == 1048576 | (composer.changedInstance(navigationEventDispatcher)
                    | (dirty & 0x70) == 32 | (dirty & 0x380) == 256 | (dirty & 0x1c00) == 2048
                    | (0xe000 & dirty) == 16384 | (0x70000 & dirty) == 131072) | hostFlags == 4;
            Object remembered2 = composer.rememberedValue();
            if (callbacksChanged || remembered2 == empty) {
                // The applier is rebuilt with the current flags and callbacks whenever any of
                // them, the dispatcher or host changes.
                StateApplier applier = new StateApplier(navigationEventDispatcher, forwardEnabled, onForwardCancelled, onForwardCompleted,
                        backEnabled, onBackCancelled, onBackCompleted, host);
                composer.updateRememberedValue(applier);
                remembered2 = applier;
            }
            ConfigUtils.invalidateFocus((Action) remembered2, composer);
            // The handler depends on host, the remembered dispatcher and the owner's
            // lifecycleHelper; a new lifecycleHelper alone is enough to replace it.
            boolean handlerChanged = (hostFlags == 4) | composer.changedInstance(navigationEventDispatcher)
                    | composer.changedInstance(dispatcher);
            Object remembered3 = composer.rememberedValue();
            if (handlerChanged || remembered3 == empty) {
                remembered3 = new NavHandler(host, navigationEventDispatcher, dispatcher, 14);
                composer.updateRememberedValue(remembered3);
            }
            ConfigUtils.rememberCallback(host, (Parser) remembered3, composer);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        // The restarter keeps the caller's changed value, not the computed dirty mask, so a
        // restart recomputes the flags.
        if (scope != null) {
            scope.block = new NavigationHandlerRestarter(host, forwardEnabled, onForwardCancelled, onForwardCompleted, backEnabled,
                    onBackCancelled, onBackCompleted, changed);
        }
    }

    /**
     * Draws a selectable radio indicator whose outer and inner scales animate between 0 and 1 on a
     * transition driven by selected. It emits the indicator as a layout node with either click or
     * listener handling.
     */
    public static final void RadioButtonTransition(boolean selected, Action onClick, Modifier modifier, ColorPair colors, boolean enabled,
                                                   Composer composer, int changed) {
        composer.startRestartGroup(1992899277);
        // 0x6580 marks modifier and enabled with 3 and colors with its unchanged bit. The skip
        // test, mask 0x2493 against 9362 = 2|16|128|1024|8192, therefore depends only on selected
        // and onClick.
        int dirty = changed | (composer.changed(selected) ? 4 : 2) | (composer.changedInstance(onClick) ? 32 : 16) | 0x6580;
        Modifier modifier2;
        ColorPair colors2;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            composer.startDefaults();
            Modifier emptyModifier = EmptyModifier.EMPTY;
            AdjustmentMode empty = Opcodes.LIST_TYPE;
            int dirty2;
            // Caller values are kept only when bit 0 of changed is set and the defaults are still
            // valid. Otherwise modifier becomes EmptyModifier.EMPTY, colors come from the palette,
            // and enabled is forced to true whatever was passed.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                colors2 = colors;
                dirty2 = dirty & ~0x1c00;
                modifier2 = modifier;
            } else {
                LocalKey localKey = DefaultColors.scheme;
                long contentColor = ((ColorPalette) composer.consume(localKey)).getContentColor();
                long disabledColor = ((ColorValue) ((ColorPalette) composer.consume(localKey)).colorState.getValue()).value;
                boolean colorsChanged = composer.changed(contentColor) | composer.changed(disabledColor);
                Object remembered = composer.rememberedValue();
                // The default ColorPair is rebuilt only when the palette's content color or its
                // color state value changes.
                if (colorsChanged || remembered == empty) {
                    remembered = new ColorPair(contentColor, disabledColor);
                    composer.updateRememberedValue(remembered);
                }
                colors2 = (ColorPair) remembered;
                dirty2 = dirty & ~0x1c00;
                modifier2 = emptyModifier;
                enabled = true;
            }
            composer.endDefaults();
            MutableState onClickState = ApiHelpers.wrapValue(onClick, composer);
            MutableState controllerState = ApiHelpers.wrapValue((Controller) composer.consume(CompositionLocals.localController), composer);
            Boolean selectedValue = selected;
            int selectedFlags = dirty2 & 0xe;
            // selectedFlags is 4 when selected changed; it is reused below to rebuild the click
            // handlers.
            FieldState transition = ComposeHelper.rememberFieldState(selectedValue, "RadioButtonTransition", composer, selectedFlags | 0x30);
            long dotColor;
            if (enabled) {
                dotColor = colors2.enabledColor;
            } else {
                dotColor = colors2.disabledColor;
            }
            FunctionPair converter = ObjectUtils.floatConverter;

            // Scale of the outer ring
            Object current;
            // When the transition is not cached, its value is computed inside a nested snapshot
            // and remembered until the transition changes. restoreSnapshot runs in finally, so the
            // outer snapshot is restored even if compute throws. When the transition is cached,
            // the value is computed directly.
            if (!transition.isCached()) {
                composer.startReplaceGroup(1666573488);
                boolean transitionChanged = composer.changed(transition);
                current = composer.rememberedValue();
                if (transitionChanged || current == empty) {
                    SnapshotBase snapshot = ComposeHelper.currentSnapshot();
                    Parser readObserver;
                    if (snapshot != null) {
                        readObserver = snapshot.getRoot();
                    } else {
                        readObserver = null;
                    }
                    SnapshotBase nested = ComposeHelper.takeNestedSnapshot(snapshot);
                    try {
                        current = transition.compute();
                    } finally {
                        ComposeHelper.restoreSnapshot(snapshot, nested, readObserver);
                    }
                    composer.updateRememberedValue(current);
                }
                composer.end(false);
            } else {
                composer.startReplaceGroup(1666827533);
                composer.end(false);
                current = transition.compute();
            }
            boolean currentSelected = (Boolean) current;
            composer.startReplaceGroup(1350893413);
            // Selected maps to scale 1 and unselected to 0, for both the current and the target
            // state.
            float initialScale = currentSelected ? 1.0F : 0.0F;
            composer.end(false);
            Float initialScaleValue = initialScale;
            boolean targetChanged = composer.changed(transition);
            Object targetState = composer.rememberedValue();
            if (targetChanged || targetState == empty) {
                targetState = ApiHelpers.createChannel(new TransitionProbe(transition, 12));
                composer.updateRememberedValue(targetState);
            }
            boolean targetSelected = (Boolean) ((Readable) targetState).getValue();
            composer.startReplaceGroup(1350893413);
            float targetScale = targetSelected ? 1.0F : 0.0F;
            composer.end(false);
            Float targetScaleValue = targetScale;
            boolean segmentChanged = composer.changed(transition);
            Object segmentState = composer.rememberedValue();
            if (segmentChanged || segmentState == empty) {
                segmentState = ApiHelpers.createChannel(new TransitionProbe(transition, 13));
                composer.updateRememberedValue(segmentState);
            }
            ObjectPair segment = (ObjectPair) ((Readable) segmentState).getValue();
            composer.startReplaceGroup(-619999296);
            KeyedTransformer scaleSpec;
            // segment.second chooses the outer ring's spec: 10 as the first argument when true,
            // 150 otherwise. The dot below always uses 300.
            if ((Boolean) segment.second) {
                scaleSpec = Animations.cubicToEasing(10, DefaultsHolder2.defaultCurve, 2);
            } else {
                scaleSpec = Animations.cubicToEasing(150, DefaultsHolder2.defaultCurve, 2);
            }
            composer.end(false);
            ValueOwner transitionAnimation = ComposeHelper.rememberTransitionAnimation(transition, initialScaleValue, targetScaleValue,
                    scaleSpec, converter, composer);

            // Scale of the inner dot
            Object current2;
            if (!transition.isCached()) {
                composer.startReplaceGroup(1666573488);
                boolean transitionChanged2 = composer.changed(transition);
                current2 = composer.rememberedValue();
                if (transitionChanged2 || current2 == empty) {
                    SnapshotBase snapshot = ComposeHelper.currentSnapshot();
                    Parser readObserver;
                    if (snapshot != null) {
                        readObserver = snapshot.getRoot();
                    } else {
                        readObserver = null;
                    }
                    SnapshotBase nested = ComposeHelper.takeNestedSnapshot(snapshot);
                    try {
                        current2 = transition.compute();
                    } finally {
                        ComposeHelper.restoreSnapshot(snapshot, nested, readObserver);
                    }
                    composer.updateRememberedValue(current2);
                }
                composer.end(false);
            } else {
                composer.startReplaceGroup(1666827533);
                composer.end(false);
                current2 = transition.compute();
            }
            boolean currentSelected2 = (Boolean) current2;
            composer.startReplaceGroup(992049802);
            float initialDot = currentSelected2 ? 1.0F : 0.0F;
            composer.end(false);
            Float initialDotValue = initialDot;
            boolean targetChanged2 = composer.changed(transition);
            Object targetState2 = composer.rememberedValue();
            if (targetChanged2 || targetState2 == empty) {
                targetState2 = ApiHelpers.createChannel(new TransitionProbe(transition, 14));
                composer.updateRememberedValue(targetState2);
            }
            boolean targetSelected2 = (Boolean) ((Readable) targetState2).getValue();
            composer.startReplaceGroup(992049802);
            float targetDot = targetSelected2 ? 1.0F : 0.0F;
            composer.end(false);
            Float targetDotValue = targetDot;
            boolean segmentChanged2 = composer.changed(transition);
            Object segmentState2 = composer.rememberedValue();
            if (segmentChanged2 || segmentState2 == empty) {
                segmentState2 = ApiHelpers.createChannel(new TransitionProbe(transition, 15));
                composer.updateRememberedValue(segmentState2);
            }
            ((Readable) segmentState2).getValue();
            composer.startReplaceGroup(193282063);
            KeyedTransformer dotSpec = Animations.cubicToEasing(300, DefaultsHolder2.defaultCurve, 2);
            composer.end(false);
            ValueOwner transitionAnimation2 = ComposeHelper.rememberTransitionAnimation(transition, initialDotValue, targetDotValue,
                    dotSpec, converter, composer);

            ShapeType shape = Shapes.DEFAULT;
            Object remembered6 = composer.rememberedValue();
            // The path holder, the spring indication and the pointer-input state are each created
            // on the first pass only. None of them is rebuilt, because their remember blocks have
            // no change checks.
            if (remembered6 == empty) {
                remembered6 = Factory.create();
                composer.updateRememberedValue(remembered6);
            }
            PathWrapper animatable = (PathWrapper) remembered6;
            Object remembered7 = composer.rememberedValue();
            if (remembered7 == empty) {
                remembered7 = new SinkFeedbackSpec(Animations.spring(0.99F, 986.96F, null, 4));
                composer.updateRememberedValue(remembered7);
            }
            SinkFeedbackSpec indication = (SinkFeedbackSpec) remembered7;
            Modifier clickModifier;
            // With onClick present, the node is selectable with Role(3), and its handler is
            // rebuilt when the onClick or controller state changes or selected changes. Without
            // onClick, an EnterExitHandler is attached through a listener and rebuilt only when
            // selected changes.
            if (onClick != null) {
                composer.startReplaceGroup(1130769995);
                Role role = new Role(3);
                boolean clickChanged = composer.changed(onClickState) | composer.changed(controllerState) | selectedFlags == 4;
                Object remembered8 = composer.rememberedValue();
                if (clickChanged || remembered8 == empty) {
                    remembered8 = new SelectableClickHandler(onClickState, selected, controllerState);
                    composer.updateRememberedValue(remembered8);
                }
                clickModifier = FontConfig.newDrawNode(selected, enabled, role, (Action) remembered8);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1131226873);
                Object remembered8 = composer.rememberedValue();
                if (selectedFlags == 4 || remembered8 == empty) {
                    remembered8 = new EnterExitHandler(0, selected, enabled);
                    composer.updateRememberedValue(remembered8);
                }
                clickModifier = CounterUtils.withListener(emptyModifier, (Parser) remembered8);
                composer.end(false);
            }
            Modifier sized = Padding.paddingAll26(Padding.withOverscroll(modifier2));
            Object remembered9 = composer.rememberedValue();
            if (remembered9 == empty) {
                remembered9 = new MutableState2();
                composer.updateRememberedValue(remembered9);
            }
            Modifier clipped = MiniMaxSpeechUtils.clipToShape(UiHelpers.withPointerInput(sized, (MutableState2) remembered9, indication, enabled), shape);
            boolean drawChanged = composer.changed(dotColor) | composer.changed(transitionAnimation) | composer.changed(transitionAnimation2)
                    | composer.changedInstance(animatable);
            Object remembered10 = composer.rememberedValue();
            // The draw callback is rebuilt whenever the dot color, either scale animation or the
            // path holder changes.
            if (drawChanged || remembered10 == empty) {
                remembered10 = new LineFiller(1, dotColor, transitionAnimation, transitionAnimation2, animatable);
                composer.updateRememberedValue(remembered10);
            }
            Modifier content = IntMath.drawWith(clipped, (Parser) remembered10).then(clickModifier);
            BoxPolicy measurePolicy = LayoutPlacer.measure(LayoutConstants.topStart, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            State localMap = composer.currentCompositionLocalMap();
            Modifier resolved = SharedHelpers.resolveComposableWithGroup(composer, content);
            composer.startReusableNode();
            // On first composition (inserting) the node is created from Key.NODE_FACTORY; later
            // passes reuse the existing node and update its properties.
            if (composer.inserting) {
                composer.createNode(Key.NODE_FACTORY);
            } else {
                composer.useNode();
            }
            JobLog.set(LayoutConstants.setMeasurePolicy, composer, measurePolicy);
            JobLog.set(LayoutConstants.setLocalMap, composer, localMap);
            Integer hash = hashCode;
            JobLog.set(LayoutConstants.setKeyHash, composer, hash);
            JobLog.syncNode(composer);
            JobLog.set(LayoutConstants.setModifier, composer, resolved);
            composer.end(true);
        } else {
            // A skipped pass keeps the caller's modifier and colors, so the restarter passes them
            // on unchanged.
            composer.skipToGroupEnd();
            modifier2 = modifier;
            colors2 = colors;
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // After a defaults pass the restarter holds the default modifier and colors and
            // enabled = true, not the caller's values.
            scope.block = new RadioButtonRestarter(selected, onClick, modifier2, colors2, enabled, changed);
        }
    }

    /**
     * Returns the cursor rectangle at a transformed-text offset, narrowed to a caret
     * density.toPx(2.0F) pixels wide at its left edge, and mirrored against width for
     * right-to-left text.
     */
    public static final FocusRectResult computeOffset(PlaceableNode density, int offset, TransformedText text, TextLayout layout,
                                                      boolean rtl, int width) {
        FocusRectResult rect;
        if (layout != null) {
            // offset refers to the transformed text, so it is mapped back to the original text
            // before the layout is asked; with no layout, the empty rectangle is used.
            rect = layout.getCursorRect(text.offsetMapping.transformedToOriginal(offset));
        } else {
            rect = FocusRectResult.EMPTY;
        }
        float left = rect.left;
        int thickness = density.toPx(2.0F);
        // Example: left 10, thickness 4 and width 100 give x values 10 and 14 left-to-right, or 86
        // and 90 right-to-left.
        return FocusRectResult.offsetBy(rect, rtl ? width - left - thickness : left, rtl ? width - left : thickness + left, 0.0F, 10);
    }

    public static final DeferredAction bindDisposeComposition(Owner owner, EmojiListenerRegistry lifecycle) {
        // A lifecycle whose state compares at or below DESTROYED is rejected before any observer
        // is added.
        if (lifecycle.state.compareTo(LifecycleState.DESTROYED) <= 0) {
            throw new IllegalStateException(("Cannot configure " + owner + " to disposeComposition at Lifecycle ON_DESTROY: " + lifecycle + "is already destroyed").toString());
        }
        DestroyLifecycleObserver observer = new DestroyLifecycleObserver(owner);
        lifecycle.addObserver(observer);
        return new DeferredAction(6, lifecycle, observer);
    }

    /**
     * Returns a canonical post link on the first allowed host, or logs a warning and returns null
     * when url or contentId fails any check.
     */
    public static String validatePostUrl(String url, String contentId) {
        try {
            // A null url becomes an empty URI with no scheme, which fails the https test.
            // Malformed input makes URI.create throw. Both cases end in the catch.
            URI path = URI.create(url != null ? url : "");
            // Only https is accepted, with no user info, query, fragment or explicit port, and the
            // host must equal one of two names, ignoring case.
            if (!"https".equalsIgnoreCase(path.getScheme()) || path.getRawUserInfo() != null || path.getRawFragment() != null || path.getRawQuery() != null || path.getPort() != -1
                    || (!"x.com".equalsIgnoreCase(path.getHost()) && !"twitter.com".equalsIgnoreCase(path.getHost()))) {
                throw new IllegalArgumentException();
            }
            String path2 = path.getPath();
            // The || order checks contentId against 1 to 30 digits before it is spliced into the
            // path pattern, so only digits reach the regex. The whole path must match, so a
            // trailing slash or an extra segment fails.
            if (contentId == null || !contentId.matches("[0-9]{1,30}")
                    || !path2.matches("/(?:[A-Za-z0-9_]{1,30}|i)/status/" + contentId)) {
                throw new IllegalArgumentException();
            }
            // Example: path /some_user/status/42 with contentId 42 returns that path on the first
            // host, even when the input used the second host.
            return "https://x.com" + path2;
        } catch (RuntimeException e) {
            Logger.warn("没有可验证的 X 帖子链接，未请求第三方，也未切换为官方下载");
            return null;
        }
    }

    /**
     * unwrapOrThrow recognises the returned wrapper and rethrows e.
     */
    public static final FailureWrapper createFailure(Throwable e) {
        return new FailureWrapper(e);
    }

    /**
     * True when the attribute exists in the Android resource namespace, whatever its value,
     * including an empty one.
     */
    public static boolean hasAndroidAttribute(XmlPullParser xmlPullParser, String str) {
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", str) != null;
    }

    /**
     * Hooks onCreate(Bundle) and onNewIntent(Intent) of the target app's main activity with
     * DeepLinkHook instances that share atomicLong.
     */
    public static void hookDeeplinkScroll(XposedModule xposedModule, ClassLoader classLoader, AtomicLong atomicLong) {
        Class<?> clsLoadClassByName = DexReflectionUtils.loadClassByName(classLoader, "com.x.android.main.MainActivity");
        XposedHookUtils.registerHook(xposedModule, DexReflectionUtils.findMethod(clsLoadClassByName, "onCreate", Bundle.class), "xai.scroll.deeplink.create", 50,
                new DeepLinkHook(atomicLong, 2));
        XposedHookUtils.registerHook(xposedModule, DexReflectionUtils.findMethod(clsLoadClassByName, "onNewIntent", Intent.class), "xai.scroll.deeplink.intent", 50,
                new DeepLinkHook(atomicLong, 3));
    }

    /**
     * Accepts only http or https URIs of at most 8192 characters that have a host, no user info,
     * no fragment, and a port that is absent or 1 to 65535; queries are allowed. Parse errors give
     * false.
     */
    public static boolean isValidHttpUrl(String str) {
        if (str != null && str.length() <= 8192) {
            try {
                URI uri = new URI(str);
                if (("https".equalsIgnoreCase(uri.getScheme()) || "http".equalsIgnoreCase(uri.getScheme())) && uri.getHost() != null && uri.getRawUserInfo() == null && uri.getRawFragment() == null
                        && uri.getPort() != 0 && uri.getPort() <= 65535) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * The wrapper exists before createLazy runs so it can be passed in; its value field is set
     * only afterwards.
     */
    public static IteratorWrapper create(ItemFunction function) {
        IteratorWrapper wrapper = new IteratorWrapper();
        wrapper.value = Animations.createLazy(wrapper, wrapper, function);
        return wrapper;
    }

    /**
     * Sets atomicLong to 15000 ms past SystemClock.uptimeMillis for a VIEW intent, or for any
     * intent whose data path contains /status/. Intents without data are ignored.
     */
    public static void extendScrollWindow(Intent intent, AtomicLong atomicLong) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        // String.valueOf turns a null path into the text null, so the contains test cannot throw.
        // Example: an uptime of 1000 stores 16000.
        if ("android.intent.action.VIEW".equals(intent.getAction()) || String.valueOf(intent.getData().getPath()).contains("/status/")) {
            atomicLong.set(SystemClock.uptimeMillis() + 15000);
        }
    }

    /**
     * Resolves mediaUrl against baseUrl and returns the result. It logs and returns null when
     * baseUrl is invalid, mediaUrl is null or blank, the result fails isValidHttpUrl, or an https
     * base leads to a non-https result.
     */
    public static String resolveMediaUrl(String baseUrl, String mediaUrl) {
        try {
            if (isValidHttpUrl(baseUrl) && mediaUrl != null) {
                int length = mediaUrl.length();
                int codePoint;
                // Resolve only when the redirect target is not blank
                for (int i = 0; i < length; i += Character.charCount(codePoint)) {
                    codePoint = mediaUrl.codePointAt(i);
                    // The loop only checks for a non-whitespace code point. Resolution uses the
                    // whole untrimmed mediaUrl, and an empty or all-blank string falls through to
                    // the throw.
                    if (!Character.isWhitespace(codePoint)) {
                        URI base = URI.create(baseUrl);
                        String resolved = base.resolve(mediaUrl).toString();
                        if (!isValidHttpUrl(resolved) || "https".equalsIgnoreCase(base.getScheme())
                                && !"https".equalsIgnoreCase(URI.create(resolved).getScheme())) {
                            throw new IllegalArgumentException();
                        }
                        return resolved;
                    }
                }
            }
            throw new IllegalArgumentException();
        } catch (RuntimeException e) {
            Logger.fail("Third-party media redirect rejected");
            return null;
        }
    }

    /**
     * Rethrows the exception held by a FailureWrapper as is, checked or not; any other value,
     * including null, returns normally.
     */
    public static final void unwrapOrThrow(Object obj) {
        if (obj instanceof FailureWrapper) {
            // sneakyThrow always throws, so the outer throw is never reached; it only ends the
            // branch.
            throw ComposeHelpers.<RuntimeException>sneakyThrow(((FailureWrapper) obj).exception);
        }
    }

    public static String unwrapStringValue(Object value) {
        if (value == null) return null;
        // 如果已经是纯字符串、数字、布尔类型，直接返回
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        // 尝试从包装类字符串中提取实际值
        String str = value.toString();
        String[] prefixes = {"StringValue(value=", "BooleanValue(value="};
        for (String prefix : prefixes) {
            if (str.startsWith(prefix) && str.endsWith(")")) {
                // Only the final character is removed: StringValue(value=f(x)) gives f(x), and
                // StringValue(value=) gives an empty string.
                return str.substring(prefix.length(), str.length() - 1);
            }
        }
        return null;
    }

    public abstract FocusRectResult getBounds();

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is not checked at run time and a checked exception leaves
        // unchanged.
        throw (T) thrown;
    }

    /** A failed result carrying exception (Kotlin's Result.failure), to resume a continuation with. */
    public static Object toFailure(Throwable exception) {
        return new FailureWrapper(exception);
    }

    /** Throws the exception of a failed result (a FailureWrapper); any other value passes. */
    public static void throwOnFailure(Object result) {
        ResultChecks.throwOnFailure(result);
    }

    /** The modifier with its composed elements resolved in composer (ModifierOps.materialize). */
    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ModifierOps.materialize(composer, modifier);
    }

    /** The composable lambda of key running block, remembered by composer. */
    public static final ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return ApiUtils.composableLambda(key, block, composer);
    }

    /**
     * A vertical lazy list (LazyColumn): content is called with a LazyListConfig.Items scope to
     * give the items; see LazyListConfig.column. The fling behaviour, overscroll and reverse
     * layout arguments take their defaults.
     */
    public static void lazyColumn(int changed, int defaults, VerticalArrangement arrangement, HorizontalAlign alignment, Object flingBehavior, Object content, Composer composer, PaddingValues contentPadding, Modifier modifier, Object overscroll, ListState state, boolean reverseLayout) {
        LazyListConfig.column(modifier, state, contentPadding, arrangement, alignment, content, composer);
    }
}
