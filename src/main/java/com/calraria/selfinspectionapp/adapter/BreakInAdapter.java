/*
 * Feeds a RecyclerView with break-in inspection rows. onCreateViewHolder inflates
 * list_item_breakin_detail through data binding into a DashViewHolder. onBindViewHolder pushes the
 * model at each position into the binding's breakin variable, then replaces the status text with a
 * label chosen from the status code. The adapter reads the caller's list directly, so item count
 * and row content follow whatever that list holds when RecyclerView asks.
 */
package com.calraria.selfinspectionapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calraria.selfinspectionapp.BR;
import com.calraria.selfinspectionapp.R;
import com.calraria.selfinspectionapp.databinding.ListItemBreakinDetailBinding;
import com.calraria.selfinspectionapp.model.BreakInModel;
import com.calraria.selfinspectionapp.utilities.LogUtils;
import com.calraria.selfinspectionapp.utilities.Pref;
import com.calraria.selfinspectionapp.utilities.Utility;

import java.util.List;

public class BreakInAdapter extends RecyclerView.Adapter<BreakInAdapter.DashViewHolder> {
    /**
     * Kept as the same list object the caller passed in, not a copy, so caller edits appear once
     * RecyclerView is told to refresh.
     */
    public final List<BreakInModel> arrBreakInItems;
    public final Context mContext;

    public BreakInAdapter(Context context, List<BreakInModel> list) {
        this.mContext = context;
        this.arrBreakInItems = list;
    }

    @Override
    public int getItemCount() {
        return this.arrBreakInItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DashViewHolder dashViewHolder, final int pos) {
        List<BreakInModel> list = this.arrBreakInItems;
        if (list != null) {
            // On every bind, reads the stored "default_language" key, defaulting to "en", and
            // passes it to Utility.setLocale before any status label is picked.
            Utility.setLocale(this.mContext, Pref.getValue(this.mContext, "default_language", "en"));
            Utility.initLocal(this.mContext);
            BreakInModel breakInModel = list.get(pos);
            if (breakInModel != null) {
                dashViewHolder.bind(breakInModel);
                // Concatenating with "" turns a null status into the text "null" instead of
                // throwing, so a null status falls through to the last branch. Codes match
                // case-insensitively: "y" or "Y" gives the recommended label, N the
                // not-recommended label and C the case-not-done label.
                if (("" + breakInModel.getInspectionStatus()).equalsIgnoreCase("Y")) {
                    DashViewHolder.getBinding(dashViewHolder).txtInspectionStatus.setText(R.string.Recommended_text);
                } else if (("" + breakInModel.getInspectionStatus()).equalsIgnoreCase("N")) {
                    DashViewHolder.getBinding(dashViewHolder).txtInspectionStatus.setText(R.string.Not_recommended_text);
                } else if (("" + breakInModel.getInspectionStatus()).equalsIgnoreCase("C")) {
                    DashViewHolder.getBinding(dashViewHolder).txtInspectionStatus.setText(R.string.Case_not_done_text);
                } else {
                    // Any other status code is shown exactly as the model holds it.
                    DashViewHolder.getBinding(dashViewHolder).txtInspectionStatus.setText(breakInModel.getInspectionStatus());
                }
            }
            // This listener is attached even when the model at this position is null. A tap only
            // logs the position captured at bind time.
            DashViewHolder.getBinding(dashViewHolder).cvBreakinList.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    LogUtils.logE("Position", "CLicked pos: " + pos);
                }
            });
        }
    }

    @Override
    @NonNull
    public DashViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToParent is false because RecyclerView attaches item views itself.
        ListItemBreakinDetailBinding listItemBreakinDetailBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.list_item_breakin_detail, viewGroup, false);
        return new DashViewHolder(listItemBreakinDetailBinding);
    }

    public static class DashViewHolder extends RecyclerView.ViewHolder {
        public final ListItemBreakinDetailBinding binding;

        public DashViewHolder(ListItemBreakinDetailBinding listItemBreakinDetailBinding) {
            super(listItemBreakinDetailBinding.getRoot());
            this.binding = listItemBreakinDetailBinding;
        }

        public static ListItemBreakinDetailBinding getBinding(DashViewHolder dashViewHolder) {
            return dashViewHolder.binding;
        }

        public void bind(BreakInModel breakInModel) {
            // Applies the model to the views right away, so the binding has run before
            // onBindViewHolder sets the status text.
            this.binding.setVariable(BR.breakin, breakInModel);
            this.binding.executePendingBindings();
        }
    }
}
