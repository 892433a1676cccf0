package unnamed;

public class TypeFaceGeneric {
}
