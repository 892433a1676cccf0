package unnamed;

public class TextGeometricTransform {
}
