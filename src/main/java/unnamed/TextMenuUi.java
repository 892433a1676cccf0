package unnamed;

public class TextMenuUi {
}
