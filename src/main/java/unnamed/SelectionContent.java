package unnamed;

public class SelectionContent {
}
