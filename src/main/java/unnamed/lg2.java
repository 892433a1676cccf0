package unnamed;

public class lg2 {
}
