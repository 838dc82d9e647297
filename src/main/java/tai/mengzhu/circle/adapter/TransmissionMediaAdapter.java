/*
 * Renders each MediaModel of TransferData.mediaList as a transfer row: an image loaded with Glide
 * from item.e(), a progress bar, a status line and detail texts. The status comes from
 * TransferData.statusMap, keyed by the item's position in the adapter data, so a row only reflects
 * status that other code writes there, and only when the row is rebound. An item with no map entry
 * is shown as not yet started.
 */
package tai.mengzhu.circle.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dgrtyj.ndfet.msdwrt.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.quexin.pickmedialib.a;
import com.quexin.pickmedialib.model.MediaModel;

import tai.mengzhu.circle.camera.TransferData;
import tai.mengzhu.circle.entity.TransmissionStatusModel;

public class TransmissionMediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public TransmissionMediaAdapter() {
        // Passes TransferData.mediaList to the base adapter as the row data, the same shared list
        // FuZhuanFragment checks for emptiness.
        super(R.layout.item_transmission_media, TransferData.mediaList);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        QMUIRadiusImageView2 qiv2 = holder.getView(R.id.qiv2_item);
        Glide.with(getContext()).load(item.e()).into(qiv2);
        ProgressBar progressBar = holder.getView(R.id.pb_item);
        // The bar's maximum is item.f() narrowed to int, so the progress values set below are read
        // on that scale.
        progressBar.setMax((int) item.f());
        TextView tv1 = holder.getView(R.id.tv_item1);
        TextView tv2 = holder.getView(R.id.tv_item2);
        // getItemPosition finds the item in the adapter data and that index is the statusMap key;
        // PROGRESS and SENDING show the running figure, SUCCESS fills the bar to its maximum and
        // shows item.g(), and every other type shows the stored progress with the transmission4
        // label.
        TransmissionStatusModel model = TransferData.statusMap.get(getItemPosition(item));
        if (model != null) {
            switch (model.getType()) {
                case PROGRESS:
                case SENDING:
                    tv1.setText(R.string.transmission2);
                    progressBar.setProgress(model.getProgress());
                    tv2.setText(a.a(model.getProgress()));
                    break;
                case SUCCESS:
                    tv1.setText(R.string.transmission3);
                    progressBar.setProgress(progressBar.getMax());
                    tv2.setText(item.g());
                    break;
                default:
                    tv1.setText(R.string.transmission4);
                    progressBar.setProgress(model.getProgress());
                    tv2.setText(a.a(model.getProgress()));
                    break;
            }
        } else {
            // With no status, the bar is reset to 0 explicitly, because a recycled row could still
            // carry another item's progress.
            tv1.setText(R.string.transmission1);
            progressBar.setProgress(0);
            tv2.setText(R.string._0kb);
        }

        TextView tv3 = holder.getView(R.id.tv_item3);
        tv3.setText(item.g());
        TextView tv4 = holder.getView(R.id.tv_item4);
        // tv4 shows item.a() only when item.h() is 2; otherwise GONE removes it from the layout so
        // the row collapses.
        if (item.h() == 2) {
            tv4.setVisibility(View.VISIBLE);
            tv4.setText(item.a());
        } else {
            tv4.setVisibility(View.GONE);
        }
    }

}
