// Stand-in for Firebase Storage (a cloud service): an upload goes nowhere.
package com.google.firebase.storage;

import android.net.Uri;

public class StorageReference {
    public void putFile(Uri file) {
    }
}
