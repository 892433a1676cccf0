package unnamed;

public class ParamsHolder {
}
