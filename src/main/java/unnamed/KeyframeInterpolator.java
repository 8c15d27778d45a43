package unnamed;

import java.util.List;

/**
 * Interpolates between keyframe values, sized from the dimension count of the first keyframe's
 * start value.
 */
public class KeyframeInterpolator extends gl2 {
    public final ry1 output;

    public KeyframeInterpolator(List keyframes) {
        super(keyframes);
        ry1 value = (ry1) ((fl2) keyframes.get(0)).b;
        // A null first value gives a zero-length output buffer.
        int numDimensions = value != null ? value.c() : 0;
        this.output = new ry1(new float[numDimensions], new int[numDimensions]);
    }

    // Blends the keyframe's start and end values into the shared output instance.
    @Override
    public ry1 i(fl2 keyframe, float keyframeProgress) {
        this.output.d((ry1) keyframe.b, (ry1) keyframe.c, keyframeProgress);
        // The same instance is returned on every call, so a result kept past the next call is
        // overwritten.
        return this.output;
    }
}
