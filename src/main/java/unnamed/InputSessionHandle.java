package unnamed;

public class InputSessionHandle {
}
