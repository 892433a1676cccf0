package unnamed;

public class MenuKind {
}
