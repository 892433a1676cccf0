package unnamed;

public class j22 {
}
