// Stand-in for CameraX's ImageInfo (androidx.camera:camera-core, not served): the rotation an analyzed image carries.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
