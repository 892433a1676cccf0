package unnamed;

/** Something that gives a layout weight (a share of the remaining space). */
public interface SizeProvider {
    float getWeight();
}
