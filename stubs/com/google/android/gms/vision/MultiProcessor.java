// Stand-in for Google Mobile Vision (needs Google Play services on a device): one tracker per item
// id, made by the factory when the id first appears and done when it is no longer detected.
package com.google.android.gms.vision;

import android.util.SparseArray;

/**
 * In this stub an id missing from a frame gets onMissing and onDone at once, while Mobile Vision's
 * MultiProcessor waits several missing frames (setMaxGapFrames) before onDone.
 */
public class MultiProcessor<T> implements Detector.Processor<T> {
    private final Factory<T> factory;
    private SparseArray<Tracker<T>> trackers = new SparseArray<>();

    private MultiProcessor(Factory<T> factory) {
        this.factory = factory;
    }

    @Override
    public void receiveDetections(Detector.Detections<T> detections) {
        SparseArray<T> items = detections.getDetectedItems();
        SparseArray<Tracker<T>> seen = new SparseArray<>();
        for (int i = 0; i < items.size(); i++) {
            int id = items.keyAt(i);
            Tracker<T> tracker = trackers.get(id);
            if (tracker == null) {
                tracker = factory.create(items.valueAt(i));
                tracker.onNewItem(id, items.valueAt(i));
            }
            tracker.onUpdate(detections, items.valueAt(i));
            seen.put(id, tracker);
        }
        for (int i = 0; i < trackers.size(); i++) {
            if (seen.get(trackers.keyAt(i)) == null) {
                trackers.valueAt(i).onMissing(detections);
                trackers.valueAt(i).onDone();
            }
        }
        trackers = seen;
    }

    @Override
    public void release() {
        for (int i = 0; i < trackers.size(); i++) trackers.valueAt(i).onDone();
        trackers.clear();
    }

    public interface Factory<T> {
        Tracker<T> create(T item);
    }

    public static class Builder<T> {
        private final Factory<T> factory;

        public Builder(Factory<T> factory) {
            this.factory = factory;
        }

        public MultiProcessor<T> build() {
            return new MultiProcessor<>(factory);
        }
    }
}
