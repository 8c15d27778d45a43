package unnamed;

import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.core.util.Preconditions;
import androidx.emoji2.text.TypefaceEmojiRasterizer;

public abstract class EmojiSpan extends ReplacementSpan {
    //metadata for the emoji to be drawn
    public final TypefaceEmojiRasterizer metadata;
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();

    public float scale;
    /**
     * Both stay -1 until getSize runs at least once.
     */
    public short width = -1;
    public short height = -1;

    /**
     * @param metadata to be used to render the emoji.
     */
    public EmojiSpan(TypefaceEmojiRasterizer metadata){
        Preconditions.checkNotNull(metadata, "metadata cannot be null");
        this.metadata = metadata;
        this.scale = 1.0f;
    }

    /**
     * @return emoji metadata to be drawn.
     */
    public final TypefaceEmojiRasterizer getMetadata() {
        return metadata;
    }

    /**
     * @return fixed width to be used for drawing the emoji. @see #getSize(Paint, CharSequence, int,
     * int, FontMetricsInt)
     */
    public final int getWidth() {
        return width;
    }

    /**
     * This method sets the variables like {@link #width}, {@link #height}, {@link #scale} etc.
     * according to the {@link Paint} argument provided
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                             Paint.FontMetricsInt fm) {
        // Reuses a single FontMetricsInt field on every measure instead of allocating a new one.
        paint.getFontMetricsInt(fontMetrics);

        // metrics information of the paint
        final int paintDesc = Math.abs(fontMetrics.descent - fontMetrics.ascent);

        // set the scale that is used for drawing the emoji bitmap
        scale = paintDesc * 1.0f / metadata.getHeight();

        // Height reduces to about descent minus ascent. With ascent -30 and descent 8 the span is
        // 38; if e() gave 100 and i() 120, scale is 0.38 and width is 45, truncated from 45.6.
        height = (short) (metadata.getHeight() * scale);
        width = (short) (metadata.getWidth() * scale);

        // fm is null when only the width is wanted. Copying the paint's metrics keeps the line
        // height unchanged.
        if (fm != null) {
            fm.ascent = fontMetrics.ascent;
            fm.descent = fontMetrics.descent;
            fm.top = fontMetrics.top;
            fm.bottom = fontMetrics.bottom;
        }

        return width;
    }
}
