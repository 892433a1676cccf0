/*
 * Resource item that holds one immutable string and returns it unchanged from getText.
 */
package unnamed;

public final class TextValue extends ResourceItemBase
        implements DeepRecursiveFunctionBlock {
    public final String text;

    public TextValue(String s) {
        this.text = s;
    }

    @Override
    public final String getText() {
        return this.text;
    }
}
