package unnamed;

public class ImeUpdater {
}
