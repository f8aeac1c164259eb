/*
 * Describes one student in a students-list response, mapped by Gson from the keys named in each
 * @SerializedName, plus one local boolean flag. The annotated fields are all strings, age and
 * subscription amount included, so numeric use needs parsing by the caller. The flag carries no
 * annotations, is changed only through setSelected, and starts false on each new object.
 */
package com.galrera.comuteparent.pojos.studentslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Studentdatum {

    @SerializedName("organizationPassengerId")
    @Expose
    private String organizationPassengerId;
    @SerializedName("organizationPassengerCode")
    @Expose
    private String organizationPassengerCode;
    @SerializedName("passengerCode")
    @Expose
    private String passengerCode;
    /**
     * The amount is kept as text exactly as sent, so sums or comparisons need the caller to parse
     * it. It is null when the key is absent.
     */
    @SerializedName("subscriptionAmount")
    @Expose
    private String subscriptionAmount;
    @SerializedName("passengerName")
    @Expose
    private String passengerName;
    @SerializedName("passengerClass")
    @Expose
    private String passengerClass;
    @SerializedName("passengerSection")
    @Expose
    private String passengerSection;
    @SerializedName("passengerGender")
    @Expose
    private String passengerGender;
    /**
     * Age is a string too, so sorting students by it as text puts "10" before "9"; parse it first
     * for numeric order.
     */
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("studentImage")
    @Expose
    private String studentImage;
    @SerializedName("passengerSubscription")
    @Expose
    private String passengerSubscription;


    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Both isSelected and getSelected read the value stored here, so either getter sees the
     * change.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns the same flag as isSelected; the two methods differ only in name.
     */
    public boolean getSelected(){

        return  isSelected;

    }

    public String getSubscriptionAmount() {
        return subscriptionAmount;
    }

    public void setSubscriptionAmount(String subscriptionAmount) {
        this.subscriptionAmount = subscriptionAmount;
    }

    public String getOrganizationPassengerId() {
        return organizationPassengerId;
    }

    public void setOrganizationPassengerId(String organizationPassengerId) {
        this.organizationPassengerId = organizationPassengerId;
    }

    public String getOrganizationPassengerCode() {
        return organizationPassengerCode;
    }

    public void setOrganizationPassengerCode(String organizationPassengerCode) {
        this.organizationPassengerCode = organizationPassengerCode;
    }

    public String getPassengerCode() {
        return passengerCode;
    }

    public void setPassengerCode(String passengerCode) {
        this.passengerCode = passengerCode;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPassengerClass() {
        return passengerClass;
    }

    public void setPassengerClass(String passengerClass) {
        this.passengerClass = passengerClass;
    }

    public String getPassengerSection() {
        return passengerSection;
    }

    public void setPassengerSection(String passengerSection) {
        this.passengerSection = passengerSection;
    }

    public String getPassengerGender() {
        return passengerGender;
    }

    public void setPassengerGender(String passengerGender) {
        this.passengerGender = passengerGender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getStudentImage() {
        return studentImage;
    }

    public void setStudentImage(String studentImage) {
        this.studentImage = studentImage;
    }

    public String getPassengerSubscription() {
        return passengerSubscription;
    }

    public void setPassengerSubscription(String passengerSubscription) {
        this.passengerSubscription = passengerSubscription;
    }

}
