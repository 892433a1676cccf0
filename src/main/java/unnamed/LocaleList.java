package unnamed;

public class LocaleList {
}
