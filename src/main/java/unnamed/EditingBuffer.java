package unnamed;

public class EditingBuffer {
}
