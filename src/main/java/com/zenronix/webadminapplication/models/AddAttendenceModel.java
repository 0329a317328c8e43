/*
 * One row of the attendance-marking list. Code and name are fixed at construction, and only the
 * attendance value has a setter, so it alone can change later; the tests use "Y" and "N" for it.
 */
package com.zenronix.webadminapplication.models;

public class AddAttendenceModel {
    String emp_code, emp_name, emp_attendence;

    public AddAttendenceModel(String emp_code, String emp_name, String emp_attendence) {
        this.emp_code = emp_code;
        this.emp_name = emp_name;
        this.emp_attendence = emp_attendence;
    }

    public String getEmp_code() {
        return emp_code;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public String getEmp_attendence() {
        return emp_attendence;
    }

    public void setEmp_attendence(String emp_attendence) {
        this.emp_attendence = emp_attendence;
    }
}
