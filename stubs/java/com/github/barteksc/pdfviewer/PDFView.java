// Stand-in for AndroidPdfViewer (not served): only the members this app calls. It shows the
// chosen page of the file through the platform's PdfRenderer.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;

public class PDFView extends ImageView {
    public interface OnErrorListener {
        void onError(Throwable t);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int page;
        private OnErrorListener onError;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enable) {
            // The flag is ignored here; AndroidPdfViewer uses it to turn page swiping on or off.
            return this;
        }

        public Configurator defaultPage(int page) {
            this.page = page;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public void load() {
            // Renders just the one chosen page, at once on the calling thread; AndroidPdfViewer
            // loads the document in the background and shows all pages.
            try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
                 PdfRenderer.Page p = renderer.openPage(Math.min(page, renderer.getPageCount() - 1))) {
                Bitmap bitmap = Bitmap.createBitmap(p.getWidth(), p.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                p.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                setImageBitmap(bitmap);
            } catch (Exception | Error e) {
                if (onError != null) onError.onError(e);
            }
        }
    }
}
