package unnamed;

public class UiText {
}
