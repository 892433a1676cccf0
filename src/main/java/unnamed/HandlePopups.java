package unnamed;

public class HandlePopups {
}
