package unnamed;

import java.util.Iterator;
import java.util.Set;

/**
 * A method parameter assembled from the method's prototype (type), debug info (name) and
 * parameter annotations. The generic signature comes from a dalvik.annotation.Signature
 * annotation when there is one.
 */
public final class ZippedEntry extends DescriptorBase {
    public final String name;
    public final String type;
    public final Set annotations;

    public ZippedEntry(String name, String type, Set annotations) {
        this.name = name;
        this.type = type;
        this.annotations = annotations;
    }

    @Override
    public String getDescriptor() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Set getAnnotations() {
        return annotations;
    }

    /** The Signature annotation's string parts joined, or null without one. */
    @Override
    public String getGenericSignature() {
        for (Object item : annotations) {
            if (item instanceof AbstractKey && "Ldalvik/annotation/Signature;".equals(((AbstractKey) item).name())) {
                StringBuilder sb = new StringBuilder();
                for (Object element : ((AbstractKey) item).tags()) {
                    if (element instanceof JsonElement && "value".equals(((JsonElement) element).getKey())) {
                        Iterator values = ((JsonElement) element).getItems().iterator();
                        Object value = values.hasNext() ? values.next() : null;
                        if (value instanceof ListValue) {
                            for (Object part : ((ListValue) value).getValue()) {
                                if (part instanceof AbstractJsonValue2) {
                                    sb.append(((AbstractJsonValue2) part).getValue());
                                }
                            }
                        }
                    }
                }
                return sb.toString();
            }
        }
        return null;
    }
}
