package unnamed;

public class HandleIconRestarter {
}
