/* Small replacement for the devilist recyclerwheelpicker WheelPicker dialog, written for this
 * project: a DialogFragment showing one NumberPicker per column of choices; its OK button reports
 * the picked value of every column, with the dialog's tag, to the OnPickerListener. */
package com.devilist.recyclerwheelpicker.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import java.util.Arrays;

public class WheelPicker extends DialogFragment {

    public interface OnPickerListener {
        void onPickResult(String tag, String[] results);
    }

    private OnPickerListener listener;

    /**
     * columns: the choices of each wheel; selected: the value each wheel starts on (a value not
     * among the choices starts on the first). Show it with show(fragmentManager, tag).
     */
    public static WheelPicker newInstance(String[][] columns, String[] selected, OnPickerListener listener) {
        WheelPicker picker = new WheelPicker();
        Bundle args = new Bundle();
        args.putInt("columns", columns.length);
        for (int i = 0; i < columns.length; i++) args.putStringArray("column" + i, columns[i]);
        args.putStringArray("selected", selected);
        picker.setArguments(args);
        picker.listener = listener;
        return picker;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String[] selected = args.getStringArray("selected");
        LinearLayout row = new LinearLayout(requireContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        NumberPicker[] wheels = new NumberPicker[args.getInt("columns")];
        for (int i = 0; i < wheels.length; i++) {
            String[] items = args.getStringArray("column" + i);
            NumberPicker wheel = new NumberPicker(requireContext());
            wheel.setMinValue(0);
            wheel.setMaxValue(items.length - 1);
            wheel.setDisplayedValues(items);
            wheel.setWrapSelectorWheel(false);
            int start = selected != null && i < selected.length ? Arrays.asList(items).indexOf(selected[i]) : -1;
            wheel.setValue(Math.max(start, 0));
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            wheels[i] = wheel;
        }
        return new AlertDialog.Builder(requireContext())
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String[] results = new String[wheels.length];
                    for (int i = 0; i < wheels.length; i++) {
                        results[i] = wheels[i].getDisplayedValues()[wheels[i].getValue()];
                    }
                    if (listener != null) listener.onPickResult(getTag(), results);
                })
                .create();
    }
}
