package unnamed;

public class TextContent {
}
