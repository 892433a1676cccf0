package unnamed;

public class SemanticsHandler {
}
