package unnamed;

public class lg0 {
}
