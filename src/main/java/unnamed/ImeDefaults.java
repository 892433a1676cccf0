package unnamed;

public class ImeDefaults {
}
