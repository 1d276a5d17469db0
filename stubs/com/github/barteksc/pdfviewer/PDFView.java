// Stand-in for the android-pdf-viewer PDFView (a native PDF renderer that can't run here): a plain
// view that opens the document with PDFBox off the main thread, rejects a wrong password with
// PdfPasswordException, counts the pages and calls the load-complete or error listener on the
// main thread. It draws no pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfPasswordException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

public class PDFView extends View {
    private volatile int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) { return new Configurator(stream::readAllBytes); }
    public Configurator fromBytes(byte[] bytes) { return new Configurator(() -> bytes); }
    public Configurator fromFile(File file) { return new Configurator(() -> Files.readAllBytes(file.toPath())); }

    public int getPageCount() { return pageCount; }

    public void recycle() { pageCount = 0; }

    public class Configurator {
        private final Callable<byte[]> source;
        private String password;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;

        Configurator(Callable<byte[]> source) { this.source = source; }

        public Configurator password(String password) { this.password = password; return this; }
        public Configurator onLoad(OnLoadCompleteListener l) { onLoad = l; return this; }
        public Configurator onError(OnErrorListener l) { onError = l; return this; }
        /**
         * From here to pageSnap, every option is ignored in this stub and the configurator is
         * returned unchanged, whereas the library applies each option to how pages are shown,
         * swiped and rendered.
         */
        public Configurator enableSwipe(boolean b) { return this; }
        public Configurator nightMode(boolean b) { return this; }
        public Configurator enableAnnotationRendering(boolean b) { return this; }
        public Configurator enableDoubletap(boolean b) { return this; }
        public Configurator linkHandler(LinkHandler h) { return this; }
        public Configurator swipeHorizontal(boolean b) { return this; }
        public Configurator defaultPage(int page) { return this; }
        public Configurator scrollHandle(Object handle) { return this; }
        public Configurator enableAntialiasing(boolean b) { return this; }
        public Configurator spacing(int dp) { return this; }
        public Configurator autoSpacing(boolean b) { return this; }
        public Configurator pageFitPolicy(FitPolicy policy) { return this; }
        public Configurator fitEachPage(boolean b) { return this; }
        public Configurator pageSnap(boolean b) { return this; }

        public void load() {
            Handler main = new Handler(Looper.getMainLooper());
            Thread t = new Thread(() -> {
                // Pages are counted with PDFBox here and never drawn; a null password is sent as
                // an empty one.
                try (PDDocument doc = PDDocument.load(source.call(), password == null ? "" : password)) {
                    int pages = doc.getNumberOfPages();
                    main.post(() -> {
                        pageCount = pages;
                        if (onLoad != null) onLoad.loadComplete(pages);
                    });
                } catch (Throwable e) {
                    Throwable error = e instanceof InvalidPasswordException ? new PdfPasswordException(e.getMessage()) : e;
                    main.post(() -> { if (onError != null) onError.onError(error); });
                }
            }, "PDFView-decoding");
            t.setDaemon(true);
            t.start();
        }
    }
}
