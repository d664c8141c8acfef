/*
 * RecyclerView adapter listing surnames from a CnSurnameModel. onCreateViewHolder inflates a row
 * whose text, container and divider views SurnameViewHolder finds once, and onBindViewHolder fills
 * them for a position. Each bind also attaches a QuickShrinkTouchListener press effect and a
 * SurnameClickListener that opens the details screen for that position.
 */
package app.surname;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.cn_surnames.R;
import com.raldator.cn_surnames.bean.CnSurnameModel;

public class SurnameAdapter extends RecyclerView.Adapter {

    public CnSurnameModel model;
    public Context context;

    public SurnameAdapter(Context context, CnSurnameModel model) {
        this.context = context;
        this.model = model;
    }

    @Override
    public int getItemCount() {
        return model.getCn_surnames().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        SurnameViewHolder viewHolder = (SurnameViewHolder) holder;

        viewHolder.surnameText.setText(model.getCn_surnames().get(position).getSurname());

        // The divider shows only under the last row; both branches are needed because a recycled
        // holder keeps the visibility from its previous position.
        if (position == model.getCn_surnames().size() - 1) {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomLine.setVisibility(View.GONE);
        }

        // New listeners replace those from the holder's previous binding, so a click always
        // carries the current position.
        viewHolder.container.setOnTouchListener(new QuickShrinkTouchListener());
        viewHolder.container.setOnClickListener(new SurnameClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_content_cn_surnames, viewGroup, false);
        return new SurnameViewHolder(inflate);
    }

    public static class SurnameViewHolder extends RecyclerView.ViewHolder {

        public TextView surnameText;
        public ConstraintLayout container;
        public View bottomLine;

        public SurnameViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once here so binding avoids repeated findViewById calls.
            surnameText = itemView.findViewById(R.id.tv_content_surname);
            container = itemView.findViewById(R.id.csl_content_surname);
            bottomLine = itemView.findViewById(R.id.v_bottom_cn_surnames);
        }
    }
}
