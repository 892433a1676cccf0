package unnamed;

public class SelectionRegistrar {
}
