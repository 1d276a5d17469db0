/*
 * Attachment rows of a leave: tapping the name opens the file (or the picker, for the upload
 * placeholder); Remove shows on removable rows, Upload on the placeholder.
 */
package com.obvatra.mobileattendancenew.adaptor.Leave;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvatra.mobileattendancenew.R;
import com.obvatra.mobileattendancenew.models.leave.approval.Attachment;

import java.util.ArrayList;

/**
 * Binds each Attachment to one row of leave_status_attachment_item and forwards the row's three
 * taps to the LeaveStatusClickListener, which does the actual open, delete or upload. The adapter
 * holds the list it was given by reference and keeps no other state, so the list's owner must
 * notify it after any change.
 */
public class LeaveStatusAdaptor extends RecyclerView.Adapter<LeaveStatusAdaptor.AttachmentHolder> {

    /**
     * Each callback gets isFirst, true when the row was bound at position 0, and the row's adapter
     * position at the moment of the tap.
     */
    public interface LeaveStatusClickListener {
        void onDeleteButtonClickListener(Boolean isFirst, int position);

        void onDownloadButtonClickListener(Boolean isFirst, int position);

        void onUploadButtonClickListener(Boolean isFirst, int position);
    }

    private final ArrayList<Attachment> attachments;
    private final Context context;
    private final LeaveStatusClickListener listener;

    public LeaveStatusAdaptor(ArrayList<Attachment> attachments, Context context, LeaveStatusClickListener listener) {
        this.attachments = attachments;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AttachmentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AttachmentHolder(LayoutInflater.from(context).inflate(R.layout.leave_status_attachment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AttachmentHolder holder, int position) {
        // Both visibilities are set on every bind because holders are recycled; otherwise a holder
        // that last showed the placeholder would keep its Upload button on an ordinary row.
        Attachment attachment = attachments.get(position);
        holder.name.setText(attachment.getImageName());
        holder.remove.setVisibility(attachment.isShowRemove() ? View.VISIBLE : View.GONE);
        holder.upload.setVisibility(attachment.isPlaceholder() ? View.VISIBLE : View.GONE);
        // isFirst is fixed from the position at bind time, while the index passed is read from the
        // holder when tapped, so it follows later inserts and removals and is -1 (NO_POSITION)
        // while the row is being removed.
        holder.name.setOnClickListener(v -> listener.onDownloadButtonClickListener(position == 0, holder.getAdapterPosition()));
        holder.remove.setOnClickListener(v -> listener.onDeleteButtonClickListener(position == 0, holder.getAdapterPosition()));
        holder.upload.setOnClickListener(v -> listener.onUploadButtonClickListener(position == 0, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    static class AttachmentHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final View remove;
        final View upload;

        AttachmentHolder(View view) {
            super(view);
            name = view.findViewById(R.id.textViewAttachmentName);
            remove = view.findViewById(R.id.buttonRemoveAttachment);
            upload = view.findViewById(R.id.buttonUploadAttachment);
        }
    }
}
