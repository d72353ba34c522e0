package com.project.hivstatusactivity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.project.hivstatusactivity.Api.Models.patient;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>Patient Adapter</h1>
 */
public class PatientAdapter extends RecyclerView.Adapter<PatientAdapter.MyViewHolder> implements Filterable {

    /**
     * A list of items in the Adapter
     */
    private List<patient> listItems, listItemsFiltered;

    /**
     * Object of PatientAdapterListener to get each element from the view and process it
     */
    private PatientAdapterListener listener;

    private Context context;

    private static final int SCALE_DURATION = 3000;


    /**
     * Constructor of PatientAdapter
     */
    public PatientAdapter(List<patient> listItems, Context context, PatientAdapterListener listener) {

        this.listItems = listItems;
        // Both fields start as the caller's own list, so rows the caller adds later show up here
        // until a non-empty search swaps in a separate filtered copy.
        this.listItemsFiltered = listItems;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.equip_display_layout, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final patient item = listItemsFiltered.get(position);

        // The icon reflects only whether a consent value exists. Any non-null value, including a
        // "No", shows the success icon.
        if(item.getIsConsentGiven() == null){

            holder.status.setImageResource(R.drawable.error);
        }

        else {

            holder.status.setImageResource(R.drawable.success);
        }

        holder.name.setText(item.getName());

        // The animation restarts on every bind, including rebinds caused by scrolling and by
        // notifyDataSetChanged.
        setBounceAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so during a search positions range over the matching rows
        // only.
        return listItemsFiltered.size();
    }

    private void setBounceAnimation(View view) {

        Animation scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.bubble_animation);
        double bounce=0.15;
        double dampening = 15.0;
        MyBounceInterpolator interpolator = new MyBounceInterpolator(bounce, dampening);
        scaleAnimation.setInterpolator(interpolator);
        view.startAnimation(scaleAnimation);

    }

    private void setScaleAnimation(View view) {

        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        anim.setDuration(SCALE_DURATION);
        view.startAnimation(anim);

    }

    /**
     * Implementing filter method for Patient Filtering through search
     */
    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                // This runs on a worker thread, so the results are built in a local list and only
                // publishResults, on the UI thread, hands them to the adapter.
                List<patient> results;
                // An empty query restores the full list, so clearing the search box shows every
                // patient again.
                if (charString.isEmpty()) {

                    results = listItems;

                } else {

                    List<patient> filteredList = new ArrayList<>();

                    for (patient row: listItems) {

                        // This is a case-insensitive substring match on either the name or the
                        // cell number. For example, "AB" matches a name containing "ab". A null
                        // field never matches, but the other field still can.
                        if ((row.getName() != null && row.getName().toLowerCase().contains(charString.toLowerCase()))
                                || (row.getCellNo() != null && row.getCellNo().toLowerCase().contains(charString.toLowerCase()))) {

                            filteredList.add(row);
                        }
                    }

                    results = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // This runs on the UI thread. The list is reassigned before notifyDataSetChanged
                // so that the item count and the binds use the new results.
                listItemsFiltered = (ArrayList<patient>) filterResults.values;
                notifyDataSetChanged();
            }
        };

    }


    /**
     * This is an interface, through which a patient object can be accessed from the RecyclerView PatientAdapter for further processing
     */

    public interface PatientAdapterListener {

        /**
         * This method allows the PatientAdapterListener to access a Patient object when it is selected
         */
        void onPatientSelected(patient listItem, int pos);

        void oninfoSelected(patient listItem, int pos);

    }

    /**
     * MyViewHolder represents each row of the view in the RecyclerView
     */

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Info & status are the icons of each row of the RecyclerView
         */
        public ImageView Info, status;

        public TextView  name;

        public LinearLayout linearlayout;

        /**
         * Constructor of MyViewHolder
         */
        public MyViewHolder(final View view) {

            super(view);

            name = view.findViewById(R.id.medicine_name);

            Info = view.findViewById(R.id.info);

            status = view.findViewById(R.id.status);

            linearlayout = view.findViewById(R.id.LinearLayout);

            view.setOnClickListener(new View.OnClickListener() {

                /**
                 * when the view is clicked, a Patient can be chosen from the list of items displayed on the RecyclerView
                 */
                @Override
                public void onClick(View v) {

                    // getAdapterPosition indexes the filtered list, so the listener gets the row
                    // as shown and its position within the filtered list, not within the full
                    // list.
                    // Right after a data change the row has no position until the next layout.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onPatientSelected(listItemsFiltered.get(getAdapterPosition()),getAdapterPosition());
                    }
                }
            });

            Info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same as a row click: the position passed on is relative to the filtered
                    // list.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.oninfoSelected(listItemsFiltered.get(getAdapterPosition()),getAdapterPosition());
                    }

                }
            });
        }
    }
}
