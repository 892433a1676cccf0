package unnamed;

public class ImeEffect {
}
