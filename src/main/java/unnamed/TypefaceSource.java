package unnamed;

public interface TypefaceSource {
}
