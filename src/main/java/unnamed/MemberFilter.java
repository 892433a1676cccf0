package unnamed;

import java.util.HashMap;
import java.util.function.Predicate;

public final class MemberFilter implements Predicate {
    public final int kind;

    public MemberFilter(int n) {
        this.kind = n;
    }

    @Override
    public final boolean test(Object object) {
        int mode = this.kind;
        boolean result = false;
        switch (mode) {
            case 0: {
                result = ((AnnotatedItem) object).getAnnotations().size() > 0;
                return result;
            }
            case 1: {
                FieldRef reference = (FieldRef) object;
                if (reference == null) return result;
                // read only for its class initialization
                HashMap flagMap = AccessFlagTable.flagMap;
                if ((reference.getAccessFlags() & 8) == 0) return result;
                return true;
            }
            case 2: {
                FieldRef reference = (FieldRef) object;
                if (reference == null) return result;
                // read only for its class initialization
                HashMap flagMap = AccessFlagTable.flagMap;
                if ((reference.getAccessFlags() & 8) == 0) return true;
                return result;
            }
            case 3: {
                result = ((MethodItem) object) != null && (((MethodItem) object).getSize() & TypeFlags.ACC_SUPER) != 0;
                return result;
            }
            case 4: {
                result = ((MethodItem) object) != null && (((MethodItem) object).getSize() & TypeFlags.ACC_SUPER) == 0;
                return result;
            }
        }
        Ranked fieldValue = ((FieldRef) object).getInitialValue();
        if (fieldValue == null) return result;
        // true when the initial value is not its type's default
        switch (fieldValue.getValueType()) {
            case 0: {
                result = ((ArrayAnnotationValue) fieldValue).value != 0;
                return result;
            }
            case 6: {
                result = ((AnnotationValue) fieldValue).value != 0L;
                return result;
            }
            case 2: {
                result = ((EnumValue) fieldValue).value != 0;
                return result;
            }
            case 3: {
                result = ((ClassValueType) fieldValue).value != '\u0000';
                return result;
            }
            case 4: {
                result = ((CharValue) fieldValue).value != 0;
                return result;
            }
            case 30: {
                return false;
            }
            case 31: {
                result = ((BooleanValue) fieldValue).value;
                return result;
            }
            case 16: {
                result = ((ShortValue) fieldValue).value != 0.0f;
                return result;
            }
            case 17: {
                result = ((ByteValue) fieldValue).value != 0.0;
                return result;
            }
            default: {
                return true;
            }
        }
    }
}
