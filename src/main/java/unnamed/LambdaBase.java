package unnamed;

import java.io.Serializable;

/** Base of the build's lambda classes (Kotlin's Lambda): records how many arguments it takes. */
public abstract class LambdaBase implements Serializable {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
