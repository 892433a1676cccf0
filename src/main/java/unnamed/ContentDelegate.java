package unnamed;

public class ContentDelegate {
}
