package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared helpers under one name (the build merged them into one file class): launching a
 * coroutine in a scope, reading a composition local from a modifier node, the selectable click
 * modifier, checking a radix, and installing and restoring the thread-context elements of a
 * coroutine context around a resumed task.
 */
public final class FontConfig {
    /** Returned by prepareContextElement when the context has no thread-context elements. */
    public static final Object noThreadElementsMarker = new Object() {
        @Override
        public String toString() {
            return "NO_THREAD_ELEMENTS";
        }
    };

    private FontConfig() {
    }

    /**
     * Launches block in scope (kotlinx's launch): bit 0 of mask drops context (the scope's context
     * alone is used); the coroutine starts at once, dispatched; it is a child of the scope's job.
     */
    public static Job launchCoroutine(CoroutineScope scope, CoroutineContext context, BiActionHandler block, int mask) {
        CoroutineContext extra = (mask & 1) != 0 || context == null ? EmptyContext.INSTANCE : context;
        CoroutineContext combined = ObjectUtils.newCoroutineContext(scope.getCoroutineContext(), extra, true);
        DefaultDispatcher defaultDispatcher = DispatcherDefaults.defaultDispatcher;
        if (combined != defaultDispatcher && combined.get(ContextKey.INTERCEPTOR) == null) {
            combined = combined.plus(defaultDispatcher);
        }
        CoroutineJob coroutine = new CoroutineJob(combined, true) {
        };
        coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
        return coroutine;
    }

    /** The value of local where node's layout node was composed; node must be attached. */
    public static Object currentValueOf(ModifierNode node, LocalKey local) {
        if (!node.isAttached() || node.coordinator == null) {
            throw new IllegalStateException("Cannot read CompositionLocal because the Modifier node is not currently attached.");
        }
        return node.coordinator.layoutNode.compositionLocalMap.read(local);
    }

    /**
     * The selectable modifier: a clickable in role that runs onClick, and whose node tells
     * accessibility whether it is selected.
     */
    public static Modifier newDrawNode(boolean selected, boolean enabled, Object role, Action onClick) {
        Parser selectedState = new Parser() {
            @Override
            public Object invoke(Object receiver) {
                if (receiver instanceof ResultCallback) {
                    ((ResultCallback) receiver).onResult(new AccessibilityKey("Selected"), selected);
                }
                return Unit.INSTANCE;
            }
        };
        Callback0 click = onClick::invoke;
        return CounterUtils.withListener(EmptyModifier.INSTANCE, selectedState)
                .then(new ClickableElement(null, null, true, enabled, null, role, click));
    }

    /** Checks that radix is a valid digit radix (2 to 36) and returns it. */
    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }

    /**
     * Installs the thread-context elements of context on this thread (elements with
     * updateThreadContext(CoroutineContext)), returning what restoreThreadContext needs to put the
     * previous values back, or noThreadElementsMarker when there are none. countOrElement is the
     * element count the caller knows (or null to count them here).
     */
    public static Object prepareContextElement(CoroutineContext context, Object countOrElement) {
        List<Object> elements = threadElements(context);
        if (elements.isEmpty() || Integer.valueOf(0).equals(countOrElement)) {
            return noThreadElementsMarker;
        }
        Object[][] saved = new Object[elements.size()][];
        for (int i = 0; i < elements.size(); i++) {
            Object element = elements.get(i);
            saved[i] = new Object[] {element, call(element, "updateThreadContext", context)};
        }
        return saved;
    }

    /** Puts back the thread values that prepareContextElement replaced, last element first. */
    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
        if (oldState == noThreadElementsMarker || !(oldState instanceof Object[][])) {
            return;
        }
        Object[][] saved = (Object[][]) oldState;
        for (int i = saved.length - 1; i >= 0; i--) {
            call(saved[i][0], "restoreThreadContext", context, saved[i][1]);
        }
    }

    private static List<Object> threadElements(CoroutineContext context) {
        List<Object> found = new ArrayList<>();
        context.fold(new BiActionHandler() {
            @Override
            public Object invoke(Object acc, Object element) {
                if (findMethod(element, "updateThreadContext", 1) != null) {
                    found.add(element);
                }
                return acc;
            }
        }, null);
        return found;
    }

    private static Method findMethod(Object target, String name, int arity) {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == arity) {
                return method;
            }
        }
        return null;
    }

    private static Object call(Object target, String name, Object... args) {
        Method method = findMethod(target, name, args.length);
        try {
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Thread context element " + target + " failed in " + name, e);
        }
    }

    /** The text field's default text-layout callback: it does nothing. */
    public static final Transform NO_TEXT_LAYOUT = layout -> Unit.INSTANCE;
    /** The text field's default cursor brush: solid black. */
    public static final Brush BLACK_CURSOR = new SolidColorBrush(ColorValue.Black);

    /**
     * The core text field composable ({@link HookSupport#coreTextField}). A null argument takes
     * BasicTextField's default: the default style, options and (empty) keyboard actions, no visual
     * transformation, a black cursor, the plain decoration box and an interaction source of its own.
     */
    public static void coreTextField(TextFieldValue value, Parser onValueChange, Modifier modifier, TextStyle textStyle, Masker visualTransformation, Parser onTextLayout, InteractionSource interactionSource, Brush cursorBrush, boolean softWrap, int maxLines, int minLines, ImeOptions imeOptions, IterableSource keyboardActions, boolean enabled, ComposableLambda decorationBox, Composer composer, int changed, int changed1) {
        Object source = composer.rememberedValue();
        if (source == Opcodes.LIST_TYPE) {
            source = new InteractionSource();
            composer.updateRememberedValue(source);
        }
        Transform valueChange = onValueChange instanceof Transform ? (Transform) onValueChange : onValueChange::invoke;
        Transform textLayout = onTextLayout == null ? NO_TEXT_LAYOUT : onTextLayout instanceof Transform ? (Transform) onTextLayout : onTextLayout::invoke;
        HookSupport.coreTextField(value, valueChange, modifier == null ? EmptyModifier.INSTANCE : modifier, textStyle == null ? TextStyle.Default : textStyle,
                visualTransformation == null ? LayoutConstants.defaultKeyPolicy : visualTransformation, textLayout,
                interactionSource == null ? (InteractionSource) source : interactionSource, cursorBrush == null ? BLACK_CURSOR : cursorBrush, softWrap, maxLines, minLines,
                imeOptions == null ? ImeOptions.Default : imeOptions, keyboardActions == null ? EmptyIterable.INSTANCE : keyboardActions, enabled,
                decorationBox == null ? HookSupport.sharedComposable : decorationBox, composer, changed, changed1);
    }
}
