package unnamed;

/** The chosen speech provider: the system engine ("local"), a third-party GET API or MiniMax. */
public final class ProviderConfig {
    public static final String[] PROVIDERS = {"local", "third_party", "minimax"};

    public final String provider;

    public ProviderConfig(OptionsMap options) {
        this.provider = validateProvider(options.getString("tts_provider", "local"));
    }

    /** Returns provider when it is one of local, third_party and minimax; throws otherwise. */
    public static String validateProvider(String provider) {
        for (String known : PROVIDERS) {
            if (known.equals(provider)) {
                return provider;
            }
        }
        throw new IllegalArgumentException("不支持的语音来源：" + provider);
    }
}
