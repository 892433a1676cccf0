package unnamed;

public class ImeSettings {
}
