/*
 * Gson fills each field from the JSON key that matches its name exactly, capitals included; a key
 * missing from the answer leaves a String null and Id zero.
 */
package com.project.hivstatusactivity.Api.Models;

/**
 * One patient as the server sends it; the fields carry the server's JSON names.
 */
public class patient {

    private int Id;

    /**
     * Age and Weight are held as text, not numbers.
     */
    private String Name, Gender, Age, Weight, CellNo, Cnic, Address, DistrictName, IsConsentGiven, HivStatus;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getGender() {
        return Gender;
    }

    public String getAge() {
        return Age;
    }

    public String getWeight() {
        return Weight;
    }

    public String getCellNo() {
        return CellNo;
    }

    public String getCnic() {
        return Cnic;
    }

    public String getAddress() {
        return Address;
    }

    public String getDistrictName() {
        return DistrictName;
    }

    public String getIsConsentGiven() {
        return IsConsentGiven;
    }

    /**
     * Only consent and HIV status have setters; they are the two values a save sends.
     */
    public void setIsConsentGiven(String isConsentGiven) {
        IsConsentGiven = isConsentGiven;
    }

    public String getHivStatus() {
        return HivStatus;
    }

    public void setHivStatus(String hivStatus) {
        HivStatus = hivStatus;
    }
}
