/*
 * One attachment sent with a reply request, made of a file name and its content held as a String
 * under the JSON key FilebyteArray.
 */
package com.obvatra.mobileattendancenew.grievance.model;

import com.google.gson.annotations.SerializedName;

public class GrievanceFileAdd  {

    @SerializedName("FileName")
    private String FileName;

    @SerializedName("FilebyteArray")
    private String FilebyteArray;

    /**
     * The accessors are named FileContent but read and write the FilebyteArray field, so the JSON
     * key differs from the method names.
     */
    public String getFileContent() {
        return FilebyteArray;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileContent(String fileContent) {
        FilebyteArray = fileContent;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }



}
