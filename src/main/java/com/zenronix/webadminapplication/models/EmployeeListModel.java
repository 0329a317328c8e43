/*
 * One employee-list row: id, name and status, all fixed at construction. EmployeeListFragment
 * fills the id from the EMP_CODE column, so emp_id holds the employee's code.
 */
package com.zenronix.webadminapplication.models;

public class EmployeeListModel {
    String emp_id, emp_name, emp_status;

    public EmployeeListModel(String emp_id, String emp_name, String emp_status) {
        this.emp_id = emp_id;
        this.emp_name = emp_name;
        this.emp_status = emp_status;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public String getEmp_status() {
        return emp_status;
    }
}
