package unnamed;

public class TypeFaceFamily {
}
