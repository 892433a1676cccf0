package unnamed;

public class ContentKind {
}
