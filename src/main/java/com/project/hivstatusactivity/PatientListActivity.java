package com.project.hivstatusactivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.project.hivstatusactivity.Api.Models.generic_response_form;
import com.project.hivstatusactivity.Api.Models.patient;
import com.project.hivstatusactivity.Api.Models.patient_data_request;
import com.project.hivstatusactivity.Api.server_calls;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>Patient Activity</h1>
 * <p>
 * This activity class provides a list of patients to the user.
 * It also allows the user to record the consent and HIV status of a patient.
 */

public class PatientListActivity extends AppCompatActivity implements PatientAdapter.PatientAdapterListener {

    public Context context;

    String token = null, healthfacilityvisitid = null, IsConsentGiven_value = null, HivStatus_value = null, Patient_ID = null;

    AlertDialog alertDialog;

    /**
     * The private member RV is a RecyclerView object and is bound to an item in the layout
     * such that the variable RV now refers to that item.
     */
    private RecyclerView RV;

    int checked = 0;

    TextView name, Gender, Age, Weight, CellNo, Cnic, Address, DistrictName, IsConsentGiven, HivStatus, title;

    /**
     * Member variable(s)
     */
    private PatientAdapter mAdapter;

    private List<patient> listItems;

    int position = 0;

    RadioButton hiv_yes, hiv_no, consent_yes, consent_no;

    public TextView message, stat;

    private SearchView searchView;

    Button data_Save, data_close, info_close;

    RadioGroup hiv_radio;

    patient selectedPatient;

    public LinearLayout no_event;

    /**
     * The onCreate method is called when the Activity is created.
     * @param savedInstanceState is a reference to a Bundle object that is passed into the onCreate method of every Android Activity.
     *                           The Activity class takes a variable of type Bundle as a parameter.
     *                           A Bundle object is essentially a dictionary (map) of data. The data is stored as a set of key/value pairs
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Make an upcall to super.onCreate
        super.onCreate(savedInstanceState);
        /**
         * The setContentView method “inflates” the layout defined in the patient_selection_activity.xml file to
         * correspond to this Activity
         */
        setContentView(R.layout.patient_selection_activity);

        // Keeps the soft keyboard hidden when the activity opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        //Finding view reference of LinearLayout Event
        no_event = findViewById(R.id.No_event);

        //Recycler View Reference
        RV = findViewById(R.id.recycler_view);

        //now, stat refers to the TextView in the layout
        stat = findViewById(R.id.stat);

        //Main Flow----------------------------------------------------------------------------------------------------------------------------------------

        token = "bearer " +  new shared_pref(this).GetCreatedBy();

        // This is an empty string unless something set app_controller's healthFacilityName before
        // this activity started.
        healthfacilityvisitid = app_controller.getInstance().healthFacilityName;

        // Initializing items as a new ArrayList.
        listItems = new ArrayList<>();

        //creating new PatientAdapter() object.
        mAdapter = new PatientAdapter(listItems, this, this);

        //Adding the adapter to the RV
        RV.setAdapter(mAdapter);

        // The next lines of code describes the layout pattern that RecyclerView will use to arrange the events. We’ll choose a linear vertical layout.
        RV.setHasFixedSize(true);

        /*tells our RecyclerView to arrange the data vertically.*/
        RV.setLayoutManager(new LinearLayoutManager(context));

