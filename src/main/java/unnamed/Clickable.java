package unnamed;

public class Clickable {
}
