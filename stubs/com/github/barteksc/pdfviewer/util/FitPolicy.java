// Stand-in for the android-pdf-viewer page fit policy.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy { WIDTH, HEIGHT, BOTH }
