package unnamed;

public class ImeOptionValue {
}
