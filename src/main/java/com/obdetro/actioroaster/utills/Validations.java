package com.obdetro.actioroaster.utills;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.TextView;

/**
 * Form checks shared by the screens.
 */
public class Validations {
    private static Validations validations;

    public static Validations getInstance() {
        if (validations == null) {
            validations = new Validations();
        }
        return validations;
    }

    /**
     * False when any of the fields is empty; each empty one shows an error, each filled one none.
     */
    public boolean isValid(TextView... views) {
        boolean valid = true;
        for (TextView view : views) {
            if (TextUtils.isEmpty(view.getText().toString().trim())) {
                view.setError("Required*");
                valid = false;
            } else {
                view.setError(null);
            }
        }
        return valid;
    }

    public boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
