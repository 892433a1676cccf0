package unnamed;

public class UiStateRegistry {
}
