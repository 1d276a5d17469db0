/*
 * Sorts three employees with EmployeeComparator and checks they come out in alphabetical order
 * although their names mix upper and lower case.
 */
package com.obvatra.mobileattendancenew.adaptor.BranchSchedule;

import static org.junit.Assert.assertEquals;

import com.obvatra.mobileattendancenew.models.Branch.employee.response.Employee;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmployeeComparatorTest {
    private static Employee employee(String name) {
        Employee e = new Employee();
        e.setEmployeeName(name);
        return e;
    }

    @Test
    public void ordersByNameIgnoringCase() {
        // The input starts in an order where every element has to move.
        List<Employee> list = new ArrayList<>(Arrays.asList(employee("carol"), employee("Alice"), employee("bob")));
        list.sort(new EmployeeComparator());
        assertEquals("Alice", list.get(0).getEmployeeName());
        assertEquals("bob", list.get(1).getEmployeeName());
        assertEquals("carol", list.get(2).getEmployeeName());
    }
}
