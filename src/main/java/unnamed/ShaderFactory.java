package unnamed;

public class ShaderFactory {
}
