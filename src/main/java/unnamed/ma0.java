package unnamed;

public class ma0 {
}
