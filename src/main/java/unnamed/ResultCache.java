package unnamed;

public class ResultCache {
}
