package unnamed;

public class ow {
}
