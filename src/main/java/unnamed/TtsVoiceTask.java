package unnamed;

import java.util.Collections;

/**
 * Three unrelated no-argument actions, chosen by kind: 0 clears the chat history of a
 * {@link RequestController} and the shown turns, 2 hands a rememberSaveable holder its latest
 * saver, registry, key, value and inputs after composition, 3 starts synthesizing the speech
 * preview text with the current speech settings.
 */
public final class TtsVoiceTask implements Action {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public TtsVoiceTask(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // client, job, busy, turns, error text, status text
                RequestController client = (RequestController) first;
                CancellableJob job = (CancellableJob) second;
                MutableState busy = (MutableState) third;
                MutableState turns = (MutableState) fourth;
                MutableState error = (MutableState) fifth;
                MutableState status = (MutableState) sixth;
                if (Boolean.TRUE.equals(busy.getValue())) {
                    status.setValue("请先停止当前请求");
                    return Unit.INSTANCE;
                }
                busy.setValue(Boolean.TRUE);
                error.setValue(null);
                status.setValue("正在清空聊天记录…");
                job.submit(new DispatchTask3(1, client), value -> {
                    busy.setValue(Boolean.FALSE);
                    turns.setValue(Collections.emptyList());
                    status.setValue("聊天记录已清空");
                    return Unit.INSTANCE;
                }, failure -> {
                    busy.setValue(Boolean.FALSE);
                    status.setValue(null);
                    error.setValue(AiChatHelper.describeError((Throwable) failure));
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }
            case 2: {
                SaveableHolder holder = (SaveableHolder) first;
                holder.update((RuleApplier) second, (ValueStore) third, (String) fourth, fifth, (Object[]) sixth);
                return Unit.INSTANCE;
            }
            default: {
                // speech settings, session, audio file, busy, message, preview text
                ConfigStore values = (ConfigStore) first;
                SpeechExportSession session = (SpeechExportSession) second;
                MutableState audioFile = (MutableState) third;
                MutableState busy = (MutableState) fourth;
                MutableState message = (MutableState) fifth;
                MutableState previewText = (MutableState) sixth;
                String text = (String) previewText.getValue();
                busy.setValue(Boolean.TRUE);
                audioFile.setValue(null);
                message.setValue("正在合成…");
                session.synthesize(text == null ? "" : text, new OptionsMap(values), new ResultStateSetter(busy, audioFile, message, 0));
                return Unit.INSTANCE;
            }
        }
    }
}
