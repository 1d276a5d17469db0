/*
 * A document screen in its plainest form: the employee's documents of its kinds as the server
 * lists them, one row each by title; a tap opens the chosen one with the intent the screen builds
 * (PDFViewer with that kind's pdf_Type and extras). A screen may keep the loaded list and name a
 * document to open at once (loaded).
 */
package com.obvatra.mobileattendancenew.activity.base;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.activity.PDFViewer;
import com.obvatra.mobileattendancenew.common.ApiHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class DocumentListActivity extends BaseActivity {

    /** The intent that opens documents[position]. */
    protected interface Viewer {
        Intent intent(JsonArray documents, JsonObject document, int position);
    }

    /** Shows the documents that the server lists under path. */
    protected void listDocuments(String path, Viewer viewer) {
        setContentView(R.layout.activity_document_list);
        TextView message = findViewById(R.id.document_list_message);
        ListView listView = findViewById(R.id.document_list_view);
        ApiHandler.fetchDocumentList(this, path, (response, error) -> {
            JsonArray documents = response == null ? null : response.getAsJsonArray("Documents");
            int open = documents == null ? -1 : loaded(documents);
            if (documents == null || documents.isEmpty()) {
                message.setText(response == null ? error : documents == null ? response.get("Message").getAsString() : getString(R.string.no_data_document));
                message.setVisibility(View.VISIBLE);
                return;
            }
            List<String> titles = new ArrayList<>();
            for (JsonElement document : documents) titles.add(document.getAsJsonObject().get("Title").getAsString());
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
            listView.setOnItemClickListener((parent, view, position, id) ->
                    startActivity(viewer.intent(documents, documents.get(position).getAsJsonObject(), position)));
            if (open >= 0) startActivity(viewer.intent(documents, documents.get(open).getAsJsonObject(), open));
        });
    }

    /** Called with the listed documents once loaded; returns the position of the one to open at once, or -1. */
    protected int loaded(JsonArray documents) {
        return -1;
    }

    /** PDFViewer for the document kind type, with the document's file name and extension. */
    protected Intent pdfViewer(int type, JsonObject document) {
        String fileName = document.get("FileName").getAsString();
        return new Intent(this, PDFViewer.class).putExtra(getString(R.string.pdf_Type), type)
                .putExtra(getString(R.string.fileName), fileName).putExtra("extension", fileName.substring(fileName.lastIndexOf('.') + 1));
    }
}
