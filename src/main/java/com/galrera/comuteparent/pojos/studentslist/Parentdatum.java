/*
 * Carries one parent record from a students-list response; StudentsListPojo holds a list of these.
 * Gson fills the five string fields from the matching JSON keys. The class adds no behaviour
 * beyond plain getters and setters, so contact details and the image value pass through unchanged.
 */
package com.galrera.comuteparent.pojos.studentslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Parentdatum {

    @SerializedName("passengerParentCode")
    @Expose
    private String passengerParentCode;
    @SerializedName("passengerParentName")
    @Expose
    private String passengerParentName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobileNo")
    @Expose
    private String mobileNo;
    /**
     * Whatever string arrives under parentImage is stored as is, with no format check here, so any
     * loader must handle null or unusable values.
     */
    @SerializedName("parentImage")
    @Expose
    private String parentImage;

    public String getPassengerParentCode() {
        return passengerParentCode;
    }

    public void setPassengerParentCode(String passengerParentCode) {
        this.passengerParentCode = passengerParentCode;
    }

    public String getPassengerParentName() {
        return passengerParentName;
    }

    public void setPassengerParentName(String passengerParentName) {
        this.passengerParentName = passengerParentName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getParentImage() {
        return parentImage;
    }

    public void setParentImage(String parentImage) {
        this.parentImage = parentImage;
    }

}
