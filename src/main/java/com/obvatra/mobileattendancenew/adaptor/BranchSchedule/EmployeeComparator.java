/*
 * Orders Employee objects alphabetically by name, ignoring case.
 */
package com.obvatra.mobileattendancenew.adaptor.BranchSchedule;

import com.obvatra.mobileattendancenew.models.Branch.employee.response.Employee;

import java.util.Comparator;

class EmployeeComparator implements Comparator<Employee> {
    @Override
    public int compare(Employee o1, Employee o2) {
        // Null names are ordered before non-null names; two null names are equal.
        if (o1.getEmployeeName() != null && o2.getEmployeeName() != null)
            return (o1.getEmployeeName().compareToIgnoreCase(o2.getEmployeeName()));

        else if (o1.getEmployeeName() == null)
            return (o2.getEmployeeName() == null) ? 0 : -1;

        else return 1;
    }

    public EmployeeComparator() {
    }
}
