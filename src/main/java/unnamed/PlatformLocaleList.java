package unnamed;

public class PlatformLocaleList {
}
