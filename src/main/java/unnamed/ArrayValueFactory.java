package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A method reference held in memory, copied from any method reference or dex method.
 */
public final class ArrayValueFactory extends NamedNodeValue implements MarkerInterface {
    public final String definingClass;
    public final String name;
    public final List parameterTypes;
    public final String returnType;

    public ArrayValueFactory(String definingClass, String name, List parameterTypes, String returnType) {
        this.definingClass = definingClass;
        this.name = name;
        ArrayList types = new ArrayList();
        if (parameterTypes != null) {
            for (Object type : parameterTypes) {
                types.add(String.valueOf(type));
            }
        }
        this.parameterTypes = Collections.unmodifiableList(types);
        this.returnType = returnType;
    }

    /** The same reference when it is already held in memory, else a copy. */
    public static ArrayValueFactory copyOf(NamedNode method) {
        if (method instanceof ArrayValueFactory) {
            return (ArrayValueFactory) method;
        }
        return new ArrayValueFactory(method.getPath(), method.getName(), method.getChildren(), method.getType());
    }

    /** A copy of a direct method read from a class's data. */
    public static ArrayValueFactory from(ArrayFieldInfo method) {
        return copyOf(method);
    }

    /** A copy of a virtual method read from a class's data. */
    public static ArrayValueFactory create(ArrayFieldInfo method) {
        return copyOf(method);
    }

    @Override
    public String getPath() {
        return definingClass;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List getChildren() {
        return parameterTypes;
    }

    @Override
    public String getType() {
        return returnType;
    }
}
