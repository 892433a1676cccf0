package unnamed;

/**
 * Text buttons (see Buttons.textButton) under the names the pages use, and small geometry and
 * colour-matrix helpers (3x3 matrices are column-major: entry r + 3c is row r, column c).
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Opens the module's settings page (AppScreens.root) as a full-screen dialog over activity,
     * inside X; hostVersion is the X version the hooks were installed for (statusMap's
     * "host_version"). A finishing activity gets no page.
     */
    public static Cancellable buildSettingsPage(android.app.Activity activity, StorageHelper settings, String hostVersion, StartupStatusMap statusMap) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        Cancellable dialog = new Cancellable(activity, null);
        dialog.setContent((ComposableLambda3) (receiver, c, f) -> {
            AppScreens.root(activity, (Composer) c, 0);
            return Unit.INSTANCE;
        });
        Analytics.logEvent("settings", "host_settings_page", "OPENED", "host_version=" + (hostVersion == null ? "" : hostVersion));
        return dialog;
    }

    /** A setting row that only informs (title and summary, see SettingItems.item). */
    public static void infoItem(Modifier modifier, String title, Object titleColor, String summary, Object summaryColor, Object trailing, Object rightText, Object rightColor, Object onClick, Object holdDown, boolean enabled, Composer composer, int changed, int defaults) {
        SettingItems.item(modifier, title, titleColor, summary, summaryColor, trailing, rightText, rightColor, onClick, holdDown, enabled, composer, changed, defaults);
    }

    public static void button(String text, Object onClick, Modifier modifier, boolean enabled, float cornerRadius, float minWidth, float minHeight, Object colors, Object insideMargin, Object style, Composer composer, int changed, int defaults) {
        Buttons.textButton(text, onClick, modifier, enabled, cornerRadius, minWidth, minHeight, colors, insideMargin, style, composer, changed, defaults);
    }

    public static void textButton(String text, Object onClick, Modifier modifier, boolean enabled, float cornerRadius, float minWidth, float minHeight, Object colors, Object insideMargin, Object style, Composer composer, int changed, int defaults) {
        Buttons.textButton(text, onClick, modifier, enabled, cornerRadius, minWidth, minHeight, colors, insideMargin, style, composer, changed, defaults);
    }

    public static void actionButton(String text, Object onClick, Modifier modifier, boolean enabled, float cornerRadius, float minWidth, float minHeight, Object colors, Object insideMargin, Object style, Composer composer, int changed, int defaults) {
        Buttons.textButton(text, onClick, modifier, enabled, cornerRadius, minWidth, minHeight, colors, insideMargin, style, composer, changed, defaults);
    }

    public static void actionRow(String text, Object onClick, Modifier modifier, boolean enabled, float cornerRadius, float minWidth, float minHeight, Object colors, Object insideMargin, Object style, Composer composer, int changed, int defaults) {
        Buttons.textButton(text, onClick, modifier, enabled, cornerRadius, minWidth, minHeight, colors, insideMargin, style, composer, changed, defaults);
    }

    /**
     * The text button as a restartable function: when its scope is invalidated it is called again
     * with the same arguments (TextLayoutParams). onClick must be an Action.
     */
    public static void renderTitledPanel(String text, Object onClick, Modifier modifier, boolean enabled, float cornerRadius, float minWidth, float minHeight, Object colors, Object insideMargin, Object style, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-1316226562);
        Buttons.textButton(text, onClick, modifier, enabled, cornerRadius, minWidth, minHeight, colors, insideMargin, style, composer, changed, defaults);
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TextLayoutParams(text, (Action) onClick, modifier, enabled, cornerRadius, minWidth, minHeight,
                    (TextButtonColors) colors, (PaddingValues) insideMargin, (TextStyle) style, changed, defaults);
        }
    }

    /** True when (x, y) lies in the rectangle: left and top inclusive, right and bottom exclusive. */
    public static boolean containsPoint(FocusRectResult rect, float x, float y) {
        return x >= rect.left && x < rect.right && y >= rect.top && y < rect.bottom;
    }

    /** The product a * b of two 3x3 matrices. */
    public static float[] multiplyMatrix3x3(float[] a, float[] b) {
        float[] out = new float[9];
        for (int c = 0; c < 3; c++) {
            for (int r = 0; r < 3; r++) {
                out[r + 3 * c] = a[r] * b[3 * c] + a[r + 3] * b[3 * c + 1] + a[r + 6] * b[3 * c + 2];
            }
        }
        return out;
    }

    /** The inverse of a 3x3 matrix (by cofactors). */
    public static float[] invertMatrix3x3(float[] m) {
        float a = m[0], b = m[3], c = m[6];
        float d = m[1], e = m[4], f = m[7];
        float g = m[2], h = m[5], i = m[8];
        float A = e * i - f * h;
        float B = f * g - d * i;
        float C = d * h - e * g;
        float det = a * A + b * B + c * C;
        float[] out = new float[9];
        out[0] = A / det;
        out[1] = B / det;
        out[2] = C / det;
        out[3] = (c * h - b * i) / det;
        out[4] = (a * i - c * g) / det;
        out[5] = (b * g - a * h) / det;
        out[6] = (b * f - c * e) / det;
        out[7] = (c * d - a * f) / det;
        out[8] = (a * e - b * d) / det;
        return out;
    }

    /**
     * space as seen from the D50 white of the connection space. RgbColorSpace2 already converts
     * through XYZ adapted to D50 (Bradford), so an RGB space is its own D50 adaptation.
     */
    public static ColorSpace2 convertToSrgb(ColorSpace2 space) {
        return space;
    }

    /**
     * The von Kries adaptation from white point srcWhite to dstWhite (XYZ) through the cone
     * matrix: inverse(matrix) * diag(dstLms / srcLms) * matrix.
     */
    public static float[] chromaticAdaptation(float[] matrix, float[] srcWhite, float[] dstWhite) {
        float[] src = multiplyVector3(matrix, srcWhite);
        float[] dst = multiplyVector3(matrix, dstWhite);
        float[] diag = {dst[0] / src[0], 0, 0, 0, dst[1] / src[1], 0, 0, 0, dst[2] / src[2]};
        return multiplyMatrix3x3(invertMatrix3x3(matrix), multiplyMatrix3x3(diag, matrix));
    }

    static float[] multiplyVector3(float[] m, float[] v) {
        return new float[]{
            m[0] * v[0] + m[3] * v[1] + m[6] * v[2],
            m[1] * v[0] + m[4] * v[1] + m[7] * v[2],
            m[2] * v[0] + m[5] * v[1] + m[8] * v[2]
        };
    }

    /** modifier drawn in a graphics layer (see GraphicsSupport.graphicsLayer for the mask bits). */
    public static Modifier graphicsLayer(Modifier modifier, float alpha, float unused, Object shape, boolean clip, int mask) {
        return GraphicsSupport.graphicsLayer(modifier, alpha, unused, shape, clip, mask);
    }

    /** Marks "no value yet" where null is a value (a flow's last emitted value). */
    public static final Object nullMarker = new Object();

    /** The display name of a translation language code (see SetUtils.languageName). */
    public static String getLanguageDisplayName(String code) {
        return SetUtils.languageName(code);
    }

    /** Text worth translating: not blank and not over the length limit. */
    public static boolean canTranslate(String text) {
        return SetUtils.isTranslatable(text);
    }

    /** Same as canTranslate. */
    /** True when text has a non-whitespace character. */
    public static boolean isPresent(String text) {
        return text != null && !text.isBlank();
    }

    public static boolean isValidText(String text) {
        return SetUtils.isTranslatable(text);
    }

    /** The translation provider named by value ("ai" or "system"), or null for anything else. */
    public static String parseOrNull(String value) {
        if (value == null) {
            return null;
        }
        String v = value.trim().toLowerCase(java.util.Locale.ROOT);
        return "ai".equals(v) || "system".equals(v) ? v : null;
    }

    /** The Android bitmap a BitmapHolder wraps. */
    public static android.graphics.Bitmap unwrapBitmap(BitmapHolder holder) {
        return holder.bitmap;
    }

    // ---- coroutine context helpers for context elements

    /**
     * first plus second (CoroutineContext.plus): the elements of both, an element of second
     * replacing the one of first under the same key. Elements call this from their own plus.
     */
    public static CoroutineContext reduceEntries(CoroutineContext first, CoroutineContext second) {
        if (second == EmptyContext.INSTANCE) {
            return first;
        }
        if (first instanceof Element) {
            return (CoroutineContext) second.fold(new FunctionDispatcher(16), first);
        }
        return first.plus(second);
    }

    /** element when its key is key, else null (CoroutineContext.get of a single element). */
    public static ContextElement findEntryByKey(ContextElement element, ContextKey key) {
        return element.getKey() == key ? element : null;
    }

    /** The context without element when its key is key (CoroutineContext.minusKey of one element). */
    public static CoroutineContext filterByKey(ContextElement element, ContextKey key) {
        return element.getKey() == key ? EmptyContext.INSTANCE : element;
    }

    /** The value of the composition local in the locals map (its default when not provided there). */
    public static Object resolveLocalValue(State locals, LocalKey local) {
        return locals.read(local);
    }

    // Attachment helpers of the AI chat: reading picked files within size caps, DOCX and UTF-8
    // text, PDF pages and video frames as JPEG images.

    /** Longest side of an image sent to a model. */
    private static final int MAX_IMAGE_SIDE = 1568;

    /** Accepts only content:// and file:// URIs, the ones a document picker hands out. */
    public static void requireLocalUri(android.net.Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        if (!"content".equals(scheme) && !"file".equals(scheme)) {
            throw new IllegalArgumentException("只支持本地文件");
        }
    }

    /** Throws CancellationException once the working thread was interrupted (the request was stopped). */
    public static void checkCancelled() {
        if (Thread.currentThread().isInterrupted()) {
            throw new java.util.concurrent.CancellationException("已停止");
        }
    }

    /** The display name of a picked file, else the last segment of its URI. */
    public static String queryDisplayName(android.content.Context context, android.net.Uri uri) {
        try (android.database.Cursor cursor = context.getContentResolver().query(uri, new String[]{android.provider.OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                String name = cursor.getString(0);
                if (name != null && !name.trim().isEmpty()) {
                    return name.trim();
                }
            }
        } catch (RuntimeException ignored) {
        }
        String last = uri.getLastPathSegment();
        return last == null || last.isEmpty() ? "附件" : last;
    }

    /** Copies input to output; more than limit bytes is refused. */
    public static void copyLimited(java.io.InputStream input, java.io.OutputStream output, int limit) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int read;
        while ((read = input.read(buffer)) != -1) {
            checkCancelled();
            total += read;
            if (total > limit) {
                throw new IllegalArgumentException("文件超过 " + (limit / 1048576) + " MB");
            }
            output.write(buffer, 0, read);
        }
    }

    /** The text of a UTF-8 file (a leading BOM dropped); anything that is not valid UTF-8 is refused. */
    public static String decodeUtf8Text(byte[] bytes) {
        java.nio.charset.CharsetDecoder decoder = java.nio.charset.StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(java.nio.charset.CodingErrorAction.REPORT)
                .onUnmappableCharacter(java.nio.charset.CodingErrorAction.REPORT);
        try {
            String text = decoder.decode(java.nio.ByteBuffer.wrap(bytes)).toString();
            return text.startsWith("\uFEFF") ? text.substring(1) : text;
        } catch (java.nio.charset.CharacterCodingException e) {
            throw new IllegalArgumentException("文件不是 UTF-8 文本");
        }
    }

    /** The text of a DOCX document (word/document.xml): one line per paragraph, tabs and breaks kept. */
    public static String extractDocxText(byte[] bytes) throws java.io.IOException {
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(bytes))) {
            java.util.zip.ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (!"word/document.xml".equals(entry.getName())) {
                    continue;
                }
                java.io.ByteArrayOutputStream xml = new java.io.ByteArrayOutputStream();
                copyLimited(zip, xml, 33554432);
                return docxText(xml.toByteArray());
            }
        }
        throw new IllegalArgumentException("DOCX 文件缺少正文");
    }

    private static String docxText(byte[] xml) {
        try {
            org.xmlpull.v1.XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setFeature(org.xmlpull.v1.XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new java.io.ByteArrayInputStream(xml), "UTF-8");
            StringBuilder text = new StringBuilder();
            boolean inText = false;
            for (int event = parser.getEventType(); event != org.xmlpull.v1.XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String name = parser.getName();
                if (event == org.xmlpull.v1.XmlPullParser.START_TAG) {
                    if ("w:t".equals(name)) {
                        inText = true;
                    } else if ("w:tab".equals(name)) {
                        text.append('\t');
                    } else if ("w:br".equals(name) || "w:cr".equals(name)) {
                        text.append('\n');
                    }
                } else if (event == org.xmlpull.v1.XmlPullParser.END_TAG) {
                    if ("w:t".equals(name)) {
                        inText = false;
                    } else if ("w:p".equals(name)) {
                        text.append('\n');
                    }
                } else if (event == org.xmlpull.v1.XmlPullParser.TEXT && inText) {
                    text.append(parser.getText());
                }
            }
            return text.toString().trim();
        } catch (org.xmlpull.v1.XmlPullParserException | java.io.IOException e) {
            throw new IllegalArgumentException("DOCX 正文无法解析");
        }
    }

    /** Copies a picked file into a new temporary file of the cache directory, at most limit bytes. */
    public static java.io.File copyUriToTempFile(android.content.Context context, android.net.Uri uri, String suffix, int limit) throws java.io.IOException {
        java.io.File file = java.io.File.createTempFile("attachment-", suffix, context.getCacheDir());
        try (java.io.InputStream input = context.getContentResolver().openInputStream(uri);
             java.io.OutputStream output = new java.io.FileOutputStream(file)) {
            if (input == null) {
                throw new IllegalArgumentException("无法读取所选文件");
            }
            copyLimited(input, output, limit);
        } catch (java.io.IOException | RuntimeException e) {
            file.delete();
            throw e;
        }
        return file;
    }

    /** Deletes file, ignoring a failure. */
    public static void deleteQuietly(java.io.File file) {
        if (file != null && !file.delete()) {
            file.deleteOnExit();
        }
    }

    /** The first pages of a PDF (at most maxPages) as JPEG images: Entry(name, "", images). */
    public static Entry renderPdfPages(java.io.File file, String name, int maxPages) throws java.io.IOException {
        java.util.ArrayList images = new java.util.ArrayList();
        try (android.os.ParcelFileDescriptor descriptor = android.os.ParcelFileDescriptor.open(file, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
             android.graphics.pdf.PdfRenderer renderer = new android.graphics.pdf.PdfRenderer(descriptor)) {
            int pages = Math.min(maxPages, renderer.getPageCount());
            for (int index = 0; index < pages; index++) {
                checkCancelled();
                try (android.graphics.pdf.PdfRenderer.Page page = renderer.openPage(index)) {
                    float scale = Math.min(2.0f, MAX_IMAGE_SIDE / (float) Math.max(page.getWidth(), page.getHeight()));
                    android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, Math.round(page.getWidth() * scale)), Math.max(1, Math.round(page.getHeight() * scale)), android.graphics.Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(android.graphics.Color.WHITE);
                    page.render(bitmap, null, null, android.graphics.pdf.PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    images.add(jpegAttachment(bitmap));
                    bitmap.recycle();
                }
            }
        }
        if (images.isEmpty()) {
            throw new IllegalArgumentException("PDF 没有可读取的页面");
        }
        return new Entry(name, "", images);
    }

    /** count frames spread evenly over a video, as JPEG images: Entry(name, "", images). */
    public static Entry extractVideoFrames(java.io.File file, String name, int count) throws java.io.IOException {
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        java.util.ArrayList images = new java.util.ArrayList();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            long durationUs = duration == null ? 0L : Long.parseLong(duration) * 1000L;
            for (int index = 0; index < count; index++) {
                checkCancelled();
                // Frames sit at the middle of count equal parts of the video.
                long timeUs = durationUs * (2L * index + 1L) / (2L * count);
                android.graphics.Bitmap frame = retriever.getFrameAtTime(timeUs, android.media.MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame != null) {
                    images.add(jpegAttachment(frame));
                    frame.recycle();
                }
            }
        } catch (java.util.concurrent.CancellationException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("视频无法读取");
        } finally {
            retriever.release();
        }
        if (images.isEmpty()) {
            throw new IllegalArgumentException("视频没有可读取的画面");
        }
        return new Entry(name, "", images);
    }

    /** The bitmap scaled to at most MAX_IMAGE_SIDE on its longer side, as a JPEG attachment. */
    private static Attachment jpegAttachment(android.graphics.Bitmap bitmap) {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        android.graphics.Bitmap scaled = bitmap;
        if (side > MAX_IMAGE_SIDE) {
            float scale = MAX_IMAGE_SIDE / (float) side;
            scaled = android.graphics.Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        scaled.compress(android.graphics.Bitmap.CompressFormat.JPEG, 85, out);
        if (scaled != bitmap) {
            scaled.recycle();
        }
        return new Attachment("image/jpeg", out.toByteArray());
    }
}
