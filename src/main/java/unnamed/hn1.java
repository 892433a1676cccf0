package unnamed;

public class hn1 {
}
