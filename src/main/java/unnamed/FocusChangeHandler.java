package unnamed;

public class FocusChangeHandler {
}
