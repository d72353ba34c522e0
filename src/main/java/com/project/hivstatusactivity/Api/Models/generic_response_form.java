/*
 * Gson fills the one Message field from the JSON key of the same name.
 */
package com.project.hivstatusactivity.Api.Models;

/**
 * The server's answer to a save: an empty Message means the record was saved.
 */
public class generic_response_form {

    private String Message;

    public String getMessage() {
        return Message;
    }
}
