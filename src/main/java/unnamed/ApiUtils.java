package unnamed;

import java.io.IOException;

/**
 * Helpers the generated composable code calls: remembering composable lambdas, the changed-flag
 * bits of a parameter slot, arity checks of function objects, padding modifiers and wrapping of
 * network failures.
 */
public final class ApiUtils {
    private ApiUtils() {
    }

    /**
     * The composable lambda remembered at this point of the composition under key; a later call
     * with a different block swaps the block in and recomposes the scopes that read the lambda.
     */
    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == Opcodes.LIST_TYPE) {
            remembered = new ComposableLambda(key, true, block);
            composer.updateRememberedValue(remembered);
        }
        ComposableLambda lambda = (ComposableLambda) remembered;
        lambda.update(block);
        return lambda;
    }

    /**
     * The changed flags of parameter slot: bits (1 same, 2 different) moved to the slot's three-bit
     * field, where slot 0 starts at bit 1 and every tenth slot starts over.
     */
    public static int shiftByMod(int bits, int slot) {
        return bits << ((slot % 10) * 3 + 1);
    }

    /** Throws ClassCastException unless fn is a function taking arity arguments. */
    public static void checkFunctionType(int arity, Object fn) {
        if (fn == null) {
            throw new NullPointerException("function is null");
        }
        for (Class<?> c = fn.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Method m : c.getDeclaredMethods()) {
                if (m.getParameterCount() == arity && m.getName().startsWith("invoke") && !java.lang.reflect.Modifier.isStatic(m.getModifiers())) {
                    return;
                }
            }
        }
        for (Class<?> i : fn.getClass().getInterfaces()) {
            for (java.lang.reflect.Method m : i.getMethods()) {
                if (m.getParameterCount() == arity) {
                    return;
                }
            }
        }
        throw new ClassCastException(fn.getClass().getName() + " cannot be cast to a function of " + arity + " arguments");
    }

    /**
     * modifier followed by a node that, each time it is placed, calls onHeight with its height in
     * dp (a DimensionValue), converted with the display's density.
     */
    public static Modifier applyFunction(Modifier modifier, Parser onHeight) {
        return LayoutModifiers.onPositioned(modifier, (ConfigSource) coordinates -> {
            long size = ((LayoutCoordinates) coordinates).getSize();
            float density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
            int heightPx = (int) (size & 0xFFFFFFFFL);
            return onHeight.invoke(new DimensionValue(heightPx / (density > 0f ? density : 1f)));
        });
    }

    /** modifier padded horizontally and vertically; mask bit 0 and 1 use 0 for a missing side. */
    public static Modifier padding(Modifier modifier, float horizontal, float vertical, int mask) {
        return MiniMaxSpeechUtils.paddingSymmetricDefaults(modifier, horizontal, vertical, mask);
    }

    public static Modifier paddingAll(Modifier modifier, float all) {
        return MiniMaxSpeechUtils.paddingAll(modifier, all);
    }

    /** modifier padded on each edge; mask bits 0-3 mark start, top, end and bottom left at 0. */
    public static Modifier paddingWithDefaults(Modifier modifier, float start, float top, float end, float bottom, int mask) {
        return MiniMaxSpeechUtils.paddingDefaults(modifier, start, top, end, bottom, mask);
    }

    /** An IOException telling which request failed, with the failure as its cause. */
    public static IOException wrapNetworkError(Exception e, String what) {
        String detail = e.getMessage();
        if (detail == null || detail.isEmpty()) {
            detail = e.getClass().getSimpleName();
        }
        return new IOException("获取" + what + "失败: " + detail, e);
    }
}
