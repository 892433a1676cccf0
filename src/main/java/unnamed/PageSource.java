package unnamed;

public class PageSource {
}
