package unnamed;

public class CacheStore {
}
