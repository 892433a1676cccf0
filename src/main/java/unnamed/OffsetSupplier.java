package unnamed;

public class OffsetSupplier {
}
