/*
 * Turns a list of pending attachments into images and text, sends them in one request, and returns
 * the reply together with summaries of the stored history. invoke walks the attachments in order
 * and shares two lists across them: a running image list capped at four, and a list of labelled
 * text blocks. Each item is routed by its kind to an image, video or document branch. Any rejected
 * item logs a warning and makes invoke return null at once, discarding everything collected so
 * far. Once every item passes, the joined text is size-checked, sent through the RequestController
 * with a config built from the single account, and wrapped with the history summaries.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class AttachmentTask implements Action{
    /**
     * Items are cast to PendingAttachment, and their order decides which ones get image slots
     * first.
     */
    public final List attachments;
    public final RequestController client;
    /**
     * Selects the request target: "contact" when true, "test" otherwise.
     */
    public final boolean contactMode;
    public final String sessionId;
    public final ModelConfig account;
    /**
     * Source of the message history that is summarised after the request succeeds.
     */
    public final HistoryCache recipients;
    public final Activity activity;

    public AttachmentTask(List attachments, RequestController client, boolean contactMode, String sessionId, ModelConfig account, HistoryCache recipients, Activity activity) {
        this.attachments = attachments;
        this.client = client;
        this.contactMode = contactMode;
        this.sessionId = sessionId;
        this.account = account;
        this.recipients = recipients;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Every Throwable raised below is rethrown unchanged through sneakyThrow, so checked I/O
        // exceptions reach the caller unwrapped.
        try {
            // Images from all attachments accumulate here, and the whole message has at most four
            // slots.
            ArrayList collectedImages = new ArrayList();
            // Holds one block of label, newline and text for each attachment whose text is not
            // blank.
            ArrayList textCollector = new ArrayList();
            Iterator iterator = this.attachments.iterator();
            // The loop ends only through a return; the final else runs once the iterator is
            // drained.
            while (true) {
                if (iterator.hasNext()) {
                    PendingAttachment item = (PendingAttachment) iterator.next();
                    Context context = this.activity.getApplicationContext();
                    Uri uri = item.uri;
                    int kind = item.kind;

                    Entry entry;
                    // Free image slots left for this item. For example, after one photo and a PDF
                    // rendered to two pages, this is 4 - 3 = 1.
                    int remaining = 4 - collectedImages.size();
                    AppUtils.requireLocalUri(uri);
                    if (remaining >= 0 && remaining <= 4) {
                        // Kind 0 means the attachment has no type, and it rejects the whole batch.
                        if (kind == 0) {
                            Logger.warn("附件类型为空");
                            return null;
                        }
                        AppUtils.checkCancelled();

                        // Results 0, 1 and 2 select the image, video and document branches; any
                        // other value is rejected.
                        int zeroBased = CommonUtils.toZeroBased(kind);
                        if (zeroBased != 0) {
                            if (zeroBased != 1) {
                                if (zeroBased != 2) {
                                    Logger.warn("不支持的附件类型");
                                    return null;
                                }
                                AppUtils.requireLocalUri(uri);
                                if (remaining < 0 || remaining > 4) {
                                    Logger.warn("附件画面数量应为 0 至 4");
                                    return null;
                                }
                                String name = AppUtils.queryDisplayName(context, uri);
                                String mimeType = context.getContentResolver().getType(uri);
                                Locale locale = Locale.ROOT;
                                String normalizedName = name.toLowerCase(locale);
                                // Names are lowercased with Locale.ROOT, so REPORT.PDF matches
                                // .pdf whatever the default locale is.
                                boolean isPdf = "application/pdf".equals(mimeType) || normalizedName.endsWith(".pdf");
                                if (!isPdf) {
                                    boolean isDocx = "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mimeType) || normalizedName.endsWith(".docx");
                                    if (!isDocx && (mimeType == null || (!mimeType.startsWith("text/") && !"application/json".equals(mimeType) && !"application/xml".equals(mimeType) && !"application/yaml".equals(mimeType)))) {
                                        String normalized = name.toLowerCase(locale);
                                        // Example: notes.MD with a null MIME type lowercases to
                                        // notes.md and matches .md.
                                        String[] textExtensions = {"txt", "md", "csv", "json", "xml", "yaml", "yml", "log", "java", "kt", "py", "js", "ts", "html", "css", "ini", "conf", "sql", "sh", "c", "cpp", "h"};
                                        boolean isTextFile = false;
                                        for (String ext : textExtensions) {
                                            if (normalized.endsWith("." + ext)) {
                                                isTextFile = true;
                                                break;
                                            }
                                        }
                                        if (!isTextFile) {
                                            Logger.warn("支持 UTF-8 文本、DOCX 和 PDF 文件");
                                            return null;
                                        }
                                    }
                                    // Try-with-resources closes the stream on both success and
                                    // failure.
                                    try (InputStream input = context.getContentResolver().openInputStream(uri)) {
                                        if (input == null) {
                                            throw new IllegalArgumentException("无法读取所选文件");
                                        }
                                        // DOCX files may read up to 16 MiB, and text files up to 1
                                        // MiB.
                                        int limit = isDocx ? 16777216 : 1048576;
                                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                                        AppUtils.copyLimited(input, output, limit);
                                        byte[] bytes = output.toByteArray();
                                        String text = isDocx ? AppUtils.extractDocxText(bytes) : AppUtils.decodeUtf8Text(bytes);
                                        // Text documents add no images, so they are accepted even
                                        // when no image slots remain.
                                        entry = new Entry(name, text, Collections.emptyList());
                                    }
                                } else {
                                    // PDF pages use image slots, so a PDF needs at least one free
                                    // slot.
                                    if (remaining == 0) {
                                        Logger.warn("每条消息最多包含 4 张图片、PDF 页面或视频帧");
                                        return null;
                                    }
                                    // The PDF is copied to a temporary file capped at 16 MiB, and
                                    // the finally block deletes it whether rendering succeeds or
                                    // throws.
                                    File pdfFile = AppUtils.copyUriToTempFile(context, uri, ".pdf", 16777216);
                                    try {
                                        entry = AppUtils.renderPdfPages(pdfFile, name, remaining);
                                    } finally {
                                        AppUtils.deleteQuietly(pdfFile);
                                    }
                                }
                                String text = (String) entry.text;
                                List images = (List) entry.images;
                                // getClass() throws NullPointerException if the entry has no image
                                // list, before any images are merged.
                                images.getClass();
                                ListHelpers.addAll(collectedImages, images);

                                // Blank text, such as the empty string of an image entry, adds no
                                // block.
                                if (!StringSearch.isBlank(text)) {
                                    textCollector.add("附件：" + entry.name + "\n" + text);
                                }
                            } else {
                                // Video frames use image slots, so a video needs at least one free
                                // slot.
                                if (remaining == 0) {
                                    Logger.warn("每条消息最多包含 4 张图片、PDF 页面或视频帧");
                                    return null;
                                }
                                AppUtils.requireLocalUri(uri);
                                if (remaining < 1 || remaining > 4) {
                                    Logger.warn("视频画面数量应为 1 至 4");
                                    return null;
                                }
                                String videoName = AppUtils.queryDisplayName(context, uri);
                                // The video is copied to a temporary file capped at 64 MiB, and
                                // finally deletes it after frame extraction.
                                File videoFile = AppUtils.copyUriToTempFile(context, uri, ".video", 67108864);
                                try {
                                    entry = AppUtils.extractVideoFrames(videoFile, videoName, remaining);
                                } finally {
                                    AppUtils.deleteQuietly(videoFile);
                                }

                                String text = (String) entry.text;
                                List images = (List) entry.images;
                                images.getClass();
                                ListHelpers.addAll(collectedImages, images);

                                if (!StringSearch.isBlank(text)) {
                                    textCollector.add("附件：" + entry.name + "\n" + text);
                                }
                            }
                        } else {
                            if (remaining == 0) {
                                Logger.warn("每条消息最多包含 4 张图片、PDF 页面或视频帧");
                                return null;
                            }

                            String imageName = AppUtils.queryDisplayName(context, uri);
                            // An image always fills exactly one slot with its compressed bitmap
                            // and carries empty text.
                            entry = new Entry(imageName, "", Collections.singletonList(UiHelpers.loadCompressedImage(context, uri)));
                            String text = (String) entry.text;
                            List images = (List) entry.images;
                            images.getClass();
                            ListHelpers.addAll(collectedImages, images);

                            if (!StringSearch.isBlank(text)) {
                                textCollector.add("附件：" + entry.name + "\n" + text);
                            }
                        }
                    } else {
                        Logger.warn("附件画面数量应为 0 至 4");
                        return null;
                    }
                }
                else {
                    // Blocks are separated by a blank line.
                    String cAttText = Collections2.join(textCollector, "\n\n", null, null, null, 62);

                    // The limit applies to the joined text, including labels and separators, not
                    // to each attachment alone.
                    if (cAttText.length() > 16000) {
                        Logger.warn("附件文字总量超过 16000 字符，请减少附件");
                        return null;
                    }

                    String targetId = this.contactMode ? "contact" : "test";
                    ModelConfig account = this.account;

                    // The config holds only this account, which is also named as the active one by
                    // its id.
                    AgentConfigWriter config = new AgentConfigWriter(SharedHelpers.singletonListOf(account), account.id);
                    RequestController client = this.client;
                    String sessionId = this.sessionId;
                    String answer = client.request(targetId, sessionId, collectedImages, config, "", true, cAttText);
                    // The last argument is true when any attachment text was sent, that is, when
                    // the joined text is not empty.
                    VisibleTurn result = new VisibleTurn(collectedImages.size(), sessionId, answer, cAttText.length() > 0);

                    Iterable history = recipients.readHistory();
                    history.getClass();
                    Handler mainHandler = AiChatHelper.mainHandler;

                    // Each stored message becomes one summary in history order, and the list is
                    // presized from the estimated history size.
                    ArrayList summaryList = new ArrayList(CollectionUtils.estimateSize(history));
                    Iterator it = history.iterator();
                    while (it.hasNext()) {
                        Message msg = (Message) it.next();
                        summaryList.add(AiChatHelper.toSummary(msg));
                    }

                    return new AnalyticsSection(result, summaryList);
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally, so nothing is ever returned to this throw.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
