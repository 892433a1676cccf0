package unnamed;

public class ApiEvent {
}
