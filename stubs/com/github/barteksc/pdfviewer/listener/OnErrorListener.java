// Stand-in for the android-pdf-viewer listener: called when a document fails to open.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
