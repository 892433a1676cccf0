/*
 * Abstract subclass of UiHelpers that adds nothing but a public no-argument constructor.
 */
package unnamed;

public abstract class AbstractBase extends UiHelpers {
    public AbstractBase() {
    }
}
