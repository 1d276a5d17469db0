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
        // Employees with a null name are put before those with a name.
        if (o1.getEmployeeName() != null && o2.getEmployeeName() != null)
            return (o1.getEmployeeName().compareToIgnoreCase(o2.getEmployeeName()));

        else if (o1.getEmployeeName() == null && o2.getEmployeeName() == null) return 0;
        else return o1.getEmployeeName() == null ? -1 : 1;
    }

    public EmployeeDetailComparatorNew() {
    }
}
