/*
 * Runs one of two background jobs picked by an integer kind, using up to six untyped arguments
 * captured at construction and cast back inside run. Kind 0 encodes a camera frame through the
 * activity. It then posts the encoded bytes, or any exception thrown, to the UI thread wrapped in
 * a UiCallbackTask. Any other kind hands its arguments to an EntryProcessor. Callers must pass
 * arguments in the exact order each branch casts them, because a mismatch only shows up as a
 * ClassCastException when run executes.
 */
package app.bridge;

import calls.ResultCallback;

import com.dordelor.triptranslator.MainActivity;

import elements.Element;

import java.util.Map;

import nodes.Node;

import processing.EntryProcessor;

import ui.UiCallbackTask;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public BackgroundTask(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public void run() {
        switch (this.kind) {
            // Kind 0 expects the activity, frame bytes, width, height, rotation and result, in that
            // order. Null sizes fail while unboxing inside the try and are reported as an error.
            case 0:
                MainActivity activity = (MainActivity) this.first;
                byte[] imageData = (byte[]) this.second;
                Integer width = (Integer) this.third;
                Integer height = (Integer) this.fourth;
                Integer rotation = (Integer) this.fifth;
                ResultCallback result = (ResultCallback) this.sixth;
                try {
                    activity.getClass();
                    byte[] encoded = MainActivity.encodeCameraFrame(width, height, rotation, imageData);
                    // The encoded bytes are posted with tag 17, and a thrown exception with tag 18
                    // from the catch below. Either way the result callback runs on the UI thread
                    // rather than on this background thread.
                    activity.runOnUiThread(new UiCallbackTask(17, result, encoded));
                } catch (Exception e) {
                    activity.runOnUiThread(new UiCallbackTask(18, result, e));
                }
                break;
            // Every kind other than 0 is an entry-processing job. The processor comes first, the
            // two elements second and third, the origin and target nodes fourth and fifth, and the
            // map entry sixth.
            default:
                EntryProcessor processor = (EntryProcessor) this.first;

                Node nodeOrigin;
                Node nodeTarget;

                nodeOrigin = (Node) this.fourth;
                nodeTarget = (Node) this.fifth;

                processor.process((Element) this.second, (Element) this.third, nodeOrigin, nodeTarget, (Map.Entry) this.sixth);
                break;
        }
    }
}
