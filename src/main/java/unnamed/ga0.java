package unnamed;

public interface ga0 {
}
