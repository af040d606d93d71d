/*
 * Takes the first valid date picked for the start time. It writes "year-month-day " into the
 * activity's startTimeBuffer. It then opens a time picker whose TimePickListener finishes the same
 * buffer.
 */
package cn.cyvovan.vzanmanager.activity.broadcastmanager;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import cn.cyvovan.vzanmanager.utils.DateUtils;

class DatePickListener implements DatePickerDialog.OnDateSetListener {
    final CreatLiveThemeActivity activity;

    DatePickListener(CreatLiveThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // hasStartDate lets only the first valid date be appended. Later picks are ignored, so the
        // buffer never holds two dates.
        if (!activity.isDateInvalid(year, monthOfYear, dayOfMonth) && !activity.hasStartDate) {
            activity.startTimeBuffer.append(year).append("-")
                    .append(activity.formatTwoDigits(monthOfYear + 1)).append("-")
                    .append(dayOfMonth).append(" ");
            activity.hasStartDate = true;

            TimePickListener timePickListener = new TimePickListener(this);
            // The final true sets 24-hour mode. The picker starts at the hour and minute from
            // DateUtils.
            TimePickerDialog timePickerDialog = new TimePickerDialog(
                    activity, timePickListener,
                    DateUtils.getHourOfDay(), DateUtils.getMinute(), true);
            timePickerDialog.show();
        }
    }
}
