/*
 * Sorts Employee objects by name, ignoring case, with the same logic as the other name comparator
 * in this package.
 */
package com.obvatra.mobileattendancenew.adaptor.BranchSchedule;

import com.obvatra.mobileattendancenew.models.Branch.employee.response.Employee;

import java.util.Comparator;

class EmployeeDetailComparatorNew implements Comparator<Employee> {
    @Override
    public int compare(Employee o1, Employee o2) {
        // With a null name on either side the result is -1, so o1 is put first.
        if (o1.getEmployeeName() != null && o2.getEmployeeName() != null)
            return (o1.getEmployeeName().compareToIgnoreCase(o2.getEmployeeName()));

        else return -1;
    }

    public EmployeeDetailComparatorNew() {
    }
}
