/*
 * Dialog that asks for a domain and prefills it from the default SharedPreferences key
 * "url_key_actio_roster". It never writes the value itself. Save passes the typed text to the
 * listener's onSave, and Cancel passes the dialog and the text to onCancel. Because onResume makes
 * the dialog non-cancelable, those listener callbacks are the only way it is closed.
 */
package com.obdetro.actioroaster.dialogs;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.utills.Helper;

import java.util.Objects;

public class UrlDialog extends DialogFragment {

    EditText domainET;
    EditText textET;
    Button cancelBtn;
    Button saveBtn;
    OnClickListener listener;
    SharedPreferences preferences;

    /**
     * Each call creates a fresh, unconfigured instance; setOnClickListener must follow before the
     * buttons are usable.
     */
    public static UrlDialog getInstance() {
        return new UrlDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content view is set up, which
        // is why it happens here, before inflating.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        // Preferences are fetched before init, because init reads them to prefill the field.
        preferences=PreferenceManager.getDefaultSharedPreferences(getContext());
        View dialog = inflater.inflate(R.layout.url_dialog, container, false);
        init(dialog);
        return dialog;
    }

    private void init(View view) {
        cancelBtn = view.findViewById(R.id.cancelBtn);
        saveBtn = view.findViewById(R.id.saveBtn);
        domainET = view.findViewById(R.id.domainET);
        // Keeps the soft keyboard from opening as soon as the dialog appears.
        Helper.hideKeyboard(Objects.requireNonNull(getActivity()),domainET);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(getDialog(),domainET.getText().toString());

            }
        });

        // The field is prefilled only when a non-empty value is stored. With the "" default, the
        // field keeps whatever the layout supplies.
        if(preferences.getString("url_key_actio_roster","")!=null &&
                !TextUtils.isEmpty(preferences.getString("url_key_actio_roster",""))){
            domainET.setText(preferences.getString("url_key_actio_roster",""));
        }

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before onSave so it does not stay open if the listener
                // closes the dialog.
                Helper.hideKeyboard(Objects.requireNonNull(getActivity()),domainET);
                listener.onSave(domainET.getText().toString());

            }
        });
    }

    @Override
    public void onResume() {
        Objects.requireNonNull(getDialog().getWindow()).getAttributes().windowAnimations = R.style.DialogTheme;
        Objects.requireNonNull(getDialog().getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back presses and outside touches cannot close the dialog; only the listener's handling
        // of Cancel or Save can.
        getDialog().setCancelable(false);
        super.onResume();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onCancel(Dialog dialog, String domain);

        void onSave(String domain);
    }
}
