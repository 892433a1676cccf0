package unnamed;

public class HandlePopupRestarter {
}
