package unnamed;

public class HandleAlignment {
}
