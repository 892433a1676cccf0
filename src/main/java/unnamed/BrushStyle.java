package unnamed;

public class BrushStyle {
}
