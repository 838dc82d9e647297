/*
 * Binds SmModel tiles into item_check rows: the icon and name come straight from the model, and
 * the model's type decides which of the check and close marks is visible.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dgrtyj.ndfet.msdwrt.R;

import tai.mengzhu.circle.entity.SmModel;

public class CheckAdapter extends BaseQuickAdapter<SmModel, BaseViewHolder> {
   //初始化布局
    public CheckAdapter() {
        super(R.layout.item_check);
    }

    @Override
    protected void convert(BaseViewHolder holder, SmModel item) {
        holder.setImageResource(R.id.iv_item, item.getIcon());
        holder.setText(R.id.tvname,item.getName());
        // Type 0 hides both marks; 1 hides check and shows close, and its return skips the
        // close-hiding line below; 2 shows check and hides close; any other type returns early and
        // leaves the recycled row's marks as they were.
        switch (item.getType()) {
            case 0:
                holder.setVisible(R.id.check, false);
                break;
            case 1:
                holder.setVisible(R.id.check, false);
                holder.setVisible(R.id.close, true);
                return;
            case 2:
                holder.setVisible(R.id.check, true);
                break;
            default:
                return;
        }
        holder.setVisible(R.id.close, false);
    }
}
