package unnamed;

/** An arrangement that works both along rows and down columns. */
public interface ArrangementProvider extends HorizontalArrangement, VerticalArrangement {
    @Override
    default float spacing() {
        return 0f;
    }
}
