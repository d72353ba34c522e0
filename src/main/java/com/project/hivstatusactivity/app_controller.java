/*
 * Keeps one shared instance, created on first request, that carries the health facility name.
 */
package com.project.hivstatusactivity;

public class app_controller {

    private static app_controller instance = null;

    /**
     * Stays empty until other code assigns it.
     */
    public String healthFacilityName = "";

    private app_controller(){

    }

    public static app_controller getInstance(){

        if(instance == null){
            instance = new app_controller();
        }
        return instance;
    }

}
