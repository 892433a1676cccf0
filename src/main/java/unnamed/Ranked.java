package unnamed;

/**
 * An encoded value of a dex file (a static field initializer, annotation element or array
 * element). valueType gives its encoded_value type: 0x00 byte, 0x02 short, 0x03 char, 0x04 int,
 * 0x06 long, 0x10 float, 0x11 double, 0x15 method type, 0x16 method handle, 0x17 string,
 * 0x18 type, 0x19 field, 0x1a method, 0x1b enum, 0x1c array, 0x1d annotation, 0x1e null and
 * 0x1f boolean. Value classes supply the type under valueType or one of the other names below,
 * whose defaults report -1 for "not supplied here".
 */
public interface Ranked extends Comparable {
    default int valueType() {
        int type = typeRank();
        if (type < 0) {
            type = rank();
        }
        if (type < 0) {
            type = getKind();
        }
        if (type < 0) {
            type = getRank();
        }
        if (type < 0) {
            type = typeCode();
        }
        if (type < 0) {
            throw new IllegalStateException("Encoded value without a value type: " + getClass().getName());
        }
        return type;
    }

    default int getValueType() {
        return valueType();
    }

    default int typeRank() {
        return -1;
    }

    default int rank() {
        return -1;
    }

    default int getKind() {
        return -1;
    }

    default int getRank() {
        return -1;
    }

    default int typeCode() {
        return -1;
    }
}
