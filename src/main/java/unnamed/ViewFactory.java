/*
 * Function-reference singleton that maps a View to a new TextInputServiceRef.InputMethods.
 * INSTANCE passes arity 1, the constructor name and its JVM descriptor to FunctionReference.
 */
package unnamed;

import android.view.View;

public final class ViewFactory extends FunctionReference implements Parser
{
    public static final ViewFactory INSTANCE;
    
    @Override
    public final Object invoke(final Object o) {
        return new TextInputServiceRef.InputMethods((View)o);
    }
    
    static {
        INSTANCE = new ViewFactory(1, TextInputServiceRef.InputMethods.class, "<init>", "<init>(Landroid/view/View;)V", 0);
    }

    public ViewFactory(final int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity, owner, name, signature, flags);
    }
}
