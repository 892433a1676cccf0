package unnamed;

public class gg2 {
}
