/*
 * Shows a bubble menu popup attached to an anchor, with up to five menu rows and an unread-count
 * badge. onCreate reads the mode flag from ChatUtils and the stored "isQYZ" preference to choose
 * which rows are shown. It then wires each row to report a fixed index from 0 to 4 to the listener
 * and close the popup.
 */
package com.chat.yixianglian.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lxj.xpopup.core.BubbleAttachPopupView;

import org.jetbrains.annotations.NotNull;

import unnamed.ChatUtils;
import unnamed.LayoutIds;
import unnamed.MessageMoreMenuListener;
import unnamed.ResourceIds4;
import unnamed.SpHelper;

@SuppressLint("ViewConstructor")
public final class CustomBubbleAttachPopup extends BubbleAttachPopupView {
    /**
     * Number shown in the badge; above 99 it displays as "99+", and zero or less hides the badge.
     */
    private final int unreadCount;
    private final MessageMoreMenuListener messageMoreMenuListener;

    public CustomBubbleAttachPopup(@NotNull Context context, @NotNull MessageMoreMenuListener messageMoreMenuListener, int unreadCount) {
        super(context);
        this.messageMoreMenuListener = messageMoreMenuListener;
        this.unreadCount = unreadCount;
    }

    @Override
    public int getImplLayoutId() {
        return LayoutIds.popup_bubble_attach;
    }

    public final int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ConstraintLayout layout2 = findViewById(ResourceIds4.first_menu_layout);
        ConstraintLayout layout7 = findViewById(ResourceIds4.second_menu_layout);
        ConstraintLayout layout6 = findViewById(ResourceIds4.third_menu_layout);
        ConstraintLayout layout8 = findViewById(ResourceIds4.fifth_menu_layout);
        ConstraintLayout layout1 = findViewById(ResourceIds4.fourth_menu_layout);
        TextView text1 = findViewById(ResourceIds4.add_friend_text);
        TextView text2 = findViewById(ResourceIds4.bubble_menu_text);
        TextView msgCount = findViewById(ResourceIds4.unread_count_text);
        // The badge is hidden for zero or negative counts, but its text is still set: 5 shows "5",
        // and 100 shows "99+".
        msgCount.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        msgCount.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
        // The third and fifth rows show only when ChatUtils.isQunMode() is true. Their click
        // listeners are attached in every mode, but a GONE row receives no taps.
        layout6.setVisibility(ChatUtils.isQunMode() ? View.VISIBLE : View.GONE);
        layout8.setVisibility(ChatUtils.isQunMode() ? View.VISIBLE : View.GONE);
        // The same mode flag picks the label of the add_friend_text view: one string in that mode
        // and another otherwise.
        if (ChatUtils.isQunMode())
            text1.setText("添加员工");
        else
            text1.setText("添加好友");
        // Only in that mode do the first and second rows follow the stored "isQYZ" flag (default
        // false), so both show or both hide. Outside the mode their visibility comes from the
        // layout file.
        if (ChatUtils.isQunMode()) {
            layout7.setVisibility(SpHelper.getInstance().getBoolean("isQYZ", false) ? View.VISIBLE : View.GONE);
            layout2.setVisibility(!SpHelper.getInstance().getBoolean("isQYZ", false) ? View.GONE : View.VISIBLE);
        }
        // The index follows the view id, not the variable name: first row 0, second 1, third 2,
        // fourth_menu_layout (layout1) 3, fifth_menu_layout (layout8) 4. Each handler notifies the
        // listener before dismissing.
        layout2.setOnClickListener(view -> {
            messageMoreMenuListener.onMenuSelected(0);
            dismiss();
        });
        layout7.setOnClickListener(view -> {
            messageMoreMenuListener.onMenuSelected(1);
            dismiss();
        });
        layout6.setOnClickListener(view -> {
            messageMoreMenuListener.onMenuSelected(2);
            dismiss();
        });
        layout1.setOnClickListener(view -> {
            messageMoreMenuListener.onMenuSelected(3);
            dismiss();
        });
        layout8.setOnClickListener(view -> {
            messageMoreMenuListener.onMenuSelected(4);
            dismiss();
        });
    }
}
