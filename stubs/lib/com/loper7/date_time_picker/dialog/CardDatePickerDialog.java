// Stand-in for loper7's DateTimePicker CardDatePickerDialog (com.github.loper7:DateTimePicker, not served):
// a plain dialog with the platform date and time pickers; only the builder members the app calls.
package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CardDatePickerDialog extends Dialog {

    private final Builder builder;
    private DatePicker datePicker;
    private TimePicker timePicker;

    /**
     * Unlike the library's dialog with its own wheel pickers, this stub builds a plain Dialog from
     * the platform DatePicker and TimePicker.
     */
    private CardDatePickerDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setCancelable(builder.touchHideable);
        setCanceledOnTouchOutside(builder.touchHideable);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(builder.defaultTime > 0 ? builder.defaultTime : System.currentTimeMillis());
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder.title != null) {
            TextView titleView = new TextView(builder.context);
            titleView.setText(builder.title);
            root.addView(titleView);
        }
        // DateTimeConfig: YEAR 0, MONTH 1, DAY 2, HOUR 3, MIN 4, SECOND 5
        if (builder.types.isEmpty() || builder.types.contains(0) || builder.types.contains(1) || builder.types.contains(2)) {
            datePicker = new DatePicker(builder.context);
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
            if (builder.minTime > 0) {
                datePicker.setMinDate(builder.minTime);
            }
            if (builder.maxTime > 0) {
                datePicker.setMaxDate(builder.maxTime);
            }
            root.addView(datePicker);
        }
        // Seconds (type 5) never get a picker in this stub, so a chosen time always has zero
        // seconds; the library can show a seconds wheel.
        if (builder.types.isEmpty() || builder.types.contains(3) || builder.types.contains(4)) {
            timePicker = new TimePicker(builder.context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(calendar.get(Calendar.MINUTE));
            root.addView(timePicker);
        }
        Button confirm = new Button(builder.context);
        confirm.setText(builder.chooseText);
        confirm.setOnClickListener(v -> {
            if (builder.onChoose != null) {
                builder.onChoose.invoke(getMillisecond());
            }
            dismiss();
        });
        root.addView(confirm);
        setContentView(root);
    }

    /** The time shown by the pickers, to the minute. */
    public long getMillisecond() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(builder.defaultTime > 0 ? builder.defaultTime : System.currentTimeMillis());
        if (datePicker != null) {
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        if (timePicker != null) {
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            calendar.set(Calendar.MINUTE, timePicker.getMinute());
        }
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long millisecond = calendar.getTimeInMillis();
        if (builder.minTime > 0 && millisecond < builder.minTime) {
            millisecond = builder.minTime;
        }
        if (builder.maxTime > 0 && millisecond > builder.maxTime) {
            millisecond = builder.maxTime;
        }
        return millisecond;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private boolean touchHideable = true;
        /**
         * Stored but never read in this stub; the library uses it to show a button that jumps back
         * to the current time.
         */
        private boolean showBackNow = true;
        private final List<Integer> types = new ArrayList<>();
        private long defaultTime;
        private long minTime;
        private long maxTime;
        /**
         * Also never read here; the library applies it to its wheels so that they wrap around.
         */
        private boolean wrapSelectorWheel = true;
        private String chooseText = "确定";
        private Function1<? super Long, Unit> onChoose;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String value) {
            title = value;
            return this;
        }

        public Builder setTouchHideable(boolean value) {
            touchHideable = value;
            return this;
        }

        public Builder setShowBackNow(boolean value) {
            showBackNow = value;
            return this;
        }

        public Builder setDisplayType(int... values) {
            types.clear();
            for (int value : values) {
                types.add(value);
            }
            return this;
        }

        public Builder setDisplayType(List<Integer> values) {
            types.clear();
            types.addAll(values);
            return this;
        }

        public Builder setMinTime(long millisecond) {
            minTime = millisecond;
            return this;
        }

        public Builder setMaxTime(long millisecond) {
            maxTime = millisecond;
            return this;
        }

        public Builder setWrapSelectorWheel(boolean value) {
            wrapSelectorWheel = value;
            return this;
        }

        public Builder setDefaultTime(long millisecond) {
            defaultTime = millisecond;
            return this;
        }

        public Builder setOnChoose(String text, Function1<? super Long, Unit> listener) {
            chooseText = text;
            onChoose = listener;
            return this;
        }

        public Builder setOnChoose(Function1<? super Long, Unit> listener) {
            onChoose = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }
}
