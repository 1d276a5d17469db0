/*
 * Orders Employee objects alphabetically by name, ignoring case.
 */
package com.obvatra.mobileattendancenew.adaptor.BranchSchedule;

import com.obvatra.mobileattendancenew.models.Branch.employee.response.Employee;

import java.util.Comparator;

class EmployeeComparator implements Comparator<Employee> {
    @Override
    public int compare(Employee o1, Employee o2) {
        // If either name is null, o1 is reported as smaller, whichever side is null.
        if (o1.getEmployeeName() != null && o2.getEmployeeName() != null)
            return (o1.getEmployeeName().compareToIgnoreCase(o2.getEmployeeName()));

        else return -1;
    }

    public EmployeeComparator() {
    }
}
