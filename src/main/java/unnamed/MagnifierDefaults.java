package unnamed;

public class MagnifierDefaults {
}
