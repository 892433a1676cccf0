package unnamed;

public class HandleVisibility {
}
