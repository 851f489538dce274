// Stand-in for the device camera of the scan screen: there is no camera here, so frames are handed
// in from outside (e.g. by a test) with deliverFrame; none arrive by default.
package com.dorvonor.zgj.zxing.camera;

import com.google.zxing.LuminanceSource;

public final class CameraFrames {

    public interface FrameListener {
        void onFrame(LuminanceSource frame);
    }

    private static FrameListener listener;

    private CameraFrames() {
    }

    /** Starts sending frames to the given listener, in place of any earlier one. */
    public static void open(FrameListener frameListener) {
        listener = frameListener;
    }

    /** Stops sending frames to the given listener. */
    public static void close(FrameListener frameListener) {
        if (listener == frameListener) {
            listener = null;
        }
    }

    /** Hands one frame to the open listener, on the caller's thread; false when none is open. */
    public static boolean deliverFrame(LuminanceSource frame) {
        FrameListener current = listener;
        if (current == null) {
            return false;
        }
        current.onFrame(frame);
        return true;
    }
}
