package unnamed;

public class TypographyRef {
}
