/*
 * Stand-in for the SQL Server database that the app reaches through jTDS (SQL Server can't be had
 * here). A JDBC driver for "jdbc:sqlserverstub:NAME" that opens an in-memory H2 database in SQL
 * Server mode, made from sqlserver-stub.sql on first open. SQL other than EXEC runs on H2 as it is;
 * "EXEC PROC @MODE='M',@NAME=?,... [select 1]" runs the statement kept below for PROC and M with
 * each :NAME bound to the value given for @NAME, then returns the row of a trailing "select 1".
 */
package com.zenronix.webadminapplication.stubs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers itself with DriverManager when the class loads, so callers only need a URL with the
 * prefix. connect opens one named H2 memory database and wraps it in a Connection proxy. The proxy
 * sends single-argument prepareStatement calls that match EXEC to exec. All other calls go through
 * call to H2. exec returns a PreparedStatement proxy whose values run binds in the order the :NAME
 * marks appear in the stored SQL.
 */
public class SqlServerStub implements Driver {
    public static final String PREFIX = "jdbc:sqlserverstub:";

    static final Map<String, String> PROCEDURES = Map.of(
            "SP_COMPANY_MASTER COUNTRY_LIST", "SELECT ID, NAME FROM COUNTRY ORDER BY ID",
            "SP_COMPANY_MASTER STATE_LIST_BY_COUNTRY", "SELECT ID, NAME, COUNTRY_ID FROM STATE WHERE COUNTRY_ID = :COUNTRY_ID ORDER BY ID",
            "SP_COMPANY_MASTER CITY_LIST_BY_STATE", "SELECT CITY_CODE, CITY_NAME FROM CITY WHERE STATE_ID = :STATE_ID ORDER BY CITY_CODE",
            "SP_COMPANY_MASTER PACKAGE_LIST", "SELECT PACKAGE_NAME, COST, EMP_NO, VALIDITY FROM PACKAGES",
            "SP_ADMIN_EMPLOYEES INSERT", "INSERT INTO ADMIN_EMPLOYEES (COMP_NAME, ADMIN_CODE, EMP_NAME, EMP_ADDRESS, MOBILE_NO,"
                    + " EMAIL_ID, EMP_CITY, EMP_STATE, EDUCATION, DESIGNATION, EXPERIENCE, EMP_COUNTRY, PASSWORDS) VALUES (:COMP_NAME,"
                    + " :ADMIN_CODE, :EMP_NAME, :EMP_ADDRESS, :MOBILE_NO, :EMAIL_ID, :EMP_CITY, :EMP_STATE, :EDUCATION, :DESIGNATION,"
                    + " :EXPERIENCE, :EMP_COUNTRY, :PASSWORDS)",
            "SP_ADMIN_EMPLOYEES INSERT_EMP_ATTENDANCE", "MERGE INTO EMP_ATTENDANCE (ADMIN_CODE, EMP_CODE, ATTEN_DATE, FLAG)"
                    + " KEY (EMP_CODE, ATTEN_DATE) VALUES (:ADMIN_CODE, :EMP_CODE, CURRENT_DATE, :FLAG)",
            "SP_ADMIN_EMPLOYEES EMPLOYEE_LIST", "SELECT EMP_CODE, EMP_NAME, EMP_STATUS FROM ADMIN_EMPLOYEES WHERE ADMIN_CODE = :ADMIN_CODE ORDER BY EMP_CODE");

    static final Pattern EXEC = Pattern.compile("(?is)\\s*EXEC\\s+(\\w+)\\s+(.*?)(\\s+select\\s+1)?\\s*");
    static final Pattern PARAM = Pattern.compile("@(\\w+)\\s*=\\s*(?:'([^']*)'|(\\?))");
    static final Pattern NAMED = Pattern.compile(":(\\w+)");

    static {
        try {
            DriverManager.registerDriver(new SqlServerStub());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        Connection h2 = new org.h2.Driver().connect("jdbc:h2:mem:" + url.substring(PREFIX.length())
                + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1", new Properties());
        synchronized (SqlServerStub.class) {
            ResultSet rs = h2.getMetaData().getTables(null, null, "COUNTRY", null);
            if (!rs.next()) {
                h2.createStatement().execute("RUNSCRIPT FROM 'classpath:/sqlserver-stub.sql'");
            }
        }
        return (Connection) Proxy.newProxyInstance(SqlServerStub.class.getClassLoader(), new Class<?>[]{Connection.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("prepareStatement") && args.length == 1) {
                        Matcher m = EXEC.matcher((String) args[0]);
                        if (m.matches()) {
                            return exec(h2, m);
                        }
                    }
                    return call(method, h2, args);
                });
    }

    /** A statement whose ? parameters fill the procedure's @NAME values in order. */
    static PreparedStatement exec(Connection h2, Matcher exec) throws SQLException {
        Map<String, Object> values = new HashMap<>();
        List<String> marks = new ArrayList<>();
        String mode = null;
        Matcher p = PARAM.matcher(exec.group(2));
        while (p.find()) {
            if (p.group(3) != null) {
                marks.add(p.group(1).toUpperCase());
            } else if (p.group(1).equalsIgnoreCase("MODE")) {
                mode = p.group(2);
            } else {
                values.put(p.group(1).toUpperCase(), p.group(2));
            }
        }
        String sql = PROCEDURES.get(exec.group(1).toUpperCase() + " " + mode);
        if (sql == null) {
            throw new SQLException("Could not find stored procedure '" + exec.group(1) + "' for mode " + mode);
        }
        boolean selectAfter = exec.group(3) != null;
        return (PreparedStatement) Proxy.newProxyInstance(SqlServerStub.class.getClassLoader(),
                new Class<?>[]{PreparedStatement.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.startsWith("set") && args.length == 2 && args[0] instanceof Integer) {
                        values.put(marks.get((Integer) args[0] - 1), args[1]);
                        return null;
                    }
                    if (name.equals("executeQuery")) {
                        return run(h2, sql, values, selectAfter);
                    }
                    // close does nothing in this stub, unlike a JDBC driver's PreparedStatement,
                    // whose close releases the statement's resources.
                    if (name.equals("close")) {
                        return null;
                    }
                    // Every other PreparedStatement method, such as execute or executeUpdate,
                    // throws here, while a real driver's statement supports them. A three-argument
                    // setter such as setObject with a target type also throws here.
                    throw new SQLException(name + " is not supported by the stand-in");
                });
    }

    static ResultSet run(Connection h2, String sql, Map<String, Object> values, boolean selectAfter) throws SQLException {
        List<Object> bound = new ArrayList<>();
        Matcher named = NAMED.matcher(sql);
        while (named.find()) {
            if (!values.containsKey(named.group(1))) {
                throw new SQLException("Procedure expects parameter '@" + named.group(1) + "', which was not supplied.");
            }
            bound.add(values.get(named.group(1)));
        }
        PreparedStatement stmt = h2.prepareStatement(named.replaceAll("?"));
        for (int i = 0; i < bound.size(); i++) {
            stmt.setObject(i + 1, bound.get(i));
        }
        if (sql.startsWith("SELECT")) {
            return stmt.executeQuery();
        }
        stmt.executeUpdate();
        if (!selectAfter) {
            throw new SQLException("The executeQuery method must return a result set.");
        }
        return h2.createStatement().executeQuery("SELECT 1");
    }

    static Object call(Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() {
        return Logger.getLogger("SqlServerStub");
    }
}
