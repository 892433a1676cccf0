package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Resolves classes, constructors, methods and fields through the current DexMapping. Names listed
 * as targets must resolve through it and never fall back to the plain name.
 */
public abstract class DexReflectionUtils {
    /**
     * Volatile so a mapping swapped in on one thread is seen by others. Several methods copy it to
     * a local so one lookup sees a single mapping.
     */
    public static volatile DexMapping cache;

    static {
        // Starts empty, so before discovery most lookups fall back to plain reflection.
        Map map = Collections.EMPTY_MAP;
        Set set = Collections.EMPTY_SET;
        cache = new DexMapping(map, map, map, set, set, set);
    }

    /**
     * Example: int and String give (ILjava/lang/String;) when String has no reverse mapping.
     */
    public static String buildParamDescriptor(Class[] clsArr, DexMapping mapping) {
        StringBuilder sb = new StringBuilder("(");
        for (Class cls : clsArr) {
            sb.append(toDescriptor(cls, mapping));
        }
        sb.append(')');
        return sb.toString();
    }

    /**
     * The constructor key is built with and without a trailing V, and the V form wins when listed.
     * A listed key must map to <init>. An unlisted key on a listed class throws.
     */
    public static Constructor getConstructorExact(Class cls, Class... clsArr) {
        try {
            DexMapping mapping = cache;
            StringBuilder sb = new StringBuilder();
            String str = toDescriptor(cls, mapping);
            sb.append(str);
            sb.append("-><init>");
            sb.append(buildParamDescriptor(clsArr, mapping));
            String string = sb.toString();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(string);
            sb2.append("V");
            String string2 = sb2.toString();
            if (mapping.methodTargets.contains(string2)) {
                string = string2;
            }
            if (mapping.methodTargets.contains(string)) {
                if (!"<init>".equals(mapping.methodMap.get(string))) {
                    throw new NoSuchMethodException("Unresolved DEX constructor: ".concat(string));
                }
            } else if (mapping.classTargets.contains(str)) {
                throw new NoSuchMethodException(CommonUtils.concat3("Unresolved DEX constructor: ", string, "V"));
            }
            // The real class and parameter types do the lookup; the mapping only validates.
            Constructor<?> declaredConstructor = cls.getDeclaredConstructor(clsArr);
            declaredConstructor.setAccessible(true);
            return declaredConstructor;
        } catch (Throwable th) {
            // Checked reflection exceptions propagate undeclared.
            throw sneakyThrow(th);
        }
    }

    /**
     * Without a return type, or when the declared method already has it, that method is used.
     * Otherwise exactly one method with the same name, parameters and return type must exist; none
     * or several throws.
     */
    public static Method getMethodExact(Class cls, String str, Class cls2, Class[] clsArr) throws NoSuchMethodException {
        Method method;
        Method declaredMethod = cls.getDeclaredMethod(str, clsArr);
        if (cls2 == null || declaredMethod.getReturnType() == cls2) {
            method = declaredMethod;
        } else {
            method = null;
            for (Method method2 : cls.getDeclaredMethods()) {
                if (method2.getName().equals(str) && method2.getReturnType() == cls2 && Arrays.equals(method2.getParameterTypes(), clsArr)) {
                    if (method != null) {
                        throw new NoSuchMethodException("Ambiguous exact method: " + cls.getName() + "." + str);
                    }
                    method = method2;
                }
            }
            if (method == null) {
                throw new NoSuchMethodException("Unresolved exact return type: " + cls.getName() + "." + str);
            }
        }
        method.setAccessible(true);
        return method;
    }

