/*
 * Lists CategoryVendorItems with an image and an optional offer, title and description, and
 * supports text search through Filterable. It holds two list references: listItem is the full
 * source, and filterListItem is what the rows show. Both start as the same list, and only
 * publishResults replaces filterListItem. Binding hides each text view whose value is null or
 * empty. A row tap calls getAffiliateLink on the hosting AffiliateVendorOperatorActivity with the
 * item's id, so the adapter must be created with that activity as its Context.
 */
package com.melvevia.ikeworld.Fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvevia.ikeworld.R;
import com.melvevia.ikeworld.Util.ApplicationConstant;
import com.melvevia.ikeworld.Util.UtilMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AffiliateOperatorVendorAdapter extends RecyclerView.Adapter<AffiliateOperatorVendorAdapter.MyViewHolder> implements Filterable {
    private Context mContext;
    private List<CategoryVendorItems> listItem;
    /**
     * Positions in onBindViewHolder and getItemCount index this list, not listItem.
     */
    private List<CategoryVendorItems> filterListItem;
    private final RequestOptions requestOptions;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        View itemView;
        TextView description;
        TextView grabOn;
        TextView offer;
        TextView title;

        public MyViewHolder(View view) {
            super(view);
            itemView = view;
            image = view.findViewById(R.id.image);
            grabOn = view.findViewById(R.id.grabOn);
            description = view.findViewById(R.id.description);
            title = view.findViewById(R.id.title);
            offer = view.findViewById(R.id.offer);
        }
    }

    /**
     * Both fields point at the caller's list, so until a filter runs the rows shown are exactly
     * that list's contents.
     */
    public AffiliateOperatorVendorAdapter(List<CategoryVendorItems> list, Context context) {
        this.filterListItem = list;
        this.listItem = list;
        this.mContext = context;
        this.requestOptions = UtilMethods.INSTANCE.getRequestOptions();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_affiliate_operator_vendor, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        final CategoryVendorItems item = this.filterListItem.get(position);
        // The image URL is baseUrl with the item's imgUrl appended directly, with no separator
        // added between them.
        Glide.with(this.mContext).load(ApplicationConstant.INSTANCE.baseUrl + item.getImgUrl()).apply(this.requestOptions).into(myViewHolder.image);
        // Each text view is set to GONE or VISIBLE on every bind because holders are recycled.
        // Setting only one state would leave a previous row's visibility behind.
        if (item.getOffer() == null || item.getOffer().isEmpty()) {
            myViewHolder.offer.setVisibility(View.GONE);
        } else {
            myViewHolder.offer.setVisibility(View.VISIBLE);
            myViewHolder.offer.setText(item.getOffer());
        }
        if (item.getTittle() == null || item.getTittle().isEmpty()) {
            myViewHolder.title.setVisibility(View.GONE);
        } else {
            myViewHolder.title.setVisibility(View.VISIBLE);
            myViewHolder.title.setText(item.getTittle());
        }
        if (item.getDescription() == null || item.getDescription().isEmpty()) {
            myViewHolder.description.setVisibility(View.GONE);
        } else {
            myViewHolder.description.setVisibility(View.VISIBLE);
            myViewHolder.description.setText(item.getDescription());
        }
        // Must come after the title and description blocks because it reads the visibility they
        // just set. grabOn shows when either of them has text and ignores offer; for example, an
        // empty title with a non-empty description leaves grabOn VISIBLE.
        if (myViewHolder.title.getVisibility() == View.VISIBLE || myViewHolder.description.getVisibility() == View.VISIBLE) {
            myViewHolder.grabOn.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.grabOn.setVisibility(View.GONE);
        }
        // The cast needs mContext to be an AffiliateVendorOperatorActivity; any other Context
        // throws ClassCastException on the tap.
        myViewHolder.itemView.setOnClickListener(view -> ((AffiliateVendorOperatorActivity) this.mContext).getAffiliateLink(item.getId()));
    }

    @Override
    public int getItemCount() {
        return this.filterListItem.size();
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter. Its filter(query) runs performFiltering off the main
        // thread and then publishResults on it.
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list; a null query would throw here. This runs on
                // a background thread, so filterListItem changes only in publishResults.
                String charString = charSequence.toString();
                List<CategoryVendorItems> filtered;
                if (charString.isEmpty()) {
                    // An empty query returns the source list itself, not a copy, so the rows shown
                    // point back at listItem.
                    filtered = listItem;
                } else {
                    filtered = new ArrayList<>();
                    for (CategoryVendorItems categoryVendorItems : listItem) {
                        // Case-insensitive substring match on title, description or offer; a match
                        // on any one keeps the item, and kept items stay in source order.
                        // A null field counts as "", so it matches no query text.
                        if ( Objects.toString(categoryVendorItems.getTittle(), "").toLowerCase().contains(charString.toLowerCase())
                                || Objects.toString(categoryVendorItems.getDescription(), "").toLowerCase().contains(charString.toLowerCase())
                                || Objects.toString(categoryVendorItems.getOffer(), "").toLowerCase().contains(charString.toLowerCase())) {
                            filtered.add(categoryVendorItems);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // The raw ArrayList cast needs values to be an ArrayList. Because an empty query
                // passes listItem through unchanged, the list given to the constructor must be an
                // ArrayList as well.
                filterListItem = (ArrayList) filterResults.values;
                // Redraws every row, because the filtered list can differ from the previous one in
                // both size and membership.
                notifyDataSetChanged();
            }
        };
    }
}
