package unnamed;

public class RangeHolder {
}
