package unnamed;

public class RangePacker {
}
