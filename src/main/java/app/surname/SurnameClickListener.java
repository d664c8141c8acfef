/*
 * Click handler for one surname row: it ignores clicks within 500 ms of the last accepted one,
 * then loads the surname data from the asset JSON and starts the details activity with the row's
 * surname, pronunciation and details as extras.
 */
package app.surname;

import android.content.Intent;
import android.view.View;

import com.raldator.cn_surnames.CnSurnameDetailsActivity;
import com.raldator.cn_surnames.bean.CnSurnameModel;

public class SurnameClickListener implements View.OnClickListener {

    public final SurnameAdapter adapter;
    public final int position;

    public SurnameClickListener(SurnameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (SurnameUtils.isRapidClick()) {
            return;
        }
        // The data is read again rather than taken from adapter.model, so position must index the
        // same list the adapter shows.
        CnSurnameModel model = SurnameUtils.loadSurnameModel(adapter.context);
        Intent intent = new Intent(adapter.context, CnSurnameDetailsActivity.class);
        intent.putExtra("surname", model.getCn_surnames().get(position).getSurname());
        intent.putExtra("pronunciation", model.getCn_surnames().get(position).getP_first());
        intent.putExtra("details", model.getCn_surnames().get(position).getD_first());
        adapter.context.startActivity(intent);
    }
}
