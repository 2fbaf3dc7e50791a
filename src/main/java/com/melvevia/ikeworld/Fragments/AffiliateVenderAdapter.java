/*
 * RecyclerView adapter that shows each AffiliatedVendor with its name, an optional commission line
 * and an icon, and opens AffiliateVendorOperatorActivity for the tapped vendor. It launches the
 * same activity as the operator adapter but with IsFromOperator=false, so the activity is told
 * which kind of list the tap came from along with the vendor id. The list and the Glide request
 * options are fixed when the adapter is built.
 */
package com.melvevia.ikeworld.Fragments;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvevia.ikeworld.R;
import com.melvevia.ikeworld.Util.ApplicationConstant;
import com.melvevia.ikeworld.Util.UtilMethods;

import java.util.ArrayList;

public class AffiliateVenderAdapter extends RecyclerView.Adapter<AffiliateVenderAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<AffiliatedVendor> mList;
    private final RequestOptions requestOptions;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView btn;
        public AppCompatTextView commission;
        ImageView image;
        View itemView;
        public AppCompatTextView name;

        public MyViewHolder(View view) {
            super(view);
            itemView = view;
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            commission = view.findViewById(R.id.commission);
            btn = view.findViewById(R.id.btn);
        }
    }

    public AffiliateVenderAdapter(Context context, ArrayList<AffiliatedVendor> mList) {
        this.mList = mList;
        this.mContext = context;
        this.requestOptions = UtilMethods.INSTANCE.getRequestOptions();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_affiliate_vendor, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        final AffiliatedVendor affiliatedVendor = this.mList.get(position);
        // Concatenating with "" turns a null name into the text "null" rather than throwing.
        myViewHolder.name.setText("" + affiliatedVendor.getName());
        // Commission is hidden when null or empty and shown otherwise. Both branches set
        // visibility, so a recycled holder does not keep a prior row's state.
        if (affiliatedVendor.getCommssion() == null || affiliatedVendor.getCommssion().isEmpty()) {
            myViewHolder.commission.setVisibility(View.GONE);
        } else {
            myViewHolder.commission.setText("" + affiliatedVendor.getCommssion());
            myViewHolder.commission.setVisibility(View.VISIBLE);
        }
        // The icon URL is vendorImageUrl plus the vid and ".png", so vid 7 loads vendorImageUrl +
        // "7.png".
        Glide.with(this.mContext).load(ApplicationConstant.INSTANCE.vendorImageUrl + affiliatedVendor.getVid() + ".png").apply(this.requestOptions).into(myViewHolder.image);
        // The tap sends IsFromOperator=false and the vendor's vid as ID, with SINGLE_TOP so an
        // activity already on top is reused.
        myViewHolder.itemView.setOnClickListener(view -> mContext.startActivity(new Intent(mContext, AffiliateVendorOperatorActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("IsFromOperator", false).putExtra("ID",affiliatedVendor.getVid())));
    }

    @Override
    public int getItemCount() {
        return this.mList.size();
    }
}
