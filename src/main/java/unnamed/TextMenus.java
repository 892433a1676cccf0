package unnamed;

public class TextMenus {
}
