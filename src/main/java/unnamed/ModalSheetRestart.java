package unnamed;

public class ModalSheetRestart {}
