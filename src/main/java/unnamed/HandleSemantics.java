package unnamed;

public class HandleSemantics {
}
