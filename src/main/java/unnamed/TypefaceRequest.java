package unnamed;

public class TypefaceRequest {
}
