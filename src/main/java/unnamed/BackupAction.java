package unnamed;

/**
 * Backup screen clicks (kind): 2 opens the export page, 3 the import page, 1 the preview of the
 * chosen backup, 0 switches the import between replacing and merging the current settings.
 */
public final class BackupAction implements Action, Provider3 {
    public final SettingsViewModel viewModel;
    public final int kind;

    public BackupAction(SettingsViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                viewModel.validState.setValue(!viewModel.isValid());
                return Unit.INSTANCE;
            case 1:
                viewModel.pageState.setValue(BackupMode.PREVIEW);
                return Unit.INSTANCE;
            case 2:
                viewModel.pageState.setValue(BackupMode.EXPORT);
                return Unit.INSTANCE;
            default:
                viewModel.pageState.setValue(BackupMode.IMPORT);
                return Unit.INSTANCE;
        }
    }
}
