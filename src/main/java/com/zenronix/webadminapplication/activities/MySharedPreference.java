package com.zenronix.webadminapplication.activities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The admin's session, read from the preferences file that the app's login fills.
 */
public class MySharedPreference {
    public static final String PREF_NAME = "WebAdminPref";
    public static final String KEY_SRNO = "srno";
    public static final String KEY_COMP_NAME = "comp_name";
    public static final String KEY_COMP_EMP_NO = "comp_emp_no";

    SharedPreferences pref;

    public MySharedPreference(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** The admin's code. */
    public String getSrno() {
        // Null when login never stored a value. All three getters default to null in the same way.
        return pref.getString(KEY_SRNO, null);
    }

    public String getCompName() {
        return pref.getString(KEY_COMP_NAME, null);
    }

    /** The package's employee limit, as text. */
    public String getCompEmpNo() {
        // Kept as text, so callers must parse it. The tests store "5" for a limit of five
        // employees.
        return pref.getString(KEY_COMP_EMP_NO, null);
    }
}
