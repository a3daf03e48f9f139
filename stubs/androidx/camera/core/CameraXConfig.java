// Stand-in for AndroidX CameraX's CameraXConfig (an AAR): the configuration an Application provides.
package androidx.camera.core;

public final class CameraXConfig {
    public interface Provider {
        CameraXConfig getCameraXConfig();
    }
}
