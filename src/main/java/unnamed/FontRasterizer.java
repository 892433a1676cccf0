package unnamed;

public class FontRasterizer {
}
