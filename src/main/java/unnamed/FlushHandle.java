package unnamed;

public class FlushHandle {
}
