/*
 * Decides how much to scale an image when it is decoded to a target size. Each strategy maps
 * source and target width and height to a scale factor, and to a DecodeMode that favours either
 * memory or quality. CLAMPED builds on AUTOMATIC, and DOWNSAMPLE_OPTION exposes the choice as a
 * Glide option whose default is MAX_FILL. Because FIT_SCALING_ENABLED is set to true, AUTOMATIC
 * always takes its fit branch.
 */
package unnamed;

public abstract class SampleSizeStrategy {

    public static final boolean FIT_SCALING_ENABLED;

    static {
        FIT_SCALING_ENABLED = true;
    }

    public enum DecodeMode {
        MEMORY, QUALITY
    }

    public static final SampleSizeStrategy POWER_OF_TWO_FIT = new PowerOfTwoFitStrategy();
    public static final SampleSizeStrategy MEMORY = new MemoryStrategy();
    public static final SampleSizeStrategy AUTOMATIC = new AutomaticStrategy();
    public static final SampleSizeStrategy CLAMPED = new ClampedStrategy();
    public static final SampleSizeStrategy MAX_FILL = new MaxFillStrategy();
    public static final SampleSizeStrategy FULL_SIZE = new FullSizeStrategy();
    public static final SampleSizeStrategy DEFAULT = MAX_FILL;

    public static final com.bumptech.glide.load.Option<SampleSizeStrategy> DOWNSAMPLE_OPTION =
            com.bumptech.glide.load.Option.memory(
                    "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy",
                    DEFAULT
            );

    public abstract DecodeMode chooseMode(
            int inputWidth, int inputHeight, int targetWidth, int targetHeight);

    public abstract float calculateScaleFactor(
            int inputWidth, int inputHeight, int targetWidth, int targetHeight);

    public static class PowerOfTwoFitStrategy extends SampleSizeStrategy {

        @Override
        public DecodeMode chooseMode(
                int inputWidth, int inputHeight, int targetWidth, int targetHeight) {
            return DecodeMode.QUALITY;
        }

        @Override
        public float calculateScaleFactor(
                int inputWidth, int inputHeight, int targetWidth, int targetHeight) {
            // Integer division floors each ratio, and taking the smaller one rounded down to a
            // power of two keeps both sides at or above the target. For 1000x800 to 300x300 the
            // ratios are 3 and 2, so the minimum is 2 and the factor is 0.5. A source smaller than
            // the target gives 0, which means no scaling.
            int powerOfTwoSupersampleFactor =
                    Math.min(inputWidth / targetWidth, inputHeight / targetHeight);
            if (powerOfTwoSupersampleFactor == 0) {
                return 1f;
            }
            return 1f / Integer.highestOneBit(powerOfTwoSupersampleFactor);
        }
    }

    public static class MaxFillStrategy extends SampleSizeStrategy {

        @Override
        public DecodeMode chooseMode(
                int inputWidth, int inputHeight, int targetWidth, int targetHeight) {
            return DecodeMode.QUALITY;
        }

        @Override
        public float calculateScaleFactor(
                int inputWidth, int inputHeight, int targetWidth, int targetHeight) {
            // The larger ratio makes both sides reach at least the target: 1000x800 to 300x300
            // gives max(0.3, 0.375) = 0.375, or 375x300.
            return Math.max((float) targetWidth / inputWidth, (float) targetHeight / inputHeight);
        }
    }

    public static class FullSizeStrategy extends SampleSizeStrategy {

        @Override
        public DecodeMode chooseMode(
                int inputWidth, int inputHeight, int targetWidth, int targetHeight) {
            return DecodeMode.QUALITY;
        }

        @Override
        public float calculateScaleFactor(
                int inputWidth, int inputHeight, int targetWidth, int targetHeight) {
            return 1f;
        }
    }

    public static class ClampedStrategy extends SampleSizeStrategy {

        @Override
        public DecodeMode chooseMode(
                int inputWidth, int inputHeight, int targetWidth, int targetHeight) {
            // A factor of 1 means the automatic factor would have enlarged the image or left it as
            // it is, so QUALITY is returned; a factor below 1 lets AUTOMATIC pick the mode.
            if (calculateScaleFactor(inputWidth, inputHeight, targetWidth, targetHeight) == 1f) {
                return DecodeMode.QUALITY;
            } else {
                return AUTOMATIC.chooseMode(inputWidth, inputHeight, targetWidth, targetHeight);
            }
        }

        @Override
        public float calculateScaleFactor(
                int inputWidth, int inputHeight, int targetWidth, int targetHeight) {
            // Capping at 1 means this strategy only shrinks: a 100x100 source for a 300x300 target
            // stays at 1 instead of 3.
            return Math.min(
                    1f,
                    AUTOMATIC.calculateScaleFactor(inputWidth, inputHeight, targetWidth, targetHeight)
            );
        }
    }

    public static class MemoryStrategy extends SampleSizeStrategy {

        @Override
        public DecodeMode chooseMode(
                int inputWidth, int inputHeight, int targetWidth, int targetHeight) {
            return DecodeMode.MEMORY;
        }

        @Override
        public float calculateScaleFactor(
                int inputWidth, int inputHeight, int targetWidth, int targetHeight) {
            // The largest ratio is rounded up and then raised to the next power of two, so the
            // result fits inside the target on both sides. For 900x600 to 300x300, max(3.0, 2.0)
            // gives 3 and highestOneBit gives 2. Since 2 is below 3 it doubles to 4, and the
            // factor is 0.25.
            int maxIntegerFactor =
                    (int) Math.ceil(Math.max(inputHeight / (float) targetHeight, inputWidth / (float) targetWidth));
            // The max with 1 keeps the sample size at least 1, so the shift and the division never
            // see zero.
            int lesserOrEqualSampleSize = Math.max(1, Integer.highestOneBit(maxIntegerFactor));
            int greaterOrEqualSampleSize =
                    lesserOrEqualSampleSize << (lesserOrEqualSampleSize < maxIntegerFactor ? 1 : 0);
            return 1f / greaterOrEqualSampleSize;
        }
    }

    public static class AutomaticStrategy extends SampleSizeStrategy {

        @Override
        public DecodeMode chooseMode(
                int inputWidth, int inputHeight, int targetWidth, int targetHeight) {
            if (FIT_SCALING_ENABLED) {
                return DecodeMode.QUALITY;
            } else {
                return DecodeMode.MEMORY;
            }
        }

        @Override
        public float calculateScaleFactor(
                int inputWidth, int inputHeight, int targetWidth, int targetHeight) {
            if (FIT_SCALING_ENABLED) {
                // The smaller ratio fits the whole image inside the target: 1000x800 to 300x300
                // gives min(0.3, 0.375) = 0.3, or 300x240.
                return Math.min((float) targetWidth / inputWidth, (float) targetHeight / inputHeight);
            } else {
                int maxIntegerFactor = Math.max(inputHeight / targetHeight, inputWidth / targetWidth);
                if (maxIntegerFactor == 0) {
                    return 1f;
                }
                return 1f / Integer.highestOneBit(maxIntegerFactor);
            }
        }
    }
}
