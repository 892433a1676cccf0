package unnamed;

public class ActionSource {
}
