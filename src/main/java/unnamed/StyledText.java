package unnamed;

public class StyledText {
}
