package unnamed;

public class ImeOptions {
}
