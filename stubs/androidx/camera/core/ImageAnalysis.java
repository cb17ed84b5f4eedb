// Stand-in for CameraX's ImageAnalysis (androidx.camera:camera-core, not served): only the Analyzer callback the camera module implements.
package androidx.camera.core;

public final class ImageAnalysis {
    private ImageAnalysis() {
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
