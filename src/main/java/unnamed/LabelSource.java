/*
 * Wraps literal text or a NamedReference, with kind choosing how getText reads value.
 */
package unnamed;

public final class LabelSource extends TypeRef {
    public final Object value;
    public final int kind;

    public LabelSource(int kind, Object value) {
        super();
        this.kind = kind;
        this.value = value;
    }

    // kind 为 0 时 value 本身就是文本，否则取引用的签名。
    @Override
    public final String getText() {
        String text;
        switch (kind) {
            case 0:
                return (String)value;
            default:
                // Any kind other than 0, negatives included, casts value to NamedReference.
                text = ((NamedReference)value).signature;
                return text;
        }
    }
}
