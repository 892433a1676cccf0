package unnamed;

public class ig2 {
}
