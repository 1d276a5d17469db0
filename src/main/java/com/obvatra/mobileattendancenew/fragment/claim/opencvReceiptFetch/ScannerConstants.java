/*
 * Mutable static settings shared across the scanner screens: the bitmap passed between them, hex
 * colour strings, button labels and error messages, kept until a caller overwrites them.
 */
package com.obvatra.mobileattendancenew.fragment.claim.opencvReceiptFetch;

import android.graphics.Bitmap;

public class ScannerConstants {
    public static Bitmap selectedImageBitmap;

    public static String cropColor = "#6666ff";
    public static String backColor = "#ff0000";
    public static String progressColor = "#331199";
    public static boolean saveStorage = false;
    public static String cropText="Crop";
    public static String backText="Back ";
    public static String cropError="Error getting";
    public static String imageError="image error";
}
