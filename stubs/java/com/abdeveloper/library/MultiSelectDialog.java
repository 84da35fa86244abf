// Stand-in for the multi-select dialog library, which no registry serves; see README.md.
package com.abdeveloper.library;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/**
 * Stand-in for the multi-select library's dialog: a checkable list of the models' names with the
 * preselected ids checked. The positive button, when the number checked lies within the limits,
 * hands the checked ids, names and the names joined by ", " to the listener and closes; the
 * negative one tells the listener and closes.
 */
public class MultiSelectDialog extends DialogFragment {
    private String title = "";
    private int titleSize = 20;
    private String positiveText = "OK";
    private String negativeText = "Cancel";
    private int minSelectionLimit = 1;
    private int maxSelectionLimit = Integer.MAX_VALUE;
    private ArrayList<Integer> preSelectedIds = new ArrayList<>();
    private ArrayList<MultiSelectModel> models = new ArrayList<>();
    private SubmitCallbackListener listener;

    public interface SubmitCallbackListener {
        void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString);

        void onCancel();
    }

    public MultiSelectDialog title(String title) {
        this.title = title;
        return this;
    }

    public MultiSelectDialog titleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public MultiSelectDialog positiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public MultiSelectDialog negativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public MultiSelectDialog setMinSelectionLimit(int minSelectionLimit) {
        this.minSelectionLimit = minSelectionLimit;
        return this;
    }

    public MultiSelectDialog setMaxSelectionLimit(int maxSelectionLimit) {
        this.maxSelectionLimit = maxSelectionLimit;
        return this;
    }

    public MultiSelectDialog preSelectIDsList(ArrayList<Integer> ids) {
        this.preSelectedIds = ids;
        return this;
    }

    public MultiSelectDialog multiSelectList(ArrayList<MultiSelectModel> models) {
        this.models = models;
        return this;
    }

    public MultiSelectDialog onSubmit(SubmitCallbackListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[models.size()];
        boolean[] checked = new boolean[models.size()];
        for (int i = 0; i < models.size(); i++) {
            names[i] = models.get(i).getName();
            checked[i] = preSelectedIds.contains(models.get(i).getId());
        }
        TextView titleView = new TextView(requireContext());
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        titleView.setPadding(48, 32, 48, 16);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setCustomTitle(titleView)
                .setMultiChoiceItems(names, checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(positiveText, null)
                .setNegativeButton(negativeText, (d, which) -> listener.onCancel())
                .create();
        // The positive button is wired after show, so that a choice outside the limits keeps the
        // dialog open.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            ArrayList<Integer> ids = new ArrayList<>();
            ArrayList<String> selectedNames = new ArrayList<>();
            for (int i = 0; i < models.size(); i++) {
                if (checked[i]) {
                    ids.add(models.get(i).getId());
                    selectedNames.add(models.get(i).getName());
                }
            }
            if (ids.size() >= minSelectionLimit && ids.size() <= maxSelectionLimit) {
                listener.onSelected(ids, selectedNames, TextUtils.join(", ", selectedNames));
                dismiss();
            }
        }));
        return dialog;
    }
}
