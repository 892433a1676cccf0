package unnamed;

public class HandlePositionProvider {
}
