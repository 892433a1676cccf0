package unnamed;

public class rd {
}
