/*
 * Holds one attendance entry as four plain strings, all filled by the constructor and each
 * replaceable through its own setter; nothing is parsed or validated, so null or empty values are
 * stored and returned unchanged.
 */
package com.zenronix.webadminapplication.models;

public class AttendenceModel {
    /**
     * Fields have package access, so same-package code can change them without the setters.
     */
    String emp_id, emp_name, emp_attend,atten_date;

    public AttendenceModel(String emp_id, String emp_name, String emp_attend, String atten_date) {
        this.emp_id = emp_id;
        this.emp_name = emp_name;
        this.emp_attend = emp_attend;
        this.atten_date = atten_date;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getEmp_attend() {
        return emp_attend;
    }

    public void setEmp_attend(String emp_attend) {
        this.emp_attend = emp_attend;
    }

    public String getAtten_date() {
        return atten_date;
    }

    public void setAtten_date(String atten_date) {
        this.atten_date = atten_date;
    }
}
