package unnamed;

public class PackedRange {
}
