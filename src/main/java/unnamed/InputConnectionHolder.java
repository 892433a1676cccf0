package unnamed;

public class InputConnectionHolder {
}
