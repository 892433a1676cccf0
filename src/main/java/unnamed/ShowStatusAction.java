package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runnables that carry a result to where it is shown, chosen by kind: 5 runs a settings task
 * off the main thread and reports its result or failure on the UI thread, 11 hands a speech
 * synthesis outcome to its listener, 12 is the third-party parse watchdog, 13 shows the module
 * and host status on the main screen.
 */
public final class ShowStatusAction implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ShowStatusAction(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                Provider3 action = (Provider3) first;
                SettingsViewModel viewModel = (SettingsViewModel) second;
                Parser completion = (Parser) third;
                try {
                    Object result = action.invoke();
                    viewModel.activity.runOnUiThread(() -> {
                        if (!viewModel.canSubmit.get()) {
                            return;
                        }
                        viewModel.setLoading(false);
                        completion.invoke(result);
                    });
                } catch (Throwable error) {
                    String message = error.getMessage();
                    if (message == null || message.trim().isEmpty()) {
                        message = "操作失败：" + error.getClass().getSimpleName();
                    }
                    viewModel.activity.runOnUiThread(new DispatchRunnable2(4, viewModel, message));
                }
                return;
            }
            case 11: {
                LocalSpeechSynthesizer synthesizer = (LocalSpeechSynthesizer) first;
                synthesizer.settings.invoke(second, third);
                return;
            }
            case 12: {
                // The parse took longer than the deadline: the result is no longer wanted.
                AtomicBoolean responseObserved = (AtomicBoolean) first;
                OperationTrace attempt = (OperationTrace) second;
                responseObserved.set(true);
                attempt.recordStep("parser_deadline", "timeout_ms=60000");
                ((ThirdPartyRequest) third).cancel();
                return;
            }
            default: {
                ActivityBridge bridge = (ActivityBridge) first;
                bridge.updateStatus((String) second, (String) third);
            }
        }
    }
}
