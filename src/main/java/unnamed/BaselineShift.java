package unnamed;

public class BaselineShift {
}
