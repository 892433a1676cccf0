package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The third-party download dialog of one post: it parses the post through the configured
 * third-party interface, lists the media of the resulting plan (all checked) and hands the checked
 * part of the plan to the download queue.
 */
public final class RangeFactory {
    /** How long the parse may take before the dialog gives up (as the direct download does). */
    public static final long PARSE_TIMEOUT_MS = 60000L;

    private RangeFactory() {
    }

    /**
     * Opens the dialog over activity for postUrl and starts the parse off the main thread with the
     * stored third-party settings. Saving hands the checked media to consumer (as a plan with the
     * parsed base name and headers); closing the dialog cancels the parse and runs onDismiss.
     */
    public static Cancellable create(Activity activity, StorageHelper settings, String postUrl, TaskResultConsumer consumer, Runnable onDismiss) {
        ThirdPartyGestureDispatcher config = new ThirdPartyGestureDispatcher(new OptionsMap(((SharedPreferences) settings.value).getAll()));
        HostnamePatternHolder holder = new HostnamePatternHolder();
        OperationTrace trace = Analytics.begin("third_party_media_download", "user_selected_bundle");
        holder.value = trace;
        ThirdPartyRequest fetcher = new ThirdPartyRequest();
        AtomicBoolean started = new AtomicBoolean();
        AtomicBoolean answered = new AtomicBoolean();
        Handler main = new Handler(Looper.getMainLooper());
        Cancellable dialog = new Cancellable(activity, (Runnable) () -> {
            fetcher.cancel();
            trace.finish("CANCELLED", "dialog_closed", "official_attempted=false; file_written=false");
            if (onDismiss != null) onDismiss.run();
        });
        MutableState busy = StateFactory.mutableStateOf(Boolean.TRUE);
        MutableState error = StateFactory.mutableStateOf(null);
        MutableState planState = StateFactory.mutableStateOf(null);
        AiSettingsScreen onParsed = new AiSettingsScreen(holder, config, busy, error, started, dialog, consumer, planState);

        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setText("第三方下载");
        title.setTextSize(20);
        page.addView(title);
        TextView status = new TextView(activity);
        status.setText("正在通过第三方接口解析帖子…");
        status.setTextSize(15);
        page.addView(status);
        LinearLayout items = new LinearLayout(activity);
        items.setOrientation(LinearLayout.VERTICAL);
        page.addView(items);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(android.view.Gravity.END);
        page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        row.addView(cancel);
        Button save = new Button(activity);
        save.setText("保存所选");
        save.setEnabled(false);
        row.addView(save);
        ArrayList<CheckBox> boxes = new ArrayList<>();
        save.setOnClickListener(v -> {
            DownloadPlan plan = (DownloadPlan) planState.getValue();
            if (plan == null) return;
            DownloadPlan chosen = selected(plan, boxes);
            if (chosen.downloads.isEmpty()) {
                status.setText("请至少选择一项媒体。");
                return;
            }
            startDownload(started, holder, dialog, consumer, chosen);
        });

        // The parse result (or the failure text, or the timeout) is handled once, on the main thread.
        Runnable timeout = () -> {
            if (!answered.compareAndSet(false, true) || !dialog.isActive()) return;
            fetcher.cancel();
            trace.finish("TIMED_OUT", "parser_deadline", "official_attempted=false; file_written=false");
            show(onParsed, null, "第三方解析超时，请检查接口设置后重试；未请求官方下载。", status, items, boxes, save, error, planState, activity);
        };
        main.postDelayed(timeout, PARSE_TIMEOUT_MS);
        Thread worker = new Thread(() -> {
            ParseResult result = null;
            String failure = null;
            try {
                ThirdPartyGetFetcher.validateConfig(config, true);
                result = new ParseResult(ResponseParser.parse(fetcher.fetch(config, postUrl)));
            } catch (Exception | LinkageError e) {
                trace.recordException("parser_request", e);
                failure = "第三方解析未完成，请检查接口、签名及字段；未请求官方下载。";
            }
            ParseResult parsed = result;
            String failed = failure;
            main.post(() -> {
                main.removeCallbacks(timeout);
                if (!answered.compareAndSet(false, true) || !dialog.isActive()) return;
                show(onParsed, parsed, failed, status, items, boxes, save, error, planState, activity);
            });
        }, "xai-third-party-parse");
        worker.setDaemon(true);

        ScrollView scroll = new ScrollView(activity);
        scroll.setBackgroundColor(0xFFFFFFFF);
        scroll.addView(page);
        dialog.setContentView(scroll);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        worker.start();
        return dialog;
    }

    /** Hands the outcome to the parse handler, then shows its error or the plan's media as checkboxes. */
    private static void show(AiSettingsScreen onParsed, ParseResult result, String failure, TextView status, LinearLayout items,
                             ArrayList<CheckBox> boxes, Button save, MutableState error, MutableState planState, Activity activity) {
        onParsed.invoke(result, failure);
        String message = (String) error.getValue();
        DownloadPlan plan = (DownloadPlan) planState.getValue();
        if (message != null || plan == null) {
            status.setText(message != null ? message : "第三方解析未完成；未请求官方下载。");
            return;
        }
        status.setText("解析到 " + plan.downloads.size() + " 项媒体，选择要保存的项目：");
        items.removeAllViews();
        boxes.clear();
        for (Object entry : plan.downloads) {
            ParsedMedia media = (ParsedMedia) entry;
            CheckBox box = new CheckBox(activity);
            box.setText(describe(media));
            box.setChecked(true);
            box.setTag(media);
            items.addView(box);
            boxes.add(box);
        }
        save.setEnabled(!boxes.isEmpty());
    }

    /** "视频 · name" for a video, "图片 · name" for an image, else the MIME type and name. */
    public static String describe(ParsedMedia media) {
        String mime = media.mimeType == null ? "" : media.mimeType;
        String kind = mime.startsWith("video/") ? "视频" : mime.startsWith("image/") ? "图片" : mime.startsWith("audio/") ? "音频" : mime;
        String name = media.fileName == null || media.fileName.isEmpty() ? media.url : media.fileName;
        return kind.isEmpty() ? name : kind + " · " + name;
    }

    /** The plan narrowed to the checked media, in plan order, with the same base name and headers. */
    public static DownloadPlan selected(DownloadPlan plan, List<CheckBox> boxes) {
        ArrayList chosen = new ArrayList();
        for (CheckBox box : boxes) {
            if (box.isChecked()) chosen.add(box.getTag());
        }
        return new DownloadPlan(plan.baseName, boxes.isEmpty() ? new ArrayList(plan.downloads) : chosen, plan.headers);
    }

    /**
     * Runs at most once per dialog (started guards it): the parse attempt's trace is closed as
     * handed off, the dialog is dismissed, and the plan goes to the consumer that queues it.
     */
    public static void startDownload(AtomicBoolean started, HostnamePatternHolder holder, Cancellable dialog, TaskResultConsumer consumer, DownloadPlan plan) {
        if (!started.compareAndSet(false, true)) return;
        Object trace = holder.value;
        if (trace instanceof OperationTrace) {
            ((OperationTrace) trace).finish("SUCCESS", "plan_handed_to_queue", "assets=" + plan.downloads.size() + "; official_attempted=false");
        }
        try {
            dialog.dismiss();
        } catch (RuntimeException ignored) {
            // The dialog may already be gone; the download still starts.
        }
        consumer.accept(plan);
    }
}
