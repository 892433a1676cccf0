package unnamed;

public class FontSynthesis {
}
