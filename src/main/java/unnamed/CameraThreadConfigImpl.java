/*
 * Immutable pair of the camera Executor and the scheduler Handler, both required when it is built.
 * Equality, hashing and the text form all come from that pair.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class CameraThreadConfigImpl extends CameraThreadConfig {
    public final Executor cameraExecutor;
    public final Handler schedulerHandler;

    /**
     * The executor is checked first, so when both arguments are null only the executor is
     * reported. Each null is passed to ErrorReporter.report and then throw null raises a
     * NullPointerException, so no object is created with a null field.
     */
    public CameraThreadConfigImpl(Executor executor, Handler handler) {
        if (executor != null) {
            this.cameraExecutor = executor;
            if (handler != null) {
                this.schedulerHandler = handler;
                return;
            } else {
                ErrorReporter.report("Null schedulerHandler");
                throw null;
            }
        } else {
            ErrorReporter.report("Null cameraExecutor");
            throw null;
        }
    }

    @Override
    public Executor getCameraExecutor() {
        return this.cameraExecutor;
    }

    @Override
    public Handler getSchedulerHandler() {
        return this.schedulerHandler;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any CameraThreadConfig can match, not only this class, because the other side is read
        // through its getters.
        if (obj instanceof CameraThreadConfig) {
            CameraThreadConfig cameraThreadConfig = (CameraThreadConfig) obj;
            if (this.cameraExecutor.equals(cameraThreadConfig.getCameraExecutor()) && this.schedulerHandler.equals(cameraThreadConfig.getSchedulerHandler())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Executor hash XOR 1000003, times 1000003, then XOR handler hash; int overflow during the
        // multiply wraps around.
        return ((this.cameraExecutor.hashCode() ^ 1000003) * 1000003) ^ this.schedulerHandler.hashCode();
    }

    @Override
    public String toString() {
        return "CameraThreadConfig{cameraExecutor=" + this.cameraExecutor + ", schedulerHandler=" + this.schedulerHandler + "}";
    }
}
