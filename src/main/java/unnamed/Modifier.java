package unnamed;

import java.util.function.BiFunction;
import java.util.function.Predicate;

/**
 * An ordered, immutable chain of modifier elements that decorate a layout node. Chains are joined
 * with then(); folding visits the elements outermost first (foldIn) or innermost first (foldOut).
 */
public interface Modifier {

    /** Folds op over the elements, outermost first. */
    <R> R foldIn(R initial, BiFunction<R, ? super Element, R> op);

    /** Folds op over the elements, innermost first. */
    <R> R foldOut(R initial, BiFunction<? super Element, R, R> op);

    /** True when some element matches. */
    boolean any(Predicate<? super Element> predicate);

    /** True when every element matches. */
    boolean all(Predicate<? super Element> predicate);

    /** This chain followed by other; the empty modifier is dropped. */
    default Modifier then(Modifier other) {
        return other == EmptyModifier.INSTANCE ? this : new Combined(this, other);
    }

    /** Same as then(other). */
    default Modifier apply(Modifier other) {
        return then(other);
    }

    /** Same as then(other). */
    default Modifier l(Modifier other) {
        return then(other);
    }

    /** A single link of a chain. */
    interface Element extends Modifier {
        @Override
        default <R> R foldIn(R initial, BiFunction<R, ? super Element, R> op) {
            return op.apply(initial, this);
        }

        @Override
        default <R> R foldOut(R initial, BiFunction<? super Element, R, R> op) {
            return op.apply(this, initial);
        }

        @Override
        default boolean any(Predicate<? super Element> predicate) {
            return predicate.test(this);
        }

        @Override
        default boolean all(Predicate<? super Element> predicate) {
            return predicate.test(this);
        }
    }

    /** Two chains joined: outer's elements come before inner's. */
    final class Combined implements Modifier {
        public final Modifier outer;
        public final Modifier inner;

        public Combined(Modifier outer, Modifier inner) {
            this.outer = outer;
            this.inner = inner;
        }

        @Override
        public <R> R foldIn(R initial, BiFunction<R, ? super Element, R> op) {
            return inner.foldIn(outer.foldIn(initial, op), op);
        }

        @Override
        public <R> R foldOut(R initial, BiFunction<? super Element, R, R> op) {
            return outer.foldOut(inner.foldOut(initial, op), op);
        }

        @Override
        public boolean any(Predicate<? super Element> predicate) {
            return outer.any(predicate) || inner.any(predicate);
        }

        @Override
        public boolean all(Predicate<? super Element> predicate) {
            return outer.all(predicate) && inner.all(predicate);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Combined && outer.equals(((Combined) other).outer)
                    && inner.equals(((Combined) other).inner);
        }

        @Override
        public int hashCode() {
            return outer.hashCode() + 31 * inner.hashCode();
        }

        @Override
        public String toString() {
            return "[" + foldIn("", (acc, element) -> acc.isEmpty() ? element.toString() : acc + ", " + element) + "]";
        }
    }
}
