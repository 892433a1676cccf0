package unnamed;

public class LocaleValue {
}
