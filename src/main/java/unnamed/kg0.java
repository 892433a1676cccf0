package unnamed;

public class kg0 {
}
