package unnamed;

import java.time.LocalDate;

/**
 * Single callback type for several settings actions. kind selects the branch in invoke, and any
 * kind other than 0 to 6 falls through to the downloading-state branch.
 */
public final class SettingsActions implements ConfigSource {
    public final int kind;
    public final SettingsViewModel viewModel;

    public SettingsActions(SettingsViewModel settingsViewModel, int i) {
        this.kind = i;
        this.viewModel = settingsViewModel;
    }

    @Override // unnamed.Parser
    public final Object invoke(Object obj) {
        SettingsViewModel settingsViewModel = this.viewModel;
        Unit unit = Unit.INSTANCE;
        // Kinds 0 to 3 set the preview error, the pending status and the status text. Kinds 4, 6
        // and the default only copy a Boolean into a state holder.
        switch (this.kind) {
            case 0:
                ((Unit) obj).getClass();
                settingsViewModel.setError(null);
                settingsViewModel.statusMessage = null;
                settingsViewModel.urlText.setValue("配置已导入；初始化型设置需重启 X。");
                return unit;
            case 1:
                AnalyticsSection analyticsSection = (AnalyticsSection) obj;
                analyticsSection.getClass();
                String str = (String) analyticsSection.first;
                BackupPayload backupPayload = (BackupPayload) analyticsSection.second;
                // The string is kept as the pending statusMessage and the payload goes through
                // setError, so the preview can be checked before it is applied.
                settingsViewModel.statusMessage = str;
                settingsViewModel.setError(backupPayload);
                settingsViewModel.urlText.setValue("请核对预览后再确认应用。");
                return unit;
            case 2:
                BackupPayload backupPayload2 = (BackupPayload) obj;
                settingsViewModel.setError(backupPayload2);
                settingsViewModel.urlText.setValue("预览已按当前导入方式更新。");
                return unit;
            case 3:
                ((Unit) obj).getClass();
                settingsViewModel.urlText.setValue("备份已写入所选文件");
                return unit;
            case 4:
                Boolean saving = (Boolean) obj;
                saving.getClass();
                settingsViewModel.savingState.setValue(saving);
                return unit;
            case 5:
                String str2 = (String) obj;
                // Loading is switched on before the file picker opens. The passed string travels
                // to the TaskResultConsumer along with the view model.
                settingsViewModel.setLoading(true);
                // The default file name includes LocalDate.now(), so exports made on the same day
                // get the same suggested name.
                DocumentPicker.launchCreateDocument(settingsViewModel.activity, "application/json", "XAi-config-" + LocalDate.now() + ".json", new TaskResultConsumer(1, settingsViewModel, str2));
                return unit;
            case 6:
                Boolean testing = (Boolean) obj;
                testing.getClass();
                settingsViewModel.testingState.setValue(testing);
                return unit;
            default:
                Boolean downloading = (Boolean) obj;
                downloading.getClass();
                settingsViewModel.downloadingState.setValue(downloading);
                return unit;
        }
    }
}
