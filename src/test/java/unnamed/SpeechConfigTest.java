package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** MiniMax speech settings: what is normalized on save, and what saveAll refuses before a request. */
public class SpeechConfigTest {
    static MinimaxTtsConfig config(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        map.put("tts_minimax_api_key", " key-1 ");
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return new MinimaxTtsConfig(new OptionsMap(map));
    }

    @Test
    public void savedValuesAreNormalizedOrRefused() {
        assertEquals("https://api.minimax.io", MinimaxTtsConfig.normalizeValue("tts_minimax_base_url", " https://api.minimax.io// "));
        assertThrows(IllegalStateException.class, () -> MinimaxTtsConfig.normalizeValue("tts_minimax_base_url", "https://api.minimax.io/?k=1"));
        assertThrows(IllegalStateException.class, () -> MinimaxTtsConfig.normalizeValue("tts_minimax_base_url", "https://api.minimax.io:0"));
        assertEquals("3", MinimaxTtsConfig.normalizeValue("tts_minimax_pitch", "+03"));
        assertThrows(IllegalStateException.class, () -> MinimaxTtsConfig.normalizeValue("tts_minimax_pitch", "13"));
        assertEquals("1.5", MinimaxTtsConfig.normalizeValue("tts_minimax_speed", "1.50"));
        assertThrows(IllegalArgumentException.class, () -> MinimaxTtsConfig.normalizeValue("tts_minimax_speed", "2.5"));
        assertEquals("10", MinimaxTtsConfig.normalizeValue("tts_minimax_volume", "10.0"));
        assertThrows(IllegalArgumentException.class, () -> MinimaxTtsConfig.normalizeValue("tts_minimax_volume", "1e-50"));
        assertThrows(IllegalStateException.class, () -> MinimaxTtsConfig.normalizeValue("tts_minimax_voice_id", "voi\u0001ce"));
        // Advanced options are checked by the voice settings.
        assertEquals("mp3", MinimaxTtsConfig.normalizeValue("tts_minimax_audio_format", " mp3 "));
        assertThrows(IllegalArgumentException.class, () -> MinimaxTtsConfig.normalizeValue("tts_minimax_channel", "3"));
    }

    @Test
    public void voiceMixAllowsFourDistinctVoicesWithWeightsUpTo100() {
        assertEquals("a/70\nb/30", MiniMaxVoiceSettings.parseTimbreWeights(" a/070\r\n\n b / 30 "));
        for (String bad : new String[] {"a/0", "a/101", "a/+5", "/5", "a/1\na/2", "a/1\nb/1\nc/1\nd/1\ne/1", "a/1\tb"}) {
            assertThrows(bad, IllegalArgumentException.class, () -> MiniMaxVoiceSettings.parseTimbreWeights(bad));
        }
    }

    @Test
    public void saveAllChecksTheWholeMinimaxSetup() {
        config().saveAll();
        assertTrue(config("tts_provider", "bogus").localProvider);
        assertThrows(IllegalStateException.class, () -> config("tts_minimax_api_key", " ").saveAll());
        assertThrows(IllegalArgumentException.class, () -> config("tts_minimax_model", " ").saveAll());
        assertThrows(IllegalArgumentException.class, () -> config("tts_minimax_speed", "3").saveAll());
        // A voice mix replaces the single voice id, which is then not checked.
        assertThrows(IllegalStateException.class, () -> config("tts_minimax_voice_id", "").saveAll());
        config("tts_minimax_voice_id", "", "tts_minimax_timbre_weights", "a/60\nb/40").saveAll();
        // Cross-setting rules: effects need mp3, wav or flac; fluent and whisper need speech-2.6.
        config("tts_minimax_sound_effect", "robotic", "tts_minimax_audio_format", "wav").saveAll();
        assertThrows(IllegalArgumentException.class,
                () -> config("tts_minimax_sound_effect", "robotic", "tts_minimax_audio_format", "opus").saveAll());
        assertThrows(IllegalArgumentException.class, () -> config("tts_minimax_emotion", "whisper").saveAll());
        config("tts_minimax_emotion", "whisper", "tts_minimax_model", "speech-2.6-turbo").saveAll();
    }
}
