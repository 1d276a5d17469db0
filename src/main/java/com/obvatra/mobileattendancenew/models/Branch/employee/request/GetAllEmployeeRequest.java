/*
 * Request for one page of a branch's employees on a date, filtered by a search text; index is the
 * page (0-based; -1 also asks for the first page).
 */
package com.obvatra.mobileattendancenew.models.Branch.employee.request;

public class GetAllEmployeeRequest {
    public String AppID;
    public String userID;
    public String companyID;
    public String customerGUIID;
    public String pageSize;
    public String searchText;
    public String index;
    public String branchCode;
    public String date;
}
