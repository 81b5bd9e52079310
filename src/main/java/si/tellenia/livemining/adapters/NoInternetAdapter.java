/*
 * Feeds a RecyclerView with a flat list that mixes continent header rows and country
 * emergency-number rows. Each list element reports its own view type, and type 1 means a header.
 * That value picks the layout in onCreateViewHolder and the cast in onBindViewHolder. Taps on a
 * country row's four fields go to the OnCountryHelpCodeSelected callback with that row's
 * EmergencyHelpModel.
 */
package si.tellenia.livemining.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import si.tellenia.livemining.R;
import si.tellenia.livemining.callbacks.OnCountryHelpCodeSelected;
import si.tellenia.livemining.models.EmergencyHelpBaseModel;
import si.tellenia.livemining.models.EmergencyHelpHeaderModel;
import si.tellenia.livemining.models.EmergencyHelpModel;

public class NoInternetAdapter extends RecyclerView.Adapter<NoInternetAdapter.BaseCustomViewHolder> {

    /**
     * Receives every tap on a country row; it is called from click listeners, so it must not be
     * null once rows are shown.
     */
    private OnCountryHelpCodeSelected onCountryHelpCodeSelected;
    /**
     * Shown in order as given; every element whose getViewType is 1 must be an
     * EmergencyHelpHeaderModel, and every other one an EmergencyHelpModel.
     */
    private List<EmergencyHelpBaseModel> reminderEntityList;
    private Context mContext;

    /**
     * The list is kept by reference, so later changes to it show only after the adapter is
     * notified.
     */
    public NoInternetAdapter(Context context, List<EmergencyHelpBaseModel> reminderEntityList, OnCountryHelpCodeSelected onCountryHelpCodeSelected) {
        this.reminderEntityList = reminderEntityList;
        this.mContext = context;
        this.onCountryHelpCodeSelected = onCountryHelpCodeSelected;
    }

    /**
     * View type 1 gets the header layout and any other value gets the country row layout, so an
     * unknown type still falls back to a normal row.
     */
    @NonNull
    @Override
    public BaseCustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int ViewType) {  // Inflating single row item layout
        if (ViewType != 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_no_connection_item, parent, false);
            return new CustomViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_no_connection_item_header, parent, false);
            return new HeaderCustomViewHolder(view);
        }
    }

    /**
     * The casts depend on the same rule as onCreateViewHolder: position type 1 must hold a header
     * model and a HeaderCustomViewHolder, otherwise a ClassCastException follows.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseCustomViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            HeaderCustomViewHolder headerCustomViewHolder = (HeaderCustomViewHolder) holder;
            EmergencyHelpHeaderModel model = (EmergencyHelpHeaderModel) reminderEntityList.get(position);
            headerCustomViewHolder.tv_header.setText(model.getContinent());
        } else {
            EmergencyHelpModel entity = (EmergencyHelpModel) reminderEntityList.get(position);
            CustomViewHolder customViewHolder = (CustomViewHolder) holder;
            customViewHolder.tv_no_net_country.setText(entity.getCountry());
            customViewHolder.tv_no_net_amblulance.setText(entity.getMedical());
            customViewHolder.tv_no_net_police.setText(entity.getPolice());
            customViewHolder.tv_no_net_fire.setText(entity.getFire());
            // Listeners are set again on every bind, so a recycled holder always reports the
            // entity now at its position rather than the one it showed before.
            customViewHolder.tv_no_net_country.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCountryHelpCodeSelected.onCountrySelected(entity);
                }
            });
            customViewHolder.tv_no_net_amblulance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCountryHelpCodeSelected.onMedicalSelected(entity);
                }
            });
            customViewHolder.tv_no_net_police.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCountryHelpCodeSelected.onPoliceSelected(entity);
                }
            });
            customViewHolder.tv_no_net_fire.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCountryHelpCodeSelected.onFireSelected(entity);
                }
            });
        }
    }

    /**
     * A null list counts as empty, so the RecyclerView never asks getItemViewType for a position.
     */
    @Override
    public int getItemCount() {
        return (reminderEntityList != null) ? reminderEntityList.size() : 0;
    }

    /**
     * The view type comes straight from the model, so headers and rows can sit anywhere in the
     * list.
     */
    @Override
    public int getItemViewType(int position) {
        return reminderEntityList.get(position).getViewType();
    }

    /**
     * Holds the four clickable text fields of a country row, looked up once when the view is
     * inflated.
     */
    class CustomViewHolder extends BaseCustomViewHolder {
        TextView tv_no_net_country,tv_no_net_amblulance,tv_no_net_police,tv_no_net_fire;
        public CustomViewHolder(View view) {
            super(view);
            tv_no_net_country= view.findViewById(R.id.tv_no_net_country);
            tv_no_net_amblulance = view.findViewById(R.id.tv_no_net_amblulance);
            tv_no_net_police= view.findViewById(R.id.tv_no_net_police);
            tv_no_net_fire= view.findViewById(R.id.tv_no_net_fire);
        }
    }

    /**
     * Holds the single continent label of a header row.
     */
    class HeaderCustomViewHolder extends BaseCustomViewHolder {
        TextView tv_header;
        public HeaderCustomViewHolder(View itemView) {
            super(itemView);
            tv_header= itemView.findViewById(R.id.tv_header);
        }
    }

    /**
     * Common parent type, so one adapter can return both holder kinds from onCreateViewHolder.
     */
    class BaseCustomViewHolder extends RecyclerView.ViewHolder
    {
        public BaseCustomViewHolder(View itemView) {
            super(itemView);
        }
    }
}