    /**
     * Walks up the superclasses. A listed field key must have a mapped name. Unlisted classes try
     * the plain name, and a miss moves on to the superclass.
     */
    public static Field findField(Class cls, String str) {
        try {
            DexMapping cache = DexReflectionUtils.cache;
            for (Class cls2 = cls; cls2 != null; cls2 = cls2.getSuperclass()) {
                String str4 = toDescriptor(cls2, cache) + "->" + str;
                if (cache.fieldTargets.contains(str4)) {
                    String str5 = (String) cache.fieldMap.get(str4);
                    if (str5 == null) {
                        throw new NoSuchFieldException("Unresolved DEX field: ".concat(str4));
                    }
                    Field declaredField = cls2.getDeclaredField(str5);
                    declaredField.setAccessible(true);
                    return declaredField;
                }
                if (!cache.classTargets.contains(toDescriptor(cls2, cache))) {
                    try {
                        Field declaredField2 = cls2.getDeclaredField(str);
                        declaredField2.setAccessible(true);
                        return declaredField2;
                    } catch (NoSuchFieldException unused) {
                    }
                }
            }
            throw new NoSuchFieldException("Unresolved field " + cls.getName() + "." + str);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns the mapped name. A listed target or a name under Lcom/x/ with no mapping throws;
     * anything else is returned unchanged.
     */
    public static String resolveDexClassName(String str) throws ClassNotFoundException {
        DexMapping mapping = cache;
        String str3 = (String) mapping.classMap.get(str);
        if (str3 != null) {
            return str3;
        }
        if (mapping.classTargets.contains(str) || str.startsWith("Lcom/x/")) {
            throw new ClassNotFoundException("Unresolved DEX class: ".concat(str));
        }
        return str;
    }

    /**
     * Searches the class and its superclasses first, then the interfaces of each visited class
     * recursively. The shared set ensures each class is examined only once.
     */
    public static Method findMethodInHierarchy(Class cls, String str, Class cls2, Class[] clsArr, DexMapping mapping, HashSet hashSet) {
        try {
            String str2;
            String strBuildParamDescriptor = buildParamDescriptor(clsArr, mapping);
            ArrayList arrayList = new ArrayList();
            for (Class cls3 = cls; cls3 != null; cls3 = cls3.getSuperclass()) {
                if (hashSet.add(cls3)) {
                    arrayList.add(cls3);
                    String str4 = toDescriptor(cls3, mapping);
                    String str5 = str4 + "->" + str + strBuildParamDescriptor;
                    String str6 = null;
                    if (cls2 == null) {
                        str2 = null;
                    } else {
                        str2 = str5 + toDescriptor(cls2, mapping);
                    }
                    boolean z = false;
                    for (String entry : (Set<String>) mapping.methodTargets) {
                        // With a return type, only the key with that exact type or the key without
                        // one matches. Without one, any key that continues past the parameters
                        // with a return type matches. Every match must map to the same name.
                        if (!entry.equals(str5) && (str2 != null ? !entry.equals(str2) : !entry.startsWith(str5) || entry.length() <= str5.length() || entry.charAt(str5.length()) == '(')) {
                            continue;
                        }
                        String str7 = (String) mapping.methodMap.get(entry);
                        if (str7 == null) {
                            throw new NoSuchMethodException("Unresolved DEX method: ".concat(entry));
                        }
                        if (str6 != null && !str6.equals(str7)) {
                            throw new NoSuchMethodException("Ambiguous DEX method: ".concat(str5));
                        }
                        str6 = str7;
                        z = true;
                    }
                    if (z) {
                        return getMethodExact(cls3, str6, cls2, clsArr);
                    }
                    // Only classes absent from the mapping may try the plain name; a miss
                    // continues up the hierarchy.
                    if (!mapping.classTargets.contains(str4)) {
                        try {
                            return getMethodExact(cls3, str, cls2, clsArr);
                        } catch (NoSuchMethodException unused) {
                        }
                    }
                }
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                for (Class<?> cls4 : ((Class) it.next()).getInterfaces()) {
                    try {
                        return findMethodInHierarchy(cls4, str, cls2, clsArr, mapping, hashSet);
                    } catch (Throwable inner) {
                        // Only a missing method moves on to the next interface.
                        if (!(inner instanceof NoSuchMethodException)) {
                            throw inner;
                        }
                    }
                }
            }
            throw new NoSuchMethodException("Unresolved method " + cls.getName() + "." + str + strBuildParamDescriptor);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static Method findMethod(Class cls, String str, Class... clsArr) {
        return findMethodInHierarchy(cls, str, null, clsArr, cache, new HashSet());
    }

    /**
     * Turns the possibly mapped descriptor into dotted form, e.g. Lcom/a/B; gives com.a.B.
     * Primitive and array descriptors use Class.getName.
     */
    public static String getReadableClassName(Class cls) {
        String descriptor = toDescriptor(cls, cache);
        if (descriptor.startsWith("L")) {
            return descriptor.substring(1, descriptor.length() - 1).replace('/', '.');
        }
        return cls.getName();
    }

    /**
     * Arrays recurse on the component with a '[' prefix, primitives use one-letter codes, and
     * object types take their reverse mapping when one exists.
     */
    public static String toDescriptor(Class cls, DexMapping mapping) {
        String str;
        if (cls.isArray()) {
            return "[" + toDescriptor(cls.getComponentType(), mapping);
        }
        if (cls.isPrimitive()) {
            String name = cls.getName();
            switch (name) {
                case "boolean":
                    str = "Z";
                    break;
                case "int":
                    str = "I";
                    break;
                case "byte":
                    str = "B";
                    break;
                case "char":
                    str = "C";
                    break;
                case "long":
                    str = "J";
                    break;
                case "float":
                    str = "F";
                    break;
                case "short":
                    str = "S";
                    break;
                case "void":
                    str = "V";
                    break;
                case "double":
                    str = "D";
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            return str;
        }
        String str2 = "L" + cls.getName().replace('.', '/') + ";";
        return (String) mapping.reverseClassMap.getOrDefault(str2, str2);
    }

    /**
     * In array descriptors, only each embedded Lname; segment is resolved through the mapping.
     * Other names are wrapped as Lname; if needed, resolved, then unwrapped. Class.forName never
     * initializes the class.
     */
    public static Class loadClassByName(ClassLoader classLoader, String str) {
        try {
            if (str.startsWith("[")) {
                StringBuilder sb = new StringBuilder();
                String strReplace = str.replace('.', '/');
                int i = 0;
                while (i < strReplace.length()) {
                    char cCharAt = strReplace.charAt(i);
                    if (cCharAt != 'L') {
                        sb.append(cCharAt);
                        i++;
                    } else {
                        // 59 is ';'. A missing terminator is a malformed descriptor.
                        int iIndexOf = strReplace.indexOf(59, i);
                        if (iIndexOf < 0) {
                            Logger.illegalArgument("Bad descriptor");
                            return null;
                        }
                        sb.append(resolveDexClassName(strReplace.substring(i, iIndexOf + 1)));
                        i = iIndexOf + 1;
                    }
                }
                return Class.forName(sb.toString().replace('/', '.'), false, classLoader);
            }
            String strResolveDexClassName = resolveDexClassName((!str.startsWith("L") || !str.endsWith(";")) ? "L" + str.replace('.', '/') + ";" : str);
            return Class.forName(strResolveDexClassName.substring(1, strResolveDexClassName.length() - 1).replace('/', '.'), false, classLoader);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
