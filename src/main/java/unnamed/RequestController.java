package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

/**
 * The AI chat client: sends conversation turns through an {@link ApiClient} to the endpoint the
 * model config names, with the earlier rounds of the scope as context (from the stored history
 * when there is one, else from memory), stores finished rounds, and can stop the requests in
 * flight. lock guards generation, entries, pending, cancelled and epoch; pool is taken only inside
 * lock.
 */
public final class RequestController {
    public final Object lock = new Object();
    /** Bumped by every reset; a round finished under an older generation is not kept. */
    public long generation;
    public final SlotPool pool = new SlotPool();
    /** Scope id to its {@link Slot}. */
    public final HashMap entries = new HashMap();
    /** The ApiClients of the requests in flight. */
    public final HashSet pending = new HashSet();
    /** The ApiClients that were stopped; their answers are dropped. */
    public final HashSet cancelled = new HashSet();
    /** Number of requests started since the last reset. */
    public long epoch;
    /** The stored chat history, or null for a client that keeps rounds in memory only. */
    public final HistoryCache historyCache;
    /** Receives progress lines of each request; may be null. */
    public final Consumer listener;

    public RequestController(HistoryCache historyCache, Consumer listener) {
        this.historyCache = historyCache;
        this.listener = listener;
    }

    /** Recycles slots, so a reset does not drop the rounds lists of every scope to the collector. */
    public static final class SlotPool {
        private final ArrayDeque free = new ArrayDeque();

        public Slot acquire(String scope, long generation) {
            Slot slot = free.isEmpty() ? new Slot() : (Slot) free.pop();
            slot.scope = scope;
            slot.generation = generation;
            return slot;
        }

        public void release(Slot slot) {
            slot.rounds.clear();
            slot.scope = null;
            if (free.size() < 16) {
                free.push(slot);
            }
        }
    }

    /** The same as {@link #request}: one turn on scope, stored when keepHistory is set. */
    public String send(String scope, String message, List images, AgentConfigWriter config, String systemPrompt, boolean keepHistory, String attachmentText) throws Exception {
        return request(scope, message, images, config, systemPrompt, keepHistory, attachmentText);
    }

    /**
     * Sends message (with attachmentText and images) to the config's current model on scope and
     * returns the answer. The scope's earlier rounds go along as context, up to the model's
     * context rounds; with keepHistory the finished round is stored (in the history file when
     * there is one). Throws InterruptedException when stopped.
     */
    public String request(String scope, String message, List images, AgentConfigWriter config, String systemPrompt, boolean keepHistory, String attachmentText) throws Exception {
        ModelConfig model = config.currentModel();
        model.validate(false);
        if (attachmentText != null && attachmentText.length() > 16000) {
            throw new IllegalArgumentException("附带文字超过 16000 字符");
        }
        String system = systemPrompt == null || systemPrompt.isEmpty() ? model.systemPrompt : systemPrompt;
        String user = attachmentText == null || attachmentText.isEmpty() ? message : message + "\n\n" + attachmentText;
        ApiClient client = new ApiClient();
        client.listener = listener;
        long startGeneration;
        long storedGeneration = 0L;
        List rounds = new ArrayList();
        synchronized (lock) {
            startGeneration = generation;
            epoch++;
            Slot slot = (Slot) entries.get(scope);
            if (historyCache != null) {
                synchronized (HistoryCache.TABLE_HISTORY) {
                    storedGeneration = historyCache.stats.generation;
                    for (Object item : historyCache.readHistory()) {
                        Message stored = (Message) item;
                        rounds.add(stored.context.isEmpty() ? stored.prompt : stored.prompt + "\n\n" + stored.context);
                        rounds.add(stored.reply);
                    }
                }
            } else if (slot != null) {
                rounds.addAll(slot.rounds);
            }
            pending.add(client);
        }
        int keep = Math.max(0, model.contextRounds) * 2;
        while (rounds.size() > keep) {
            rounds.remove(0);
        }
        report("stage=request scope=" + scope + " rounds=" + rounds.size() / 2 + " images=" + (images == null ? 0 : images.size()));
        String answer;
        try {
            answer = client.complete(model, system, rounds, user, images, true);
        } finally {
            synchronized (lock) {
                pending.remove(client);
            }
        }
        synchronized (lock) {
            if (cancelled.remove(client)) {
                throw new InterruptedException("请求已停止");
            }
            report("stage=answer scope=" + scope + " chars=" + answer.length());
            // A reset while the request ran discards the round.
            if (keepHistory && startGeneration == generation) {
                if (historyCache != null) {
                    historyCache.addEntry(storedGeneration, new Message(message, answer, attachments(images), attachmentText));
                } else {
                    Slot slot = (Slot) entries.get(scope);
                    if (slot == null) {
                        synchronized (pool) {
                            slot = pool.acquire(scope, generation);
                        }
                        entries.put(scope, slot);
                    }
                    slot.rounds.add(user);
                    slot.rounds.add(answer);
                    while (slot.rounds.size() > keep) {
                        slot.rounds.remove(0);
                    }
                }
            }
        }
        return answer;
    }

    /**
     * Sends prompt (the statistics document of an AI analysis) as one request, without context or
     * storage, to the current model of config under {@link AiAnalysis#instructions()}, and returns
     * the raw answer text.
     */
    public String execute(AgentConfigWriter config, String prompt) throws Exception {
        return request("execute", prompt, null, config, AiAnalysis.instructions(), false, "");
    }

    /** Stops every request in flight; their callers get an InterruptedException. */
    public void cancel() {
        ArrayList running;
        synchronized (lock) {
            running = new ArrayList(pending);
            cancelled.addAll(pending);
        }
        for (Iterator it = running.iterator(); it.hasNext(); ) {
            ((ApiClient) it.next()).cancel();
        }
    }

    /** The images that a stored history can keep. */
    private static List attachments(List images) {
        ArrayList kept = new ArrayList();
        if (images != null) {
            for (Object image : images) {
                if (image instanceof Attachment) {
                    kept.add(image);
                }
            }
        }
        return kept;
    }

    private void report(String line) {
        if (listener != null) {
            try {
                listener.accept(line);
            } catch (RuntimeException ignored) {
            }
        }
    }
}
