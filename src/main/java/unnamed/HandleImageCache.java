package unnamed;

public class HandleImageCache {
}
