/*
 * Holds one student's record as Gson decodes it from JSON. It carries an organization-level id and
 * code, a passenger code, name, class, section, gender, age, an image value and a subscription
 * value. Every field is a string, age included, and each one is bound to the JSON key in its
 * SerializedName annotation. The getters and setters only store and return values, with no
 * validation or conversion.
 */
package com.galrera.comuteparent.pojos.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentDatum {

    /**
     * organizationPassengerCode and passengerCode are read from separate keys, and neither is
     * derived from the other here.
     */
    @SerializedName("organizationPassengerId")
    @Expose
    private String organizationPassengerId;
    @SerializedName("organizationPassengerCode")
    @Expose
    private String organizationPassengerCode;
    @SerializedName("passengerCode")
    @Expose
    private String passengerCode;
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
     * Age is a string, so arithmetic or comparisons need parsing first. Integer.parseInt throws on
     * a null or non-numeric value.
     */
    @SerializedName("age")
    @Expose
    private String age;
    /**
     * Stored exactly as received. Nothing here loads, decodes or checks it.
     */
    @SerializedName("studentImage")
    @Expose
    private String studentImage;
    /**
     * Kept as raw text, and this class does not define its allowed values.
     */
    @SerializedName("passengerSubscription")
    @Expose
    private String passengerSubscription;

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
