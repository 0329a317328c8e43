package com.zenronix.webadminapplication.activities;

import android.content.Context;
import android.os.StrictMode;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Opens the SQL Server connection through jTDS. The JVM properties db.driver and db.url replace
 * the driver class and the URL.
 */
public class MySqlServerConnectionDatabase {
    Context context;

    public MySqlServerConnectionDatabase(Context context) {
        this.context = context;
    }

    /** Returns the connection, or null when the driver or the server cannot be reached. */
    public Connection connectionclasss() {
        // The callers query on the UI thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        try {
            // Loading the driver class registers it with DriverManager. The defaults apply only
            // when the properties are unset.
            Class.forName(System.getProperty("db.driver", "net.sourceforge.jtds.jdbc.Driver"));
            return DriverManager.getConnection(System.getProperty("db.url", "jdbc:jtds:sqlserver://localhost:1433/WEBADMIN"));
        } catch (Exception ex) {
            ex.printStackTrace();
            // Callers must check for null. The list screens then keep their lists as they were.
            return null;
        }
    }
}
