package unnamed;

public class TypefaceFactory {
}
