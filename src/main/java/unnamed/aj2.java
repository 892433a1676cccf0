package unnamed;

public class aj2 {
}
