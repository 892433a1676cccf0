package unnamed;

public class fg0 {
}
