package unnamed;

public class ImeVisibilityListener {
}
