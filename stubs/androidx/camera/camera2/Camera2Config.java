// Stand-in for AndroidX CameraX's Camera2Config (an AAR): the default Camera2-backed configuration.
package androidx.camera.camera2;

import androidx.camera.core.CameraXConfig;

public final class Camera2Config {
    public static CameraXConfig defaultConfig() {
        return new CameraXConfig();
    }
}
