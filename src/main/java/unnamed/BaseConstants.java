/*
 * Loading the class sets initialValue to zero and calls ComposeHelper.init.
 */
package unnamed;

public abstract class BaseConstants extends BaseHolder {
    public static final int initialValue;

    static {
        initialValue = 0;
        ComposeHelper.init();
    }
}
