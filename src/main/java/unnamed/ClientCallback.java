package unnamed;

/**
 * Failure callback of a speech client (kind 17: the downloaded MiniMax audio is not in the
 * configured format): a stopped client reports cancellation first; otherwise the mismatch is
 * logged and refused.
 */
public final class ClientCallback implements Parser {
    public final int kind;
    public final SpeechHttpClient client;

    public ClientCallback(int kind, SpeechHttpClient client) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public final Object invoke(Object found) {
        client.ensureActive();
        SpeechAudioParser.logFailure("audio_format_mismatch", "unexpected_container", "extension=" + found);
        throw new IllegalArgumentException("MiniMax 语音返回的音频格式与设置不符");
    }
}
