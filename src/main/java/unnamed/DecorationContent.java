package unnamed;

public class DecorationContent {
}
