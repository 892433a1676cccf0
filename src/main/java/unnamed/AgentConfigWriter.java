package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The AI model settings: the configured models (ModelConfig) and the id of the active one, read
 * from and written to the "ai_model_settings_v2" setting as {"version":2,"activeId":…,"configs":[…]}.
 */
public final class AgentConfigWriter {
    /** The setting that holds the model list. */
    public static final String KEY = "ai_model_settings_v2";
    /** Most configs one setting may hold. */
    public static final int MAX_CONFIGS = 50;

    public final List models;
    public final String activeId;
    /** The same id as activeId: the model used when a feature names none of its own. */
    public final String defaultModelId;

    public AgentConfigWriter(List models, String activeId) {
        this.models = Collections.unmodifiableList(new ArrayList(models));
        this.activeId = activeId == null ? "" : activeId;
        this.defaultModelId = this.activeId;
    }

    /** The same as currentModel. */
    public ModelConfig selected() {
        return currentModel();
    }

    /** The active model, else the first one; throws when none is configured. */
    public ModelConfig currentModel() {
        for (Object model : models) {
            if (((ModelConfig) model).id.equals(activeId)) {
                return (ModelConfig) model;
            }
        }
        if (models.isEmpty()) {
            throw new IllegalStateException("尚未配置 AI 模型");
        }
        return (ModelConfig) models.get(0);
    }

    /** The model with this id, or null. */
    public ModelConfig find(String id) {
        for (Object model : models) {
            if (((ModelConfig) model).id.equals(id)) {
                return (ModelConfig) model;
            }
        }
        return null;
    }

    /** Parses a stored value; ids must be unique and there may be at most 50 configs. */
    public static AgentConfigWriter parse(String json) {
        try {
            JSONObject root = new JSONObject(json);
            int version = root.optInt("version", 2);
            if (version != 2) {
                throw new IllegalArgumentException("不支持的 AI 模型设置版本：" + version);
            }
            JSONArray configs = root.optJSONArray("configs");
            List models = new ArrayList();
            Set ids = new HashSet();
            if (configs != null) {
                if (configs.length() > MAX_CONFIGS) {
                    throw new IllegalArgumentException("AI 模型配置最多 " + MAX_CONFIGS + " 项");
                }
                for (int i = 0; i < configs.length(); i++) {
                    ModelConfig model = ModelConfig.fromJson(configs.getJSONObject(i));
                    if (!ids.add(model.id)) {
                        throw new IllegalArgumentException("AI 模型配置 ID 重复：" + model.id);
                    }
                    models.add(model);
                }
            }
            return new AgentConfigWriter(models, root.optString("activeId", ""));
        } catch (JSONException e) {
            throw new IllegalArgumentException("AI 模型设置不是有效的 JSON", e);
        }
    }

    /** Checks a value about to be stored; throws when it would not load. */
    public static AgentConfigWriter write(String value) {
        AgentConfigWriter config = parse(value);
        if (!config.activeId.isEmpty() && config.find(config.activeId) == null) {
            throw new IllegalArgumentException("启用的模型不在配置列表中");
        }
        return config;
    }

    /** The stored settings; an unset value gives an empty list. */
    public static AgentConfigWriter loadConfig(SettingsStore store) {
        return load(store.storage);
    }

    /** The same as loadConfig. */
    public static AgentConfigWriter load(SettingsStore store) {
        return loadConfig(store);
    }

    public static AgentConfigWriter load(StorageHelper storage) {
        String raw = storage.getString(KEY);
        if (raw == null || raw.trim().isEmpty()) {
            return new AgentConfigWriter(Collections.emptyList(), "");
        }
        return parse(raw);
    }

    public JSONObject toJson() {
        try {
            JSONArray configs = new JSONArray();
            for (Object model : models) {
                configs.put(((ModelConfig) model).toJson());
            }
            return new JSONObject().put("version", 2).put("activeId", activeId).put("configs", configs);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    /** An editor over the settings as stored now; commit writes them back if nobody changed them. */
    public static Editor edit(SettingsStore store) {
        synchronized (store.prefs) {
            return new Editor(store.storage.getString(KEY), loadConfig(store));
        }
    }

    /** Pending changes to the model list. */
    public static final class Editor {
        public final String original;
        public final List models;
        public String activeId;

        Editor(String original, AgentConfigWriter config) {
            this.original = original;
            this.models = new ArrayList(config.models);
            this.activeId = config.activeId;
        }

        /** Replaces the model with the same id, or adds it; the first model becomes active. */
        public Editor save(ModelConfig model) {
            int index = indexOf(model.id);
            if (index >= 0) {
                models.set(index, model);
            } else {
                if (models.size() >= MAX_CONFIGS) {
                    throw new IllegalStateException("AI 模型配置最多 " + MAX_CONFIGS + " 项");
                }
                models.add(model);
            }
            if (activeId.isEmpty() || indexOf(activeId) < 0) {
                activeId = model.id;
            }
            return this;
        }

        /** Removes the model; when it was active the first remaining one becomes active. */
        public Editor delete(String id) {
            int index = indexOf(id);
            if (index >= 0) {
                models.remove(index);
            }
            if (id.equals(activeId)) {
                activeId = models.isEmpty() ? "" : ((ModelConfig) models.get(0)).id;
            }
            return this;
        }

        public Editor activate(String id) {
            if (indexOf(id) < 0) {
                throw new IllegalArgumentException("模型配置不存在");
            }
            activeId = id;
            return this;
        }

        private int indexOf(String id) {
            for (int i = 0; i < models.size(); i++) {
                if (((ModelConfig) models.get(i)).id.equals(id)) {
                    return i;
                }
            }
            return -1;
        }

        /** Writes the result; throws when the stored settings changed since edit. */
        public AgentConfigWriter commit(SettingsStore store) {
            AgentConfigWriter config = new AgentConfigWriter(models, activeId);
            String value = config.toString();
            write(value);
            synchronized (store.prefs) {
                if (!String.valueOf(original).equals(store.storage.getString(KEY))) {
                    throw new IllegalStateException("AI 模型设置已被修改，请重试");
                }
                store.putString(KEY, value);
            }
            return config;
        }
    }
}
