// Stand-in for XPopup's com.lxj.xpopup.photoview.PhotoView (XPopup is not served by any
// registry): an ImageView for the image viewer; zooming is only a flag here.
package com.lxj.xpopup.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private boolean zoomable = true;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private OnMatrixChangedListener matrixChangeListener;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.matrixChangeListener = listener;
    }

    /** Copies the user's zoom/pan matrix (applied on top of the fitted image) into matrix. */
    public void getSuppMatrix(Matrix matrix) {
        matrix.set(suppMatrix);
    }

    /** Replaces the zoom/pan matrix and tells the matrix listener the displayed rectangle. */
    public boolean setSuppMatrix(Matrix matrix) {
        if (matrix == null) {
            throw new IllegalArgumentException("Matrix cannot be null");
        }
        suppMatrix.set(matrix);
        if (getScaleType() != ScaleType.MATRIX) {
            baseMatrix.set(getImageMatrix());
        }
        Matrix draw = new Matrix(baseMatrix);
        draw.postConcat(suppMatrix);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(draw);
        if (matrixChangeListener != null && getDrawable() != null) {
            RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            draw.mapRect(rect);
            matrixChangeListener.onMatrixChanged(rect);
        }
        return true;
    }
}
