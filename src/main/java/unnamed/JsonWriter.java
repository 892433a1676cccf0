package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Writes dex encoded values and references as smali text: 0x10t for a byte, 0x10s a short, 'c'
 * a char, 0x10 an int, 0x10L a long, 1.5f a float, "text" a string, a type descriptor, Lowner;->
 * name:type for a field, Lowner;->name(params)ret for a method, .enum before an enum constant,
 * { a, b } for an array, Ltype;(name = value) for an annotation, null, true and false.
 */
public final class JsonWriter {
    private static final String[] HANDLE_TYPES = {"static-put", "static-get", "instance-put", "instance-get",
            "invoke-static", "invoke-instance", "invoke-constructor", "invoke-direct", "invoke-interface"};

    public final Writer out;

    public JsonWriter(Writer out) {
        this.out = out;
    }

    /** Writes an encoded value, annotation element, prototype or reference. */
    public void write(Object value) throws IOException {
        if (value == null || value instanceof RankedType) {
            out.write("null");
        } else if (value instanceof ArrayAnnotationValue) {
            out.write(String.format("0x%xt", ((ArrayAnnotationValue) value).value));
        } else if (value instanceof EnumValue) {
            out.write(String.format("0x%xs", ((EnumValue) value).value));
        } else if (value instanceof ClassValueType) {
            out.write('\'');
            writeEscaped(String.valueOf(((ClassValueType) value).value), '\'');
            out.write('\'');
        } else if (value instanceof CharValue) {
            out.write(String.format("0x%x", ((CharValue) value).value));
        } else if (value instanceof AnnotationValue) {
            out.write(String.format("0x%xL", ((AnnotationValue) value).value));
        } else if (value instanceof ShortValue) {
            out.write(Float.toString(((ShortValue) value).value) + "f");
        } else if (value instanceof ByteValue) {
            out.write(Double.toString(((ByteValue) value).value));
        } else if (value instanceof BooleanValue) {
            out.write(((BooleanValue) value).value ? "true" : "false");
        } else if (value instanceof AbstractJsonValue2) {
            out.write('"');
            writeEscaped(((AbstractJsonValue2) value).getValue(), '"');
            out.write('"');
        } else if (value instanceof ResourceItemBase) {
            out.write('"');
            writeEscaped(((ResourceItemBase) value).getString(), '"');
            out.write('"');
        } else if (value instanceof AbstractJsonValue) {
            out.write(((AbstractJsonValue) value).canonicalText());
        } else if (value instanceof StringValue) {
            write(((StringValue) value).getValue());
        } else if (value instanceof MapValue) {
            out.write(".enum ");
            write(((MapValue) value).getValue());
        } else if (value instanceof AbstractTypedValue) {
            write(((AbstractTypedValue) value).getValue());
        } else if (value instanceof IntValue) {
            write(((IntValue) value).getValue());
        } else if (value instanceof SerializedValue) {
            write(((SerializedValue) value).innerValue());
        } else if (value instanceof ListValue) {
            writeArray(((ListValue) value).getValue());
        } else if (value instanceof AbstractKey) {
            writeAnnotation(((AbstractKey) value).name(), ((AbstractKey) value).tags());
        } else if (value instanceof TypedValue) {
            TypedValue handle = (TypedValue) value;
            int type = handle.getTypeOrder();
            out.write(type >= 0 && type < HANDLE_TYPES.length ? HANDLE_TYPES[type] : "handle-" + type);
            out.write('@');
            write(handle.getPayload());
        } else if (value instanceof JsonElement) {
            // A prototype: the parameter types, then the return type.
            JsonElement proto = (JsonElement) value;
            out.write('(');
            for (Object parameter : proto.getItems()) {
                out.write(String.valueOf(parameter));
            }
            out.write(')');
            out.write(proto.getKey());
        } else if (value instanceof FieldSignatureSource) {
            out.write(DescriptorUtils.fieldDescriptor((FieldSignatureSource) value));
        } else if (value instanceof NamedNode) {
            NamedNode method = (NamedNode) value;
            if (method.getPath() != null) {
                out.write(method.getPath() + "->" + method.getName());
            }
            out.write(DescriptorUtils.methodDescriptor(method));
        } else {
            out.write(String.valueOf(value));
        }
    }

    /** Writes a value; the same as write. */
    public void writeValue(Object value) throws IOException {
        write(value);
    }

    private void writeArray(List items) throws IOException {
        out.write('{');
        Iterator it = items.iterator();
        while (it.hasNext()) {
            out.write(' ');
            write(it.next());
            out.write(it.hasNext() ? "," : " ");
        }
        out.write('}');
    }

    private void writeAnnotation(String type, Set elements) throws IOException {
        out.write(type);
        out.write('(');
        boolean first = true;
        for (Object element : elements) {
            if (!first) {
                out.write(", ");
            }
            first = false;
            if (element instanceof JsonElement) {
                // An annotation element: its name, then its value.
                JsonElement named = (JsonElement) element;
                out.write(named.getKey());
                out.write(" = ");
                List items = named.getItems();
                write(items.size() == 1 ? items.get(0) : items);
            } else {
                write(element);
            }
        }
        out.write(')');
    }

    private void writeEscaped(String text, char quote) throws IOException {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == quote || c == '\\') {
                out.write('\\');
                out.write(c);
            } else if (c == '\n') {
                out.write("\\n");
            } else if (c == '\r') {
                out.write("\\r");
            } else if (c == '\t') {
                out.write("\\t");
            } else if (c < 0x20 || c >= 0x7f) {
                out.write(String.format("\\u%04x", (int) c));
            } else {
                out.write(c);
            }
        }
    }
}
