package unnamed;

public class TextInsertCommand {
}
