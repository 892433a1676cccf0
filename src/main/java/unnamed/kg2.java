package unnamed;

public class kg2 {
}
