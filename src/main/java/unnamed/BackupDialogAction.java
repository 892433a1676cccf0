package unnamed;

/**
 * Back or dismiss on the backup dialog (kind 9): from the overview it closes the dialog, from the
 * preview it returns to import, from any other page to the overview.
 */
public final class BackupDialogAction implements Action, Provider3 {
    public final int kind;
    public final SettingsViewModel viewModel;
    public final Cancellable dialog;

    public BackupDialogAction(int kind, SettingsViewModel viewModel, Cancellable dialog) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        switch ((BackupMode) viewModel.pageState.getValue()) {
            case OVERVIEW:
                dialog.cancel();
                break;
            case PREVIEW:
                viewModel.pageState.setValue(BackupMode.IMPORT);
                break;
            default:
                viewModel.pageState.setValue(BackupMode.OVERVIEW);
                break;
        }
        return Unit.INSTANCE;
    }
}
