// Stand-in for XPopup's com.lxj.xpopup.interfaces.OnDragChangeListener (XPopup is not served by any
// registry): the image viewer's drag-to-close gesture, as PhotoViewContainer reports it.
package com.lxj.xpopup.interfaces;

public interface OnDragChangeListener {
    /** The finger let go far enough away: the viewer should close. */
    void onRelease();

    /** The content is dragged dy pixels and shown at scale; fraction runs from 0 (at rest) to 1. */
    void onDragChange(int dy, float scale, float fraction);
}
