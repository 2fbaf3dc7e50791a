/*
 * RecyclerView adapter that shows each AffiliatedOperator as a name with an icon and opens
 * AffiliateVendorOperatorActivity when a row is tapped. The list given to the constructor is
 * stored by reference, so a caller that later changes it must notify the adapter itself. Binding
 * shows a bundled drawable for an operator whose oid is 0. For any other oid it loads a remote
 * icon through Glide, using request options taken from UtilMethods when the adapter is built.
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

import java.util.List;

public class AffiliateOperatorAdapter extends RecyclerView.Adapter<AffiliateOperatorAdapter.MyViewHolder> {
    private Context mContext;
    private List<AffiliatedOperator> mList;
    private final RequestOptions requestOptions;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        public AppCompatTextView name;

        public MyViewHolder(View view) {
            super(view);
            itemView = view;
            name = view.findViewById(R.id.name);
            image = view.findViewById(R.id.image);
        }
        View itemView;
    }

    public AffiliateOperatorAdapter(Context mContext, List<AffiliatedOperator> list) {
        this.mList = list;
        this.mContext = mContext;
        this.requestOptions = UtilMethods.INSTANCE.getRequestOptions();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_affiliate_operator, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        final AffiliatedOperator affiliatedOperator = this.mList.get(position);
        myViewHolder.name.setText(affiliatedOperator.getName());
        // Oid 0 gets the local ic_view_all drawable. Any other oid builds its URL from
        // baseIconUrl, so oid 12 loads baseIconUrl + "12.png".
        if (affiliatedOperator.getOid() == 0) {
            myViewHolder.image.setImageResource(R.drawable.ic_view_all);
        } else {
            Glide.with(this.mContext).load(ApplicationConstant.INSTANCE.baseIconUrl + affiliatedOperator.getOid() + ".png").apply(this.requestOptions).into(myViewHolder.image);
        }
        // The tap sends IsFromOperator=true and the operator's oid as ID. FLAG_ACTIVITY_SINGLE_TOP
        // reuses the activity if it is already on top instead of stacking a second copy.
        myViewHolder.itemView.setOnClickListener(view -> mContext.startActivity(new Intent(mContext, AffiliateVendorOperatorActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("IsFromOperator", true).putExtra("ID",affiliatedOperator.getOid())));
    }

    @Override
    public int getItemCount() {
        return this.mList.size();
    }
}
