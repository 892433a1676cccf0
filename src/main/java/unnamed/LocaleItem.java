package unnamed;

public class LocaleItem {
}
