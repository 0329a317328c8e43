/*
 * Shows a form for adding an employee to the signed-in company and writes it to a SQL Server
 * database over JDBC. onCreateView first checks for a network, then binds the views, reads the
 * current employee count and loads the countries. If that count has reached the company limit held
 * in the shared preferences, it offers a package upgrade instead of wiring the form. The country,
 * state and city spinners cascade: choosing a country loads its states, and choosing a state loads
 * its cities, with each choice storing its ID in a shared field. The save button validates the
 * fields in order and passes them, with those IDs, to the insert procedure; the shared success
 * flag, written by every database method, decides whether the form is cleared.
 */
package com.zenronix.webadminapplication.ui.add_employee;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zenronix.webadminapplication.R;
import com.zenronix.webadminapplication.activities.MySharedPreference;
import com.zenronix.webadminapplication.activities.MySqlServerConnectionDatabase;
import com.zenronix.webadminapplication.models.CityModel;
import com.zenronix.webadminapplication.models.CountryModel;
import com.zenronix.webadminapplication.models.StateModel;
import com.zenronix.webadminapplication.ui.pacakges.PackagesFragment;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class AddEmployeeFragment extends Fragment {
TextView company_nameTextView;
    /**
     * Bound by init(), so any use of these views before init() runs meets null references.
     */
    EditText dateEditText,nameEditText,emailEditText,mobEditText,educationEditText,designationEditText
            ,experienceEditText,addressEditText,passwordEditText;
    Spinner countrySpinner,stateSpinner,citySpinner;
    Button saveButton;
/**
 * Snapshots of the form text, refreshed from the EditTexts on each save tap; emp_count holds the
 * count text read by employee_count().
 */
String emp_count,name,email,mobno,education,designation,experience,address,password;
    /**
     * The *_id fields carry the chosen location IDs into the insert. Each loader also overwrites
     * its ID with every row it reads, so until a spinner selection fires, the field holds the last
     * row's ID. tdate receives the picked date in yyyy-MM-dd form.
     */
    String country_id ,country ,state_id ,state,city_id,city,tdate;
    ArrayAdapter<String> stateSpin, countrySpin,citySpin;
    /**
     * Source of every JDBC connection; each database method opens its own and closes it through
     * try-with-resources.
     */
    MySqlServerConnectionDatabase dbHelper;
    Calendar myCalendar;
    MySharedPreference session;
    View root;
    /**
     * Written by every database method: true once a query returned a result set, false on a
     * missing connection or any thrown exception. Callers read it right after a call, so only the
     * latest call's outcome counts.
     */
    private boolean success = false;
    /**
     * These lists back the spinners by position: spinner index i maps to list element i, which is
     * how the selection listeners recover IDs.
     */
    ArrayList<CountryModel> countrylist = new ArrayList<CountryModel>();
    ArrayList<StateModel> statelist = new ArrayList<StateModel>();
    ArrayList<CityModel> citylist = new ArrayList<CityModel>();

    @Override
    public  View onCreateView(LayoutInflater inflater,
                              ViewGroup container, Bundle savedInstanceState) {
        // Inflated first because init() and every later view lookup go through root.
        root = inflater.inflate(R.layout.fragment_add_employee,container,false);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Add Employees");

        dbHelper = new MySqlServerConnectionDatabase(getContext());
        session = new MySharedPreference(getContext());

        // Without an active network no view is bound and no query runs; the only way forward is
        // the dialog below.
        if (!isNetworkAvailable()) {
            AlertDialog.Builder a_builder1 = new AlertDialog.Builder(getActivity());
            // The dialog is not cancelable, so the user must tap Try Again, which swaps in
            // EmployeeListFragment and puts this transaction on the back stack.
            a_builder1.setMessage("Check your internet connection and try again.").setCancelable(false).setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Fragment fragment = new EmployeeListFragment();
                    getFragmentManager().beginTransaction().replace(R.id.nav_host_fragment,fragment).addToBackStack(null).commit();


                }
            });
            AlertDialog alert = a_builder1.create();
            alert.setTitle("Admin");
            // Copies the dialog's current window attributes so that only the size and position
            // change when they are set back.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(alert.getWindow().getAttributes());
            lp.width = 40;
            lp.height = 40;
            lp.x = -170;
            lp.y = 40;
            alert.getWindow().setAttributes(lp);
            alert.show();
        } else {



        // init() must run before the loaders, since countryData() attaches adapters to the
        // spinners it binds.
        init();

            // employee_count() fills emp_count synchronously on this thread; the parse below
            // depends on it having read a row.
            employee_count();
            countryData();

            int count = Integer.parseInt(emp_count);
            // Both values are parsed as decimal text. For example, emp_count "10" and a limit of
            // "10" give 10 >= 10, so the upgrade path is taken, while a count of 9 falls through
            // to the form.
            int emp_no = Integer.parseInt(session.getCompEmpNo());

            // Package employee limit reached: offer an upgrade instead of the form
            if (count >= emp_no) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // On the upgrade path the form never gets its save listener or date picker, so the
                // screen stays inert apart from this dialog.
                builder.setMessage("Please Upgrad your package your limit is over")
                        .setPositiveButton("Upgrad", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                PackagesFragment packagesFragment = new PackagesFragment();
                                getFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, packagesFragment).addToBackStack("HomeFragment").commit();
                            }
                        });
                builder.setCancelable(false);
                builder.show();
            } else {
                // myCalendar starts at now; the picker opens on it and onDateSet edits it in
                // place.
                myCalendar = Calendar.getInstance();
                // Formats today's date in the default locale for the initial field text, whereas
                // updateLabel() later formats with Locale.US.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar c = Calendar.getInstance();
                String date = sdf.format(c.getTime());

                // Only the field text is set here; tdate stays null until a date is picked.
                dateEditText.setText(date);


                company_nameTextView.setText(session.getCompName());
                final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // DatePicker's monthOfYear is zero-based like Calendar.MONTH, so it is
                        // stored unchanged: picking March gives 2, and the formatted label shows
                        // 03.
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        updateLabel();
                    }

                };

                dateEditText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Opens on the calendar's current fields, so a reopened picker starts at
                        // the last chosen date.
                        new DatePickerDialog(getContext(), date1, myCalendar.get(myCalendar.YEAR), myCalendar.get(myCalendar.MONTH),
                                myCalendar.get(myCalendar.DAY_OF_MONTH)).show();
                    }
                });



                saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Text is read fresh on each tap, so edits made after a failed check are
                        // picked up.
                        name = nameEditText.getText().toString();
                        email = emailEditText.getText().toString();
                        mobno = mobEditText.getText().toString();
                        education = educationEditText.getText().toString();
                        designation = designationEditText.getText().toString();
                        experience = experienceEditText.getText().toString();
                        address = addressEditText.getText().toString();
                        password = passwordEditText.getText().toString();

                        // Checks run in field order and stop at the first failure, which gets the
                        // error and the focus; later fields are not checked until that one passes.
                        if (name.isEmpty()) {
                            nameEditText.setError("Enter Name.");
                            nameEditText.requestFocus();
                        } else if (email.isEmpty() || email.length() < 4) {
                            emailEditText.setError("Enter Email.");
                            emailEditText.requestFocus();
                        } else if (mobno.isEmpty() || mobno.length() < 9) {
                            mobEditText.setError("Enter Mobile no.");
                            mobEditText.requestFocus();
                        } else if (education.isEmpty()) {
                            educationEditText.setError("Enter Education.");
                            educationEditText.requestFocus();
                        } else if (designation.isEmpty()) {
                            designationEditText.setError("Enter Designation.");
                            designationEditText.requestFocus();
                        } else if (experience.isEmpty()) {
                            experienceEditText.setError("Enter Experience.");
                            experienceEditText.requestFocus();
                        } else if (address.isEmpty()) {
                            addressEditText.setError("Enter Address.");
                            addressEditText.requestFocus();
                        } else if (password.isEmpty()) {
                            passwordEditText.setError("Enter Password.");
                            passwordEditText.requestFocus();
                        } else {
                            // Neither the date field nor tdate is passed. The location IDs come
                            // from the shared fields, set either by the spinner listeners or by
                            // the loaders' last row.
                            addEmpData(session.getCompName(), name, session.getSrno(), email, mobno, education, designation, experience, country_id, state_id, city_id, address, password);

                            // Only a saved employee clears the form
                            if (success) {
                                // The spinners and the date keep their values, so the next entry
                                // can reuse them.
                                nameEditText.setText("");
                                emailEditText.setText("");
                                mobEditText.setText("");
                                educationEditText.setText("");
                                designationEditText.setText("");
                                experienceEditText.setText("");
                                addressEditText.setText("");
                                passwordEditText.setText("");
                            }
                        }
                    }
                });
            }
        }
        return  root;
    }
    /**
     * Keeps the visible field and tdate in step, both formatted yyyy-MM-dd with Locale.US so the
     * digits do not depend on the device locale.
     */
    private void updateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        dateEditText.setText(sdf.format(myCalendar.getTime()));
        tdate = sdf.format(myCalendar.getTime());
    }

    /**
     * Binds every view field from root; it must run after root is inflated and before any of these
     * fields is used.
     */
    public  void init(){
        company_nameTextView = root.findViewById(R.id.company_et);
        dateEditText = root.findViewById(R.id.date_et);
        nameEditText = root.findViewById(R.id.name_et);
        emailEditText = root.findViewById(R.id.email_et);
        mobEditText = root.findViewById(R.id.mobno_et);
        educationEditText = root.findViewById(R.id.education_et);
        designationEditText = root.findViewById(R.id.design_et);
        experienceEditText = root.findViewById(R.id.experi_et);
        countrySpinner = root.findViewById(R.id.country_spin);
        stateSpinner = root.findViewById(R.id.state_spin);
        citySpinner = root.findViewById(R.id.city_spin);
        addressEditText = root.findViewById(R.id.address_et);
        passwordEditText = root.findViewById(R.id.password_et);
        saveButton = root.findViewById(R.id.save_btn);

    }
    /**
     * Runs SELECT COUNT(*) and stores the row's EMP_COUNT as text in emp_count. On a null
     * connection or an exception, emp_count keeps its previous value, which is null on the first
     * call, and success becomes false.
     */
    public void  employee_count(){

        try (Connection con = dbHelper.connectionclasss()) {
            if (con == null) {

                success = false;
            } else {

                String query = "SELECT COUNT(*) AS EMP_COUNT FROM ADMIN_EMPLOYEES";


                PreparedStatement stmt = con.prepareStatement(query);
                ResultSet rs = stmt.executeQuery();
                if (rs != null) {

                    while (rs.next()) {

                        try {

                            emp_count = (rs.getString("EMP_COUNT"));

                        }  catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                    success = true;

                } else {
                    success = false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Writer writer = new StringWriter();
            ex.printStackTrace(new PrintWriter(writer));
            success = false;
        }
    }

    /**
     * Loads countries through SP_COMPANY_MASTER in COUNTRY_LIST mode into countrylist and the
     * country spinner, and sets success the same way as the other loaders.
     */
    public void countryData() {
        try (Connection con = dbHelper.connectionclasss()) {
            if (con == null) {

                success = false;
            } else {


                String query = "exec SP_COMPANY_MASTER @MODE='COUNTRY_LIST'";


                PreparedStatement stmt = con.prepareStatement(query);

                ResultSet rs = stmt.executeQuery();
                if (rs != null) {


                    // Cleared first so that repeated calls do not duplicate countries in the list
                    // or the spinner.
                    countrylist.clear();

                    while (rs.next()) {

                        try {

                            // This also overwrites the shared country_id with each row's ID.
                            country_id = (rs.getString("ID"));

                            country = rs.getString("NAME");


                            CountryModel countryModel = new CountryModel(country_id, country);
                            countrylist.add(countryModel);


                            // The display array is rebuilt from the whole list after each row and
                            // a fresh adapter is set, so after the loop the spinner shows every
                            // country in result order. If one row throws, only that row is
                            // skipped.
                            String[] spinnerArray1 = new String[countrylist.size()];
                            HashMap<Integer, String> spinnerMap1 = new HashMap<Integer, String>();
                            for (int i = 0; i < countrylist.size(); i++) {
                                spinnerMap1.put(i, countrylist.get(i).getCountry_code());
                                spinnerArray1[i] = countrylist.get(i).getCountry_name();
                            }

                            countrySpin = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, spinnerArray1);
                            countrySpin.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            countrySpinner.setAdapter(countrySpin);
                            countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    ((TextView) adapterView.getChildAt(0)).setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

                                    // Position i indexes countrylist directly, which holds because
                                    // the adapter array was built from it in the same order.
                                    // Loading states here makes each country choice refresh the
                                    // state spinner and, through that spinner's listener, the city
                                    // spinner.
                                    country_id = countrylist.get(i).getCountry_code();
                                    stateData();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    success = true;

                } else {
                    success = false;
                }
            }
        }catch(Exception ex)
    {
        ex.printStackTrace();
        Writer writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        success = false;
    }
}

    public void stateData() {
        try (Connection con = dbHelper.connectionclasss()) {
            if (con == null) {

                success = false;
            } else {


                String query = "exec SP_COMPANY_MASTER @MODE='STATE_LIST_BY_COUNTRY',@COUNTRY_ID=?";


                PreparedStatement stmt = con.prepareStatement(query);
                stmt.setString(1, country_id);

                ResultSet rs = stmt.executeQuery();
                if (rs != null) {


                    // Cleared so that switching country replaces the previous country's states
                    // rather than appending to them.
                    statelist.clear();

                    while (rs.next()) {

                        try {

                            state_id = (rs.getString("ID"));

                            state = rs.getString("NAME");
                            String cc = rs.getString("COUNTRY_ID");


                            StateModel stateModel = new StateModel(state_id, state);
                            statelist.add(stateModel);


                            String[] spinnerArray1 = new String[statelist.size()];
                            HashMap<Integer, String> spinnerMap1 = new HashMap<Integer, String>();
                            for (int i = 0; i < statelist.size(); i++) {
                                spinnerMap1.put(i, statelist.get(i).getState_code());
                                spinnerArray1[i] = statelist.get(i).getState_name();
                            }

                            stateSpin = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, spinnerArray1);
                            stateSpin.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            stateSpinner.setAdapter(stateSpin);
                            stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    ((TextView) adapterView.getChildAt(0)).setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

                                    // state_id is set before cityData() because that call binds it
                                    // as @STATE_ID.
                                    state_id = statelist.get(i).getState_code();
                                    cityData();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    success = true;

                } else {
                    success = false;
                }
            }
        }catch(Exception ex)
    {
        ex.printStackTrace();
        Writer writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        success = false;
    }
}

    /**
     * Follows the same pattern for the cities of state_id, but city rows come in CITY_CODE and
     * CITY_NAME columns rather than ID and NAME.
     */
    public void cityData() {
        try (Connection con = dbHelper.connectionclasss()) {
            if (con == null) {

                success = false;
            } else {


                String query = "exec SP_COMPANY_MASTER @MODE='CITY_LIST_BY_STATE',@STATE_ID=?";


                PreparedStatement stmt = con.prepareStatement(query);
                stmt.setString(1, state_id);

                ResultSet rs = stmt.executeQuery();
                if (rs != null) {


                    citylist.clear();

                    while (rs.next()) {

                        try {

                            city_id = rs.getString("CITY_CODE");
                            city = rs.getString("CITY_NAME");


                            CityModel cityModel = new CityModel(city_id, city);
                            citylist.add(cityModel);


                            String[] spinnerArray1 = new String[citylist.size()];
                            HashMap<Integer, String> spinnerMap1 = new HashMap<Integer, String>();
                            for (int i = 0; i < citylist.size(); i++) {
                                spinnerMap1.put(i, citylist.get(i).getCity_code());
                                spinnerArray1[i] = citylist.get(i).getCity_name();
                            }

                            citySpin = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, spinnerArray1);
                            citySpin.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            citySpinner.setAdapter(citySpin);
                            citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    ((TextView) adapterView.getChildAt(0)).setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

                                    // Only records the choice; unlike the other two listeners it
                                    // loads nothing, so the cascade ends here.
                                    city_id = citylist.get(i).getCity_code();

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    success = true;

                } else {
                    success = false;
                }
            }
        }catch(Exception ex)
    {
        ex.printStackTrace();
        Writer writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        success = false;
    }
}

    /**
     * Inserts one employee through SP_ADMIN_EMPLOYEES in INSERT mode and sets success for the save
     * handler to read. The argument order differs from the placeholder order; the setString
     * indexes below map one to the other.
     */
    public void addEmpData(String comp_name,String name,String admin_code,String email,String mobno,String educ,String designation,String experi,String country,String state,String city,String address,String password){
        try (Connection con = dbHelper.connectionclasss()) { // Connect to database; closed at the end

            if (con == null) {

                success = false;
            } else {

                // The trailing select 1 gives executeQuery a result set to read after the
                // procedure, so its single row produces one success toast.
                String query = "EXEC SP_ADMIN_EMPLOYEES @MODE='INSERT',@COMP_NAME=?,@ADMIN_CODE=?,@EMP_NAME=?,@EMP_ADDRESS=?,@MOBILE_NO=?,@EMAIL_ID=?,@EMP_CITY=?,@EMP_STATE=?,@EDUCATION=?,@DESIGNATION=?,@EXPERIENCE=?,@EMP_COUNTRY=?,@PASSWORDS=? select 1";

                PreparedStatement stmt = con.prepareStatement(query);
                // Each index follows placeholder position: 2 is @ADMIN_CODE from the session
                // serial number, 3 is @EMP_NAME and 4 is @EMP_ADDRESS. Swapping 3 and 4, for
                // example, would store the address as the name.
                stmt.setString(1, comp_name);
                stmt.setString(2, admin_code);
                stmt.setString(3, name);
                stmt.setString(4, address);
                stmt.setString(5, mobno);
                stmt.setString(6, email);
                stmt.setString(7, city);
                stmt.setString(8, state);
                stmt.setString(9, educ);
                stmt.setString(10, designation);
                stmt.setString(11, experi);
                stmt.setString(12, country);
                stmt.setString(13, password);
                ResultSet rs = stmt.executeQuery();

                if (rs != null) {
                    while (rs.next()) {
                        try {
                            Toast.makeText(getActivity(), "Data Insert Successfully.!", Toast.LENGTH_SHORT).show();
                        }  catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }
                    // success becomes true whenever a result set came back, whatever its row
                    // count.
                    success = true;

                } else {
                    success = false;

                }
            }


        }  catch (Exception ex) {

            ex.printStackTrace();
            // Unlike the loaders, a failed insert shows the exception text to the user.
            Toast.makeText(getActivity(), ex.toString(), Toast.LENGTH_SHORT).show();
            Writer writer = new StringWriter();
            ex.printStackTrace(new PrintWriter(writer));
            success = false;
        }
    }


    /**
     * Reports only whether a default network exists: getActiveNetworkInfo returns null when there
     * is none, and a network that is present but not yet connected still counts as available.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
}
