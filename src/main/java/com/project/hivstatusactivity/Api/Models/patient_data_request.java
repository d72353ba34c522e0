/*
 * Gson writes each field under its own name and, by default, leaves out any field still null, so
 * an unset status is not sent.
 */
package com.project.hivstatusactivity.Api.Models;

/**
 * The body of a save: a patient's Id with the consent and HIV status recorded for it.
 */
public class patient_data_request {

    private String Id, IsConsentGiven, HivStatus;

    public void setId(String id) {
        Id = id;
    }

    public void setIsConsentGiven(String isConsentGiven) {
        IsConsentGiven = isConsentGiven;
    }

    public void setHivStatus(String hivStatus) {
        HivStatus = hivStatus;
    }
}
