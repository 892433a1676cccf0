package unnamed;

public class x32 {
}
