/*
 * Builds a set of methods, fields and classes through the given class loader at construction,
 * naming each by class name, member name and, for methods, a JVM descriptor string, and keeps them
 * as public final handles. Its instance methods then apply those handles to objects passed in:
 * they read a post id and a user id as decimal strings, call a lambda's no-argument invoke, and
 * turn a state-held rect or a layout size into a FocusRectResult. The resolution order matters,
 * because parameterType and lambdaInvoke are taken from the parameter types of layoutModifier and
 * clickableModifier, which must already be set.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public final class ComposeReflectionCache {
    public final Method postItemComposable;
    public final Method postItemRenderer;
    public final Method composeLayout;
    public final Method pointerInputModifier;
    public final Method clickableModifier;
    public final List<Method> clickableModifiers;
    public final Method layoutModifier;
    public final Method startPaddingGetter;
    public final Method endPaddingGetter;
    public final Method stateGetValue;
    public final Method mutableStateOf;
    public final Method stateSetValue;
    public final Method getIntSize;
    public final Field spatialRectField;
    public final Field rootField;
    public final Method getCurrentUser;
    public final Method setCurrentUser;
    public final Class<?> postClass;
    public final Field postIdField;
    public final Field postKeyField;
    public final Field postIndexField;
    public final Field postMediaField;
    public final Field inlineActionField;
    public final Field idField;
    public final Field userIdField;
    public final Class<?> postItemClass;
    public final Field titleField;
    public final Field subtitleField;
    public final Class<?> headerClass;
    public final Field headerField;
    public final Field itemTypeField;
    /** The row state field holding the whole row's window bounds (the same as itemTypeField). */
    public final Field itemBoundsField;
    public final Field itemSubtypeField;
    public final Field itemDataField;
    public final Field itemExtraField;
    public final Field insetLeftField;
    public final Field insetTopField;
    public final Field insetRightField;
    public final Field insetBottomField;
    public final Field boundsXField;
    public final Field boundsYField;
    public final Field boundsWidthField;
    public final Field boundsHeightField;
    public final Class<?> parameterType;
    /** The callback type of layoutModifier (the same as parameterType), implemented by proxies. */
    public final Class<?> layoutModifierInterface;
    public final Method lambdaInvoke;
    public final Object unitValue;

    public ComposeReflectionCache(ClassLoader loader) throws IllegalAccessException, NoSuchMethodException {
        // Each method lookup passes the owning class name, the method name and a full JVM
        // descriptor that spells out the parameter and return types.
        postItemComposable = UiHelpers.findMethod(loader, "com.x.urt.items.post.b6", "o", "(Lcom/x/models/o1;Lcom/x/models/u0;Lcom/x/models/b6;Landroidx/compose/runtime/Composer;)Lcom/x/urt/items/post/k6;");
        postItemRenderer = UiHelpers.findMethod(loader, "com.x.urt.items.post.f6", "d", "(Lcom/x/urt/items/post/f6;Lcom/x/inlineactionbar/q1;Lcom/x/urt/items/post/media/b1;Lcom/x/urt/items/post/k6;Lcom/x/urt/items/post/quote/nested/i;ZLkotlin/ranges/ClosedRange;ZZZZII)Lcom/x/urt/items/post/f6;");
        composeLayout = UiHelpers.findMethod(loader, "kotlin.comparisons.ComparisonsKt", "c", "(Lcom/x/urt/items/post/f6;Landroidx/compose/foundation/layout/z2;Lcom/x/urt/items/post/l6;Lkotlin/jvm/functions/Function0;Landroidx/compose/ui/Modifier;Landroidx/compose/runtime/Composer;I)V");
        pointerInputModifier = UiHelpers.findMethod(loader, "androidx.compose.ui.input.pointer.g0", "b", "(Landroidx/compose/ui/Modifier;Ljava/lang/Object;Landroidx/compose/ui/input/pointer/PointerInputEventHandler;)Landroidx/compose/ui/Modifier;");
        clickableModifier = UiHelpers.findMethod(loader, "androidx.compose.foundation.e0", "c", "(Landroidx/compose/ui/Modifier;ZLjava/lang/String;Landroidx/compose/ui/semantics/l;Landroidx/compose/foundation/interaction/m;Lkotlin/jvm/functions/Function0;I)Landroidx/compose/ui/Modifier;");
        // Three more overloads on the same owner class, named a, d and e, are kept together in an
        // immutable list. List.of rejects null elements, so a null lookup result fails here.
        clickableModifiers = List.of(
                UiHelpers.findMethod(loader, "androidx.compose.foundation.e0", "a", "(Landroidx/compose/ui/Modifier;Landroidx/compose/foundation/interaction/m;Landroidx/compose/foundation/s1;ZLjava/lang/String;Landroidx/compose/ui/semantics/l;Lkotlin/jvm/functions/Function0;)Landroidx/compose/ui/Modifier;"),
                UiHelpers.findMethod(loader, "androidx.compose.foundation.e0", "d", "(Landroidx/compose/ui/Modifier;Landroidx/compose/foundation/interaction/m;Landroidx/compose/foundation/s1;Ljava/lang/String;Landroidx/compose/ui/semantics/l;Ljava/lang/String;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;I)Landroidx/compose/ui/Modifier;"),
                UiHelpers.findMethod(loader, "androidx.compose.foundation.e0", "e", "(Landroidx/compose/ui/Modifier;ZLjava/lang/String;Landroidx/compose/ui/semantics/l;Ljava/lang/String;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;I)Landroidx/compose/ui/Modifier;")
        );
        layoutModifier = UiHelpers.findMethod(loader, "androidx.compose.ui.layout.n", "s", "(Landroidx/compose/ui/Modifier;Lkotlin/jvm/functions/Function1;)Landroidx/compose/ui/Modifier;");
        // Per their descriptors, both padding getters take an androidx.compose.ui.unit.m argument
        // and return a float.
        startPaddingGetter = UiHelpers.findMethod(loader, "androidx.compose.foundation.layout.z2", "b", "(Landroidx/compose/ui/unit/m;)F");
        endPaddingGetter = UiHelpers.findMethod(loader, "androidx.compose.foundation.layout.z2", "c", "(Landroidx/compose/ui/unit/m;)F");
        // getValue and setValue are both resolved on androidx.compose.runtime.z1, which is also
        // the return type in mutableStateOf's descriptor.
        stateGetValue = UiHelpers.findMethod(loader, "androidx.compose.runtime.z1", "getValue", "()Ljava/lang/Object;");
        mutableStateOf = UiHelpers.findMethod(loader, "androidx.compose.runtime.i", "q", "(Ljava/lang/Object;)Landroidx/compose/runtime/z1;");
        stateSetValue = UiHelpers.findMethod(loader, "androidx.compose.runtime.z1", "setValue", "(Ljava/lang/Object;)V");
        getIntSize = UiHelpers.findMethod(loader, "androidx.compose.ui.spatial.b", "b", "()Landroidx/compose/ui/unit/k;");
        // Fields are found by name on a loaded class, so only the field name selects the member.
        spatialRectField = DexReflectionUtils.findField(DexReflectionUtils.loadClassByName(loader, "androidx.compose.ui.spatial.b"), "g");
        rootField = DexReflectionUtils.findField(DexReflectionUtils.loadClassByName(loader, "androidx.compose.ui.t"), "n");
        getCurrentUser = UiHelpers.findMethod(loader, "com.x.account.i0", "c", "()Lcom/x/models/ch;");
        setCurrentUser = UiHelpers.findMethod(loader, "com.x.account.i0", "h", "(Lcom/x/models/ch;)V");
        // This is the same class that appears as the first parameter and the return type in
        // postItemRenderer's descriptor. Its fields b, e, i and m are read from instances of it.
        postClass = DexReflectionUtils.loadClassByName(loader, "com.x.urt.items.post.f6");
        postIdField = DexReflectionUtils.findField(postClass, "b");
        postKeyField = DexReflectionUtils.findField(postClass, "e");
        postIndexField = DexReflectionUtils.findField(postClass, "i");
        postMediaField = DexReflectionUtils.findField(postClass, "m");
        inlineActionField = DexReflectionUtils.findField(DexReflectionUtils.loadClassByName(loader, "com.x.inlineactionbar.q1"), "a");
        // getPostId reads this field with getLong from the object stored in postIdField.
        idField = DexReflectionUtils.findField(DexReflectionUtils.loadClassByName(loader, "com.x.models.f6"), "a");
        // getUserId reads this field with getLong.
        userIdField = DexReflectionUtils.findField(DexReflectionUtils.loadClassByName(loader, "com.x.models.ch"), "a");
        postItemClass = DexReflectionUtils.loadClassByName(loader, "com.x.urt.items.post.t6");
        titleField = DexReflectionUtils.findField(postItemClass, "a");
        subtitleField = DexReflectionUtils.findField(postItemClass, "b");
        headerClass = DexReflectionUtils.loadClassByName(loader, "com.x.profile.header.p6");
        headerField = DexReflectionUtils.findField(headerClass, "a");
        // Field a of this class is stored twice, as itemTypeField and as itemBoundsField.
        Class<?> itemClass = DexReflectionUtils.loadClassByName(loader, "com.x.urt.items.post.r0");
        itemTypeField = DexReflectionUtils.findField(itemClass, "a");
        itemBoundsField = itemTypeField;
        itemSubtypeField = DexReflectionUtils.findField(itemClass, "b");
        itemDataField = DexReflectionUtils.findField(itemClass, "d");
        itemExtraField = DexReflectionUtils.findField(itemClass, "e");
        // readStateRect reads fields a to d as floats. It also uses their declaring class for its
        // instance check.
        Class<?> insetsClass = DexReflectionUtils.loadClassByName(loader, "com.x.models.l4");
        insetLeftField = DexReflectionUtils.findField(insetsClass, "a");
        insetTopField = DexReflectionUtils.findField(insetsClass, "b");
        insetRightField = DexReflectionUtils.findField(insetsClass, "c");
        insetBottomField = DexReflectionUtils.findField(insetsClass, "d");
        // This class is the return type in getIntSize's descriptor. getLayoutBounds reads its
        // fields a to d as ints.
        Class<?> boundsClass = DexReflectionUtils.loadClassByName(loader, "androidx.compose.ui.unit.k");
        boundsXField = DexReflectionUtils.findField(boundsClass, "a");
        boundsYField = DexReflectionUtils.findField(boundsClass, "b");
        boundsWidthField = DexReflectionUtils.findField(boundsClass, "c");
        boundsHeightField = DexReflectionUtils.findField(boundsClass, "d");
        // Index 1 of layoutModifier's parameters is the kotlin Function1 from its descriptor, and
        // that class is kept under two names.
        parameterType = layoutModifier.getParameterTypes()[1];
        layoutModifierInterface = parameterType;
        // Index 5 of clickableModifier's parameters is the Function0 from its descriptor.
        // getMethod with no argument types picks its public no-argument invoke.
        lambdaInvoke = clickableModifier.getParameterTypes()[5].getMethod("invoke");
        // get(null) reads a static field, so this step needs field a of kotlin.Unit to be static.
        unitValue = DexReflectionUtils.findField(DexReflectionUtils.loadClassByName(loader, "kotlin.Unit"), "a").get(null);
    }

    /**
     * Reads the object in postIdField and returns its long idField as a decimal string, or an
     * empty string when no id object is set. For example, an id object whose field holds 123 gives
     * "123".
     */
    public final String getPostId(Object renderedPost) throws IllegalAccessException {
        Object id = postIdField.get(renderedPost);
        return id == null ? "" : Long.toString(idField.getLong(id));
    }

    /**
     * Calls the no-argument invoke on target. When the call itself throws, it rethrows the cause
     * instead of the reflective wrapper, so callers see the lambda's own exception.
     */
    public final Object invokeLambda(Object target) throws Throwable {
        try {
            return lambdaInvoke.invoke(target);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * A null user, or an id that is zero or negative, gives an empty string. For example, 42 gives
     * "42", while 0 and -1 give "".
     */
    public final String getUserId(Object user) throws IllegalAccessException {
        if (user == null) return "";
        long id = userIdField.getLong(user);
        return id > 0 ? Long.toString(id) : "";
    }

    /**
     * Reads the state object from the given field of state, calls its getValue, and reads four
     * floats in the order left, top, right, bottom. A null value, or a value that is not of the
     * class declaring insetLeftField, returns null instead of failing on those reads.
     */
    public final FocusRectResult readStateRect(Object state, Field bounds) throws IllegalAccessException, InvocationTargetException {
        Object rect = stateGetValue.invoke(bounds.get(state));
        return rect == null || !insetLeftField.getDeclaringClass().isInstance(rect) ? null :
                new FocusRectResult(insetLeftField.getFloat(rect), insetTopField.getFloat(rect), insetRightField.getFloat(rect), insetBottomField.getFloat(rect));
    }

    /** Same as readStateRect: the rect held by the state in field of target, or null. */
    public final FocusRectResult readFloatBounds(Object target, Field field) throws IllegalAccessException, InvocationTargetException {
        return readStateRect(target, field);
    }

    /**
     * Calls getIntSize with size as its receiver, then reads the four int fields of the returned
     * object, in order a, b, c and d, into a FocusRectResult.
     */
    public final FocusRectResult getLayoutBounds(Object size) throws IllegalAccessException, InvocationTargetException {
        size = getIntSize.invoke(size);
        return new FocusRectResult(boundsXField.getInt(size), boundsYField.getInt(size), boundsWidthField.getInt(size), boundsHeightField.getInt(size));
    }

}
