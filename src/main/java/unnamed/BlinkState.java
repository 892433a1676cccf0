package unnamed;

public class BlinkState {
}
