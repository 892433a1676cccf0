package unnamed;

public class ej {
}