        /**
         * LoadPatients() calls the GetPatients method from the server_calls class and is supposed to populate the listItems array
         */
        LoadPatients();

    }


    public void LoadPatients() {

        final ProgressDialog dialog = new ProgressDialog(PatientListActivity.this);

        dialog.setMessage("Fetching patients, Please Wait...");
        // The dialog cannot be cancelled, so the user waits until either the success or the
        // failure callback dismisses it.
        dialog.setCancelable(false);
        dialog.show();

        server_calls.getInstance().GetPatients(healthfacilityvisitid , token, new server_calls.OnPatientResult() {
            @Override
            public void onSuccess(List<patient> patients) {
                dialog.dismiss();
                // An empty result shows the no-patients view and leaves any earlier rows in the
                // list untouched.
                if (patients.size() != 0){
                    no_event.setVisibility(View.GONE);
                    // The adapter holds this same list object, so it is refilled in place with
                    // clear and addAll rather than replaced.
                    listItems.clear();
                    listItems.addAll(patients);
                    RV.setItemViewCacheSize(patients.size());
                    mAdapter.notifyDataSetChanged();
                    // Checked counts patients with any consent value recorded. For example, 40
                    // patients with 12 recorded gives "Total Patients : 40 / Checked : 12".
                    stat.setText("Total Patients : " + listItems.size() + " / Checked : " + countChecked(listItems));
                }else{
                    dialog.dismiss();

                    no_event.setVisibility(View.VISIBLE);
                }

            }


            @Override
            public void onFailed(int error_code, String message) {
                // On failure only the progress dialog closes, and the list keeps whatever it held
                // before.
                dialog.dismiss();
            }
        });
    }

    /**
     * @param menu represents an item in the AppBarLayout
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);


        SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);

        MenuItem searchItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) searchItem.getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setMaxWidth(Integer.MAX_VALUE);

        // listening to search query text change
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false lets SearchView carry out its default submit action after the
                // list has been filtered.
                mAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // The list is re-filtered on every keystroke, not just on submit.
                mAdapter.getFilter().filter(query);
                return false;
            }

        });

        return true;
    }

    /**
     * Event Handling for Individual menu item selected
     * Identify single menu item by it's id
     *
     **/

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {

            // The search item is handled by its action view, so the click is consumed here.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * This method allows the PatientListActivity to access and process a Patient object that is selected.
     * @param listItem      //Object of type Patient
     */
    @Override
    public void onPatientSelected(patient listItem,final int pos) {

        // The row object is kept so that a successful save can update it in place. pos only
        // indexes the filtered list, so it cannot be used to look the row up in listItems.
        selectedPatient = listItem;
        Patient_ID = String.valueOf(listItem.getId());
        position = pos;
        // Each form starts unanswered, so no choice made for an earlier patient is saved for this one.
        IsConsentGiven_value = null;
        HivStatus_value = null;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.patient_data_info_papup, null);

        title = dialogView.findViewById(R.id.title);

        data_Save = dialogView.findViewById(R.id.data_Save);
        data_close = dialogView.findViewById(R.id.data_close);

        consent_yes = dialogView.findViewById(R.id.consent_yes);
        consent_no = dialogView.findViewById(R.id.consent_no);

        hiv_yes = dialogView.findViewById(R.id.hiv_yes);
        hiv_no = dialogView.findViewById(R.id.hiv_no);
        hiv_radio = dialogView.findViewById(R.id.hiv_radio);


        title.setText("Hiv Status of "+listItem.getName());



        consent_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored values are the radio buttons' labels. validate compares consent to
                // "Yes", so the HIV status check only applies if this button's label is exactly
                // "Yes".
                IsConsentGiven_value = consent_yes.getText().toString();

                hiv_radio.setVisibility(View.VISIBLE);
            }
        });

        consent_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                IsConsentGiven_value = consent_no.getText().toString();

                // Choosing "No" hides the status choices and clears any status picked earlier, so
                // no status is sent with this consent.
                hiv_radio.clearCheck();

                hiv_radio.setVisibility(View.GONE);

                HivStatus_value = null;
            }
        });

        hiv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HivStatus_value = hiv_yes.getText().toString();
            }
        });

        hiv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HivStatus_value = hiv_no.getText().toString();
            }
        });


        dialogBuilder.setView(dialogView);
        // The dialog cannot be cancelled, so it closes only through Close or a successful save.
        dialogBuilder.setCancelable(false);
        alertDialog = dialogBuilder.create();

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        data_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Submit();
            }
        });

        data_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });
    }

    /**
     * Nothing is sent when validation fails, and validate has already shown the reason as a toast.
     */
    void Submit(){

        if (validate()) {

            final ProgressDialog dialog = new ProgressDialog(PatientListActivity.this);

            dialog.setMessage("Saving Record, Please Wait...");
            dialog.show();

            patient_data_request request = new patient_data_request();

            request.setIsConsentGiven(IsConsentGiven_value);

            // After "No" is chosen the status is null, so the request is sent without an HIV
            // status.
            if(HivStatus_value != null) {
                request.setHivStatus(HivStatus_value);
            }

            request.setId(Patient_ID);

            server_calls.getInstance().SavePatientData(token, request, new server_calls.OnGenericResult() {
                @Override
                public void onSuccess(generic_response_form response) {

                    // The server signals success with an empty message. Any other text is shown as
                    // a toast, and the form stays open so the user can retry.
                    if(response.getMessage().equals("")){

                        dialog.dismiss();

                        alertDialog.dismiss();

                        // position refers to the filtered list, so update the selected object itself
                        selectedPatient.setHivStatus(HivStatus_value);

                        selectedPatient.setIsConsentGiven(IsConsentGiven_value);

                        // Recounted after the selected row is updated, so the new consent is
                        // included in the checked total.
                        stat.setText("Total Patients : " + listItems.size() + " / Checked : " + countChecked(listItems));

                        mAdapter.notifyDataSetChanged();

                        Toast.makeText(PatientListActivity.this, "Record Saved Successfully!", Toast.LENGTH_LONG).show();

                    }else {

                        dialog.dismiss();

                        Toast.makeText(PatientListActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailed(int error_code, String message) {
                    dialog.dismiss();

                    Toast.makeText(PatientListActivity.this, message, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void oninfoSelected(patient listItem, int position) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.patient_info_papup, null);

        name = dialogView.findViewById(R.id.name);
        Gender = dialogView.findViewById(R.id.Gender);
        Age = dialogView.findViewById(R.id.Age);
        Weight = dialogView.findViewById(R.id.Weight);
        CellNo = dialogView.findViewById(R.id.CellNo);
        Cnic = dialogView.findViewById(R.id.Cnic);
        Address = dialogView.findViewById(R.id.Address);
        DistrictName = dialogView.findViewById(R.id.DistrictName);
        IsConsentGiven = dialogView.findViewById(R.id.IsConsentGiven);
        HivStatus = dialogView.findViewById(R.id.HivStatus);

        info_close = dialogView.findViewById(R.id.info_close);

        name.setText(listItem.getName());
        Gender.setText(listItem.getGender());
        Age.setText(listItem.getAge());
        Weight.setText(listItem.getWeight());
        CellNo.setText(listItem.getCellNo());
        Cnic.setText(listItem.getCnic());
        Address.setText(listItem.getAddress());
        DistrictName.setText(listItem.getDistrictName());

        // A null consent or status leaves the layout's default text in place.
        if(listItem.getIsConsentGiven() != null) {
            IsConsentGiven.setText(listItem.getIsConsentGiven());
        }

        if(listItem.getHivStatus() != null) {
            HivStatus.setText(listItem.getHivStatus());
        }

        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        alertDialog = dialogBuilder.create();

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();



        info_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });
    }

    /**
     * Both checks always run, so both toasts can appear together. Only a consent of "Yes" requires
     * an HIV status. Any other consent value passes with the status left null.
     */
    public boolean validate() {

        boolean valid = true;

        if (IsConsentGiven_value == null || IsConsentGiven_value.isEmpty()) {

            Toast.makeText(this, "Please select consent given value", Toast.LENGTH_LONG).show();
            valid = false;
        }

        if(IsConsentGiven_value != null && IsConsentGiven_value.equals("Yes")) {

            if (HivStatus_value == null || HivStatus_value.isEmpty()) {

                Toast.makeText(this, "Please select Hiv Status value", Toast.LENGTH_LONG).show();
                valid = false;
            }
        }

        return valid;
    }

    /**
     * Counts rows with a non-null consent, including "No" answers. It also overwrites the checked
     * field with the result.
     */
    int countChecked(List<patient> list){

        checked = 0;

        for(patient row : list) {

            if (row.getIsConsentGiven() != null) {
                checked += 1;
            }

        }
        return checked;
    }

}
