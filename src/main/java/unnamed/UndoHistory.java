package unnamed;

public class UndoHistory {
}
