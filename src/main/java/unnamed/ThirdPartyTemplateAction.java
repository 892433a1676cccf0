/*
 * Zero-argument action for a GET template editor that behaves according to the kind fixed by its
 * constructor. Kind 0 rebuilds the GET URL template from stored settings and applies the parameter
 * list held in templateState. On success it writes the result through applyFieldChange and sets a
 * status message; when anything throws, it sets an error message instead. Any other kind marks
 * templateState and then submits the draft template, the stored settings and a ModelSampleUpdater
 * callback to the client. The two constructors take the same types and differ only in parameter
 * order and the kind they set.
 */
package unnamed;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;

// Actions for the third-party GET template editor; the kind field selects which one runs.
public final class ThirdPartyTemplateAction implements Provider3 {
    public final int kind;
    public final ConfigStore prefs;
    public final MutableState templateState;
    public final ComposeState client;
    public final MutableState templateValue;
    public final MutableState statusMessage;
    public final MutableState urlFieldState;

    public ThirdPartyTemplateAction(ConfigStore prefs, MutableState templateState, ComposeState client, MutableState templateValue, MutableState statusMessage, MutableState urlFieldState) {
        // The argument order decides which kind runs, since both constructors accept the same
        // parameter types.
        this.kind = 0;
        this.prefs = prefs;
        this.templateState = templateState;
        this.client = client;
        this.templateValue = templateValue;
        this.statusMessage = statusMessage;
        this.urlFieldState = urlFieldState;
    }

    public ThirdPartyTemplateAction(ComposeState client, ConfigStore prefs, MutableState templateState, MutableState templateValue, MutableState statusMessage, MutableState urlFieldState) {
        this.kind = 1;
        this.client = client;
        this.prefs = prefs;
        this.templateState = templateState;
        this.templateValue = templateValue;
        this.statusMessage = statusMessage;
        this.urlFieldState = urlFieldState;
    }

    @Override public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                ConfigStore prefs = this.prefs;
                MutableState templateState = this.templateState;
                Object outcome;
                // Every step that can fail sits inside the try, so an exception from reading
                // settings or applying params becomes a FailureWrapper instead of leaving invoke.
                try {
                    OptionsMap config = new OptionsMap(prefs);
                    "third_party".equals(config.getString("download_method", "official"));
                    config.getBoolean("third_party_download_direct");
                    config.getString("third_party_headers", "{}");
                    // The app id is trimmed, then URL-encoded with Uri.encode before it replaces
                    // the {app_id} placeholder.
                    String appId = config.getString("third_party_app_id", "").trim();
                    String privateKey = config.getString("third_party_app_secret", "");
                    String signatureMode = config.getString("third_party_signature_mode", null);
                    if (signatureMode == null) {
                        privateKey.isEmpty();
                    }
                    config.getString("third_party_signature_header", "Sign").trim();
                    String getUrlTemplate = config.getString("third_party_get_template", "https://parser.example/api/parse?app_id={app_id}&url={url}").trim().replace("{app_id}", Uri.encode(appId));
                    // Without a signature mode, {url} is appended when needsUrlSuffix reports that
                    // the template needs it.
                    if (signatureMode == null && ThirdPartyGestureDispatcher.needsUrlSuffix(getUrlTemplate)) {
                        getUrlTemplate = getUrlTemplate + "{url}";
                    }
                    ThirdPartyGestureDispatcher.parseStringList(config.getString("third_party_download_fields", "[\"data.video\",\"data.images\"]"));
                    ThirdPartyGestureDispatcher.parseStringList(config.getString("third_party_naming_fields", "[\"data.author.nickname\",\"data.id\"]"));
                    // The parameter list is read from templateState, and on success the result is
                    // used as the new template string.
                    outcome = Pair.template(getUrlTemplate).applyParams((List) templateState.getValue());
                } catch (Throwable error) {
                    outcome = new FailureWrapper(error);
                }
                MutableState statusMessage = this.statusMessage;
                // Any outcome that is not a FailureWrapper is taken as the new template and stored
                // under third_party_get_template.
                if (!(outcome instanceof FailureWrapper)) {
                    String urlTemplate = (String) outcome;
                    ThirdPartyConfig.applyFieldChange(this.client, prefs, this.templateValue, statusMessage, this.urlFieldState, templateState, "third_party_get_template", urlTemplate);
                    statusMessage.setValue("\u5df2\u66f4\u65b0 GET \u8349\u7a3f\uff1b\u4fdd\u5b58\u540e\u751f\u6548");
                }
                // A failure replaces the status text with the invalid-placeholder message.
                if (ResultUtils.exceptionOrNull(outcome) != null) {
                    statusMessage.setValue("\u53c2\u6570\u540d\u6216\u5360\u4f4d\u7b26\u65e0\u6548\uff0c\u8bf7\u4f7f\u7528 {url} \u8868\u793a\u5e16\u5b50\u94fe\u63a5");
                }
            }
            break;
            default: {
                MutableState templateState = this.templateState;
                // setStateValue marks templateState with true before the request is built and
                // submitted.
                ThirdPartyConfig.setStateValue(templateState, true);
                ConfigStore prefs = this.prefs;
                OptionsMap config = new OptionsMap(prefs);
                ThirdPartyGestureDispatcher dispatcher = new ThirdPartyGestureDispatcher(config);
                String urlTemplate = (String) this.templateValue.getValue();
                HashMap params = new HashMap<>(prefs);
                MutableState statusMessage = this.statusMessage;
                MutableState urlFieldState = this.urlFieldState;
                // The callback holds prefs, templateState and the two message states, so it can
                // report back after the request.
                ModelSampleUpdater callback = new ModelSampleUpdater(prefs, templateState, statusMessage, urlFieldState, 2);

                // The client receives a dispatcher built from the current settings, the draft
                // template from templateValue, the params map and the callback.
                this.client.submit(dispatcher, urlTemplate, params, callback);
            }
        }

        return unit;
    }
}
