package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * Completes the start time begun by DatePickListener and shows it in startTimeView.
 */
class TimePickListener implements TimePickerDialog.OnTimeSetListener {
    final DatePickListener parent;

    TimePickListener(DatePickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // hasStartTime lets this run once. The seconds are always ":00", and the text is shown only
        // after the time is appended.
        if (!parent.activity.hasStartTime) {
            parent.activity.startTimeBuffer
                    .append(parent.activity.formatTwoDigits(hourOfDay)).append(":")
                    .append(parent.activity.formatTwoDigits(minute)).append(":").append("00");
            parent.activity.startTimeView.setText(parent.activity.startTimeBuffer.toString());
            parent.activity.hasStartTime = true;
        }
    }
}
