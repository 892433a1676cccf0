package unnamed;

public class ScrollerPosition {
}
