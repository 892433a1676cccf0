package unnamed;

public class KeyHasher {
}
