package unnamed;

public class EditHistory {
}
