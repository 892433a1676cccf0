package unnamed;

import java.util.function.BiFunction;
import java.util.function.Predicate;

/**
 * The empty modifier: the start of every chain. Folding it returns the initial value and then()
 * returns the other chain unchanged.
 */
public final class EmptyModifier implements Modifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();
    public static final EmptyModifier DEFAULT = INSTANCE;
    public static final EmptyModifier Default = INSTANCE;
    public static final EmptyModifier EMPTY = INSTANCE;
    public static final EmptyModifier NONE = INSTANCE;
    public static final EmptyModifier empty = INSTANCE;
    public static final EmptyModifier base = INSTANCE;

    private EmptyModifier() {
    }

    @Override
    public <R> R foldIn(R initial, BiFunction<R, ? super Element, R> op) {
        return initial;
    }

    @Override
    public <R> R foldOut(R initial, BiFunction<? super Element, R, R> op) {
        return initial;
    }

    @Override
    public boolean any(Predicate<? super Element> predicate) {
        return false;
    }

    @Override
    public boolean all(Predicate<? super Element> predicate) {
        return true;
    }

    @Override
    public Modifier then(Modifier other) {
        return other;
    }

    @Override
    public String toString() {
        return "Modifier";
    }
}
