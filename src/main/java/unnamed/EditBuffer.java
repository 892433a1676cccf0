package unnamed;

public class EditBuffer {
}
