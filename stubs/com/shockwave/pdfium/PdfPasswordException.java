// Stand-in for pdfium-android's exception for a missing or wrong document password.
package com.shockwave.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {
    public PdfPasswordException(String message) { super(message); }
}
