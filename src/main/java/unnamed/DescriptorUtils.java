package unnamed;

import java.util.List;

/**
 * Builds the descriptor strings of members: "(params)return" for a method, "Lowner;->name:type"
 * for a field, and a prototype key that collapses every reference type to L.
 */
public final class DescriptorUtils {
    private DescriptorUtils() {
    }

    /** The method's prototype, e.g. (ILjava/lang/String;)V. */
    public static String methodDescriptor(NamedNode method) {
        StringBuilder sb = new StringBuilder("(");
        for (Object parameter : method.getChildren()) {
            sb.append(parameter);
        }
        return sb.append(')').append(method.getType()).toString();
    }

    /** The full field key, e.g. Lcom/a/B;->count:I. */
    public static String fieldDescriptor(FieldSignatureSource field) {
        return field.getPath() + "->" + field.getName() + ":" + field.getType();
    }

    /**
     * The prototype's shape, as the discovery rules' invokeShapes name it: each type as
     * ScanResult.Scanner.shape gives it, so methods that differ only in obfuscated class names share
     * a key: (ILcom/a/B;[Ljava/lang/String;)V gives (IL;[Ljava/lang/String;)V.
     */
    public static String protoKey(String descriptor) {
        StringBuilder sb = new StringBuilder(descriptor.length());
        int i = 0;
        while (i < descriptor.length()) {
            char c = descriptor.charAt(i);
            if (c == '(' || c == ')') {
                sb.append(c);
                i++;
                continue;
            }
            int start = i;
            while (i < descriptor.length() && descriptor.charAt(i) == '[') {
                i++;
            }
            i = i < descriptor.length() && descriptor.charAt(i) == 'L' ? endOfClass(descriptor, i) : i + 1;
            sb.append(ScanResult.Scanner.shape(descriptor.substring(start, Math.min(i, descriptor.length()))));
        }
        return sb.toString();
    }

    /** The index after the ';' closing the class name at start, or the end for a malformed one. */
    private static int endOfClass(String descriptor, int start) {
        int end = descriptor.indexOf(';', start);
        return end < 0 ? descriptor.length() : end + 1;
    }
}
