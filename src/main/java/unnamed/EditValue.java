package unnamed;

public class EditValue {
}
