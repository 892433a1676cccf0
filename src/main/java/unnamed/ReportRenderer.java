/*
 * Exports a recorded report Picture either as one long PNG image (format 1) or as a PDF with one
 * full-page image per page (other formats). writeTo first calls checkFormat, which rejects format
 * 0 and throws ReportTooLargeException when the PNG would be too tall. The PDF path renders each
 * page into a bitmap with drawPage, using pageHeights as page boundaries, while the PNG path
 * redraws the scaled picture in 128-row strips. Both encode rows as 24-bit RGB through a Deflater
 * and check pendingCheck for cancellation between pages, strips and rows.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Typeface;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public final class ReportRenderer {
    public final int height;
    public final Picture picture;
    /**
     * Boundaries between pages in picture units: entry i starts page i and entry i+1 ends it, so
     * there are size() - 1 pages.
     */
    public final ArrayList pageHeights;
    public final float pageScale;
    public final float scale;
    public final String title;

    public ReportRenderer(Picture report, int height, float scale, float pageScale, ArrayList pageHeights, String title) {
        this.picture = report;
        this.height = height;
        this.scale = scale;
        this.pageScale = pageScale;
        this.pageHeights = pageHeights;
        this.title = title;
    }

    public final void checkFormat(int format) {
        if (format == 0) {
            Logger.reject("请选择报告格式");
        } else {
            if (format != 1) {
                return;
            }
            boolean z = false;
            // Example: scaledHeight 15040 passes, since 1080 × 15040 = 16243200; 22223 fails the
            // second check at 24000840. Together the checks cap scaledHeight at 22222.
            if (scaledHeight() <= 32760 && 1080L * scaledHeight() <= 24000000L) {
                z = true;
            }
            if (z) {
                return;
            }
            throw new ReportTooLargeException("报告超过单张长图尺寸限制，请选择 PDF 导出完整内容");
        }
    }

    public final void drawPage(Canvas canvas, int i) {
        canvas.drawColor(-1);
        Paint paint = new Paint(1);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(30.0f);
        paint.setColor(-11378591);
        canvas.drawText("XAi · 本地分析报告", 28.0f, 40.0f, paint);
        paint.setTextSize(24.0f);
        canvas.drawText(this.title, 620.0f, 40.0f, paint);
        canvas.save();
        // Header band above y 76, body clipped to 76–1990, footer text at baseline 2022 of the
        // 2038-pixel page.
        canvas.clipRect(0, 76, 1440, 1990);
        canvas.translate(0.0f, 76.0f);
        float f = this.pageScale;
        canvas.scale(f, f);
        ArrayList arrayList = this.pageHeights;
        // Example: pageScale 1.5 and pageHeights [0, 1200, 2400]: page 1 shifts the picture up by
        // 1200 units and clips to 1200–2400, which scales to 1800 pixels from y 76 to 1876, inside
        // the 1990 clip.
        canvas.translate(0.0f, -((Integer) arrayList.get(i)).intValue());
        canvas.clipRect(0.0f, ((Integer) arrayList.get(i)).intValue(), 1440.0f / f, ((Integer) arrayList.get(i + 1)).intValue());
        canvas.drawPicture(this.picture);
        canvas.restore();
        canvas.drawText("第 " + (i + 1) + " / " + (arrayList.size() - 1) + " 页 · 完整本地分析报告", 28.0f, 2022.0f, paint);
    }

    public final int scaledHeight() {
        // Picture height times scale, rounded up, plus a 40-pixel footer band; example: height
        // 1000 and scale 1.08 give 1080 + 40 = 1120.
        return ((int) Math.ceil((double) this.height * this.scale)) + 40;
    }

    public final void writeTo(int format, OutputStream out, PendingCheck pendingCheck) throws IOException {
        try {
            checkFormat(format);
            ReportLayoutUtils.throwIfCancelled(pendingCheck);
            if (format != 1) {
                ArrayList pageHeights = this.pageHeights;
                // Object numbers: 1 is the catalog, 2 the page tree, and page i uses 4i+3 to 4i+6;
                // two pages (pageHeights size 3) need objects up to 10, the count passed here.
                Pdf pdf = new Pdf(out, (pageHeights.size() - 1) * 4 + 2);
                CountingOutput countingOutput = (CountingOutput) pdf.output;
                pdf.writeAscii("%PDF-1.4\n%âãÏÓ\n");
                pdf.startObject(1);
                pdf.writeAscii("<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
                pdf.startObject(2);
                pdf.writeAscii("<< /Type /Pages /Count " + (pageHeights.size() - 1) + " /Kids [");
                for (int pageIndex = 0; pageIndex < pageHeights.size() - 1; pageIndex++) {
                    pdf.writeAscii(pageIndex * 4 + 3 + " 0 R ");
                }
                pdf.writeAscii("] >>\nendobj\n");
                for (int pageIndex = 0; pageIndex < pageHeights.size() - 1; pageIndex++) {
                    ReportLayoutUtils.throwIfCancelled(pendingCheck);
                    // each page uses four objects: page, image, contents and image length
                    int pageObject = (pageIndex * 4) + 3;
                    int imageObject = pageObject + 1;
                    int contentsObject = pageObject + 2;
                    // The image length is unknown until compression ends, so the image dictionary
                    // refers to an indirect length object written after the stream.
                    int lengthObject = pageObject + 3;
                    pdf.startObject(pageObject);
                    pdf.writeAscii("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /XObject << /Report " + imageObject + " 0 R >> >> /Contents " + contentsObject + " 0 R >>\nendobj\n");
                    pdf.startObject(imageObject);
                    pdf.writeAscii("<< /Type /XObject /Subtype /Image /Width 1440 /Height 2038 /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + lengthObject + " 0 R >>\nstream\n");
                    // countingOutput.count before and after the stream gives the compressed byte
                    // count stored in lengthObject.
                    long count = countingOutput.count;
                    Bitmap pageBitmap = Bitmap.createBitmap(1440, 2038, Bitmap.Config.ARGB_8888);
                    Deflater deflater = new Deflater();
                    try {
                        drawPage(new Canvas(pageBitmap), pageIndex);
                        DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(countingOutput, deflater, 16384);
                        int[] pixels = new int[1440];
                        // 1440 pixels × 3 RGB bytes = 4320 bytes per row, with no per-row filter
                        // byte, unlike the PNG path.
                        byte[] rowBytes = new byte[4320];
                        for (int y = 0; y < 2038; y++) {
                            ReportLayoutUtils.throwIfCancelled(pendingCheck);
                            pageBitmap.getPixels(pixels, 0, 1440, 0, y, 1440, 1);
                            ReportLayoutUtils.packInt24Array(pixels, 0, 1440, rowBytes, 0);
                            deflaterOutputStream.write(rowBytes);
                        }
                        deflaterOutputStream.finish();
                    } finally {
                        // Deflater.end releases its native memory and recycle frees the bitmap,
                        // even when cancellation throws mid-page.
                        deflater.end();
                        pageBitmap.recycle();
                    }
                    long streamLength = countingOutput.count - count;
                    pdf.writeAscii("\nendstream\nendobj\n");
                    pdf.startObject(lengthObject);
                    pdf.writeAscii(streamLength + "\nendobj\n");
                    pdf.startObject(contentsObject);
                    // The content stream maps the image onto the full 595×842 MediaBox; /Length 34
                    // equals the byte count of the text between stream and endstream, so editing
                    // that text means updating it.
                    pdf.writeAscii("<< /Length 34 >>\nstream\nq\n595 0 0 842 0 0 cm\n/Report Do\nQ\nendstream\nendobj\n");
                }
                ReportLayoutUtils.throwIfCancelled(pendingCheck);
                long xrefOffset = countingOutput.count;
                long[] offsets = (long[]) pdf.offsets;
                pdf.writeAscii("xref\n0 " + offsets.length + "\n0000000000 65535 f \n");
                for (int objectIndex = 1; objectIndex < offsets.length; objectIndex++) {
                    long offset = offsets[objectIndex];
                    // Each xref entry holds a ten-digit offset; a larger offset logs a warning and
                    // returns before the xref table and trailer are completed.
                    if (offset > 9999999999L) {
                        Logger.warn("报告 PDF 文件过大");
                        return;
                    }
                    pdf.writeAscii(String.format(Locale.ROOT, "%010d 00000 n \n", Long.valueOf(offset)));
                }
                pdf.writeAscii("trailer\n<< /Size " + offsets.length + " /Root 1 0 R >>\nstartxref\n" + xrefOffset + "\n%%EOF\n");
                return;
            }
            DataOutputStream dataOut = new DataOutputStream(out);
            // PNG signature
            dataOut.write(new byte[]{-119, 80, 78, 71, 13, 10, 26, 10});
            byte[] header = new byte[13];
            // IHDR holds width 1080, height scaledHeight, bit depth 8 and colour type 2, giving
            // the three bytes per pixel packed below.
            ReportLayoutUtils.putIntBigEndian(header, 0, 1080);
            ReportLayoutUtils.putIntBigEndian(header, 4, scaledHeight());
            header[8] = 8;
            header[9] = 2;
            ReportLayoutUtils.writeChunk(dataOut, "IHDR", header, 13);
            PngIdatOutputStream pngIdatOutputStream = new PngIdatOutputStream(dataOut);
            Deflater deflater2 = new Deflater();
            try {
                DeflaterOutputStream deflaterOutputStream2 = new DeflaterOutputStream(pngIdatOutputStream, deflater2, 16384);
                int[] stripPixels = new int[138240];
                // 1 filter byte + 1080 × 3 RGB bytes = 3241; stripPixels holds 1080 × 128 = 138240
                // pixels, one full strip.
                byte[] rowBytes2 = new byte[3241];
                // Example: scaledHeight 300 gives strips at top 0, 128 and 256, the last 44 rows
                // tall.
                for (int top = 0; top < scaledHeight(); top += 128) {
                    ReportLayoutUtils.throwIfCancelled(pendingCheck);
                    int stripHeight = Math.min(128, scaledHeight() - top);
                    Bitmap strip = Bitmap.createBitmap(1080, stripHeight, Bitmap.Config.ARGB_8888);
                    try {
                        Canvas canvas = new Canvas(strip);
                        canvas.drawColor(-591624);
                        // Every strip redraws the whole picture shifted up by top, so only the
                        // strip's own rows land in the bitmap.
                        canvas.translate(0.0f, -top);
                        canvas.save();
                        // Clipping 40 pixels short of scaledHeight keeps the picture out of the
                        // footer band where the text is drawn.
                        canvas.clipRect(0, 0, 1080, scaledHeight() - 40);
                        float f = this.scale;
                        canvas.scale(f, f);
                        canvas.drawPicture(this.picture);
                        canvas.restore();
                        Paint paint2 = new Paint(1);
                        paint2.setTypeface(Typeface.DEFAULT);
                        paint2.setTextSize(27.0f);
                        paint2.setColor(-11378591);
                        canvas.drawText("XAi · 完整本地分析报告", 12.0f, scaledHeight() - 12, paint2);
                        strip.getPixels(stripPixels, 0, 1080, 0, 0, 1080, stripHeight);
                        for (int row = 0; row < stripHeight; row++) {
                            ReportLayoutUtils.throwIfCancelled(pendingCheck);
                            // each scanline starts with filter type 0
                            rowBytes2[0] = 0;
                            ReportLayoutUtils.packInt24Array(stripPixels, row * 1080, 1080, rowBytes2, 1);
                            deflaterOutputStream2.write(rowBytes2);
                        }
                    } finally {
                        strip.recycle();
                    }
                }
                // finish must run before writeIdatChunk so the final compressed bytes have reached
                // pngIdatOutputStream.
                deflaterOutputStream2.finish();
                pngIdatOutputStream.writeIdatChunk();
                ReportLayoutUtils.throwIfCancelled(pendingCheck);
                ReportLayoutUtils.writeChunk(dataOut, "IEND", new byte[0], 0);
            } finally {
                deflater2.end();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
