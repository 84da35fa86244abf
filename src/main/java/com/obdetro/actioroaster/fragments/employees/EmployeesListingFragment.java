/*
 * Lists the employees from the view model and lets the user start adding one or send a message to
 * one. config sets the toolbar title and a fragment-scoped MyViewModel, init wires the views, and
 * populateData rebinds the list on each change. The add button opens a type chooser whose choice
 * is passed on in an intent. A row tap opens the same screen with that employee, and a tap on a
 * row's image opens a message dialog that posts through sendMessage. After a successful send, the
 * message is attached to the employee and saved locally when a matching record exists.
 */
package com.obdetro.actioroaster.fragments.employees;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.activities.employees.EmployeesListActivity;
import com.obdetro.actioroaster.adapters.AdapterEmployeesListing;
import com.obdetro.actioroaster.models.MDEmployees;
import com.obdetro.actioroaster.models.MDMessages;
import com.obdetro.actioroaster.retrofit.ApiInterface;
import com.obdetro.actioroaster.retrofit.AppClient;
import com.obdetro.actioroaster.roomdb.MyDatabase;
import com.obdetro.actioroaster.roomdb.viewModel.MyViewModel;
import com.obdetro.actioroaster.utills.DateTime;
import com.obdetro.actioroaster.utills.GenericMethod;
import com.obdetro.actioroaster.utills.Helper;
import com.obdetro.actioroaster.utills.Validations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployeesListingFragment extends Fragment implements GenericMethod {
    /**
     * Set in onAttach; it must be EmployeesListActivity because config reads its toolbar before
     * init runs.
     */
    EmployeesListActivity activity;
    View view;
    MyViewModel mViewModel;
    RecyclerView recyclerView;
    LinearLayout noRecordFound;
    FloatingActionButton floatingActionButton;
    /**
     * Replaced by a new adapter each time the observed list changes.
     */
    AdapterEmployeesListing adapterEmployeesListing;
    /**
     * The last employee type chosen in the dialog. It stays set between openings of the chooser
     * and is null until a choice is saved.
     */
    String type;
    /**
     * Shared between sendMessage and its callbacks.
     */
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.employee_listing_fragment, container, false);
        config();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (EmployeesListActivity) context;
        }
    }

    @Override
    public void config() {
        activity.toolbar.setTitle("Employees");
        // Scoped to this fragment, so the view model lasts as long as the fragment, not the host
        // activity.
        mViewModel = ViewModelProviders.of(this).get(MyViewModel.class);
        init();
    }

    @Override
    public void init() {
        recyclerView = view.findViewById(R.id.recyclerView);
        noRecordFound = view.findViewById(R.id.noRecordLinear);
        floatingActionButton = view.findViewById(R.id.fab);
        floatingActionButton.setOnClickListener(view -> btnAddEmployeesClick());
        populateData();
    }

    @Override
    public void populateData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Tied to the view's lifecycle owner, so updates stop when the view is destroyed and a
        // recreated view does not add a second live observer.
        mViewModel.getEmployeesList().observe(getViewLifecycleOwner(), new Observer<List<MDEmployees>>() {
            @Override
            public void onChanged(List<MDEmployees> list) {
                if (list != null && list.size() > 0) {
                    // Reverses the emitted list in place before binding, so [A, B, C] is shown as
                    // C, B, A.
                    Collections.reverse(list);
                    noRecordFound.setVisibility(View.GONE);
                    adapterEmployeesListing = new AdapterEmployeesListing(list, activity);
                    recyclerView.setAdapter(adapterEmployeesListing);
                    // A row tap sends the employee as the "data" extra, so the target screen
                    // receives an existing record, not a "type".
                    adapterEmployeesListing.setOnItemClickListener(employees -> {
                        Intent mIntent = new Intent(getActivity(), AddEmployeeFragment.class);
                        mIntent.putExtra("data", employees);
                        startActivity(mIntent);
                    });
                    adapterEmployeesListing.setOnItemImageViewClickListener(new AdapterEmployeesListing.OnItemImageViewClickListener() {
                        @Override
                        public void onItemClick(MDEmployees employees) {
                            showMesgDialog(employees);
                        }
                    });
                } else {
                    // Clearing the adapter keeps old rows from staying on screen once the list
                    // becomes empty.
                    recyclerView.setAdapter(null);
                    noRecordFound.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public boolean checkValidation() {
        return false;
    }

    private void btnAddEmployeesClick() {
        Dialog dialog = new Dialog(activity, R.style.AlertDialogTheme);
        dialog.setContentView(R.layout.type_dialog_layout);
        RadioButton temporaryRDB = dialog.findViewById(R.id.temporaryRDB);
        RadioButton permanentRDB = dialog.findViewById(R.id.permanentRDB);
        RadioButton flexibleRDB = dialog.findViewById(R.id.flexibleRDB);
        Button cancelBtn = dialog.findViewById(R.id.cancelBtn);
        Button savebtn = dialog.findViewById(R.id.saveBtn);
        savebtn.setOnClickListener(view -> {
            // If no radio button is checked, type keeps its previous value, or null the first
            // time, and that value is still sent as the "type" extra.
            if (temporaryRDB.isChecked())
                type = "Temporary";
            else if (permanentRDB.isChecked())
                type = "Permanent";
            else if (flexibleRDB.isChecked())
                type = "Flexible";
            Intent mIntent = new Intent(getActivity(), AddEmployeeFragment.class);
            mIntent.putExtra("type", type);
            startActivity(mIntent);
            dialog.cancel();
        });
        cancelBtn.setOnClickListener(view -> {
            dialog.cancel();
        });
        dialog.show();
        // Sized after show so the dialog spans the screen width and its height follows the
        // content.
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void saveAndSyncData() {

    }

    @Override
    public void setPermission() {

    }

    void showMesgDialog(MDEmployees employees) {
        // Epoch seconds taken when the dialog opens. The same value is displayed and sent, so a
        // message sent later still carries the opening time.
        String dateTime = System.currentTimeMillis() / 1000 + "";
        Dialog dialog = new Dialog(activity, R.style.AlertDialogTheme);
        dialog.setContentView(R.layout.dialog_send_message);

        Button btnSend = dialog.findViewById(R.id.btnSend);
        EditText etDateTime = dialog.findViewById(R.id.etDateTime);
        EditText etMessage = dialog.findViewById(R.id.etMessage);

        // The field shows a readable form of the time; sendMessage gets dateTime itself, not any
        // text the user types into this field.
        etDateTime.setText(DateTime.getInstance().getDateTimeFromTimeStamp(dateTime));

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the message field is validated. On success the keyboard is hidden before
                // the dialog closes.
                if (Validations.getInstance().isValid(new EditText[]{etMessage})) {
                    Helper.hideKeyboard(activity, btnSend);
                    sendMessage(employees, etMessage.getText().toString(), dateTime);
                    dialog.dismiss();
                } else {
                    Toast.makeText(activity, getResources().getString(R.string.mandatory_fields), Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    void sendMessage(MDEmployees employees, String mesg, String dateTime) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Sending message...");
        progressDialog.show();

        try {
            // The API takes the text of a JSON array even for a single message; each request gets
            // a newly generated global id.
            JSONArray array = new JSONArray();
            JSONObject object1 = new JSONObject();
            object1.put("staffid", employees.getGlobal_id());
            object1.put("message", mesg);
            object1.put("datetime", dateTime);
            // The site id comes from the logged-in user stored in the local database.
            object1.put("siteid", MyDatabase.getInstance().userdao().getUser().getSiteid());
            object1.put("global_id", Helper.generateGlobalId());
            array.put(object1);

            Call<ResponseBody> call = AppClient.getInstance(activity).getClient().create(ApiInterface.class)
                    .sendMessage(AppClient.getInstance(activity).getHeaders(), array.toString());
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@Nonnull Call<ResponseBody> call, @Nonnull Response<ResponseBody> response) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (response.isSuccessful()) {
                        // The local copy is built only after the server accepts the send. Its type
                        // is an empty string, and it gets its own new global id, separate from the
                        // one sent in the request.
                        MDMessages messages = new MDMessages();
                        messages.setDatetime(dateTime);
                        messages.setMessage(mesg);
                        messages.setType("");
                        messages.setGlobal_id(Helper.generateGlobalId());
                        // Creates the list when the employee has none, so the add below never runs
                        // on a null list.
                        if (employees.getMessages() != null) {
                            employees.getMessages().add(messages);
                        } else {
                            employees.setMessages(new ArrayList<>());
                            employees.getMessages().add(messages);
                        }

                        // The change is written back only when a record with the same global id is
                        // already stored; otherwise it stays on the in-memory object alone.
                        if (MyDatabase.getInstance().employeesDao().findByIdGB(employees.getGlobal_id()) != null) {
                            MyDatabase.getInstance().employeesDao().update(employees);
                        }
                        Toast.makeText(activity, activity.getResources().getString(R.string.mesg_send_success), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, activity.getResources().getString(R.string.something_want_wrong), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@Nonnull Call<ResponseBody> call, @Nonnull Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(activity, activity.getResources().getString(R.string.something_want_wrong), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Exceptions while building the JSON or the call are printed here.
            e.printStackTrace();
        }
    }
}
