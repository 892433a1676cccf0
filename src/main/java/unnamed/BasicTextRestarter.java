package unnamed;

public class BasicTextRestarter {
}
