package unnamed;

public class LocaleItemList {
}
