/*
 * Holds one leave request as eight strings, including a date range, reason, employee code, flag
 * and flag remark, all set at construction and each replaceable by a setter. Dates stay as text,
 * so nothing checks that the start precedes the end or that any value is non-null.
 */
package com.zenronix.webadminapplication.models;

public class LeaveRequestModel {
    String name, datefrom, dateto, reason, emp_code, flag,tdate,flag_remark;

    /**
     * Arguments are all strings and bound by position, so callers must match this order, with
     * tdate before flag_remark unlike the getter order, or values land in the wrong fields
     * silently.
     */
    public LeaveRequestModel(String name, String datefrom, String dateto, String reason, String emp_code, String flag,String tdate,String flag_remark) {
        this.name = name;
        this.datefrom = datefrom;
        this.dateto = dateto;
        this.reason = reason;
        this.emp_code = emp_code;
        this.flag = flag;
        this.tdate = tdate;
        this.flag_remark = flag_remark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDatefrom() {
        return datefrom;
    }

    public void setDatefrom(String datefrom) {
        this.datefrom = datefrom;
    }

    public String getDateto() {
        return dateto;
    }

    public void setDateto(String dateto) {
        this.dateto = dateto;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getEmp_code() {
        return emp_code;
    }

    public void setEmp_code(String emp_code) {
        this.emp_code = emp_code;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlag_remark() {
        return flag_remark;
    }

    public void setFlag_remark(String flag_remark) {
        this.flag_remark = flag_remark;
    }

    public String getTdate() {
        return tdate;
    }

    public void setTdate(String tdate) {
        this.tdate = tdate;
    }
}
