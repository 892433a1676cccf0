package unnamed;

public class OffsetTranslator {
}
