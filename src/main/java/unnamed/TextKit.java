package unnamed;

public class TextKit {
}
