package unnamed;

public class CoreTextFieldRestart {
}
