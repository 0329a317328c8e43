/*
 * Holds one package entry as four strings for its name, cost, employee number and validity, set by
 * the constructor and replaceable through setters.
 */
package com.zenronix.webadminapplication.models;

public class PackageModel {
    /**
     * Cost and validity stay as text, so any arithmetic or comparison needs the caller to parse
     * them first; no format is enforced here.
     */
    String package_name,cost,emp_no,validity;

    public PackageModel(String package_name, String cost, String emp_no, String validity) {
        this.package_name = package_name;
        this.cost = cost;
        this.emp_no = emp_no;
        this.validity = validity;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getEmp_no() {
        return emp_no;
    }

    public void setEmp_no(String emp_no) {
        this.emp_no = emp_no;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
