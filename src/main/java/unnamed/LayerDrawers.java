package unnamed;

public class LayerDrawers {
}
