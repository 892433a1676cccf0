package unnamed;

public class ContentRestart {
}
