// Stand-in for XPopup's com.lxj.xpopup.enums.PopupStatus (XPopup is not served by any registry):
// where a popup is in its show/dismiss cycle.
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Showing, Show, Dismissing, Dismiss
}
