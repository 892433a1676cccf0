package unnamed;

public class HandleContent {
}
